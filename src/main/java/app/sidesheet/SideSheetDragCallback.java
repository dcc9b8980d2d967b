/*
 * Supplies edge-specific geometry and fling tests for a SideSheetBehavior by overriding d_2, with
 * every method switching on mode. Mode 0 works from left edges, the left margin, the parent's left
 * and positive velocity; any other mode mirrors this with right edges, the right margin and
 * negative velocity. Values are computed on each call from the shared behavior's fields, so
 * nothing is cached here.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

import app.vvm.util.d_2;

public final class SideSheetDragCallback extends d_2 {

    /**
     * Only 0 selects the left-edge branches; every other value takes the default branches.
     */
    public final int mode;
    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior sideSheetBehavior, int i) {
        this.mode = i;
        this.behavior = sideSheetBehavior;
    }

    @Override
    public final int A() {
        switch (this.mode) {
            case 0:
                return -this.behavior.l;
            default:
                return w();
        }
    }

    /**
     * Both branches move away from the view by behavior.o: rightwards from its right edge in mode
     * 0, leftwards from its left edge otherwise.
     */
    @Override
    public final int B(View view) {
        switch (this.mode) {
            case 0:
                return view.getRight() + this.behavior.o;
            default:
                return view.getLeft() - this.behavior.o;
        }
    }

    @Override
    public final int F(CoordinatorLayout coordinatorLayout) {
        switch (this.mode) {
            case 0:
                return coordinatorLayout.getLeft();
            default:
                return coordinatorLayout.getRight();
        }
    }

    @Override
    public final int G() {
        switch (this.mode) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final boolean J(float velocity) {
        switch (this.mode) {
            case 0:
                return velocity > 0.0f;
            default:
                return velocity < 0.0f;
        }
    }

    /**
     * The midpoint uses integer division. For example, in the default mode with w() 700 and
     * behavior.m_3 1000 the threshold is 850, so a left edge of 851 returns true and 850 returns
     * false.
     */
    @Override
    public final boolean L(View view) {
        switch (this.mode) {
            case 0:
                return view.getRight() < (w() - x()) / 2;
            default:
                int left = view.getLeft();
                SideSheetBehavior sideSheetBehavior = this.behavior;
                return left > (w() + sideSheetBehavior.m_3) / 2;
        }
    }

    /**
     * Both branches are identical: horizontal speed must exceed vertical speed and be above 500.
     * So vx -600 with vy 100 returns true, while equal magnitudes or exactly 500 return false.
     */
    @Override
    public final boolean N(float velocityX, float velocityY) {
        switch (this.mode) {
            case 0:
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    float abs = Math.abs(velocityX);
                    this.behavior.getClass();
                    if (abs > 500) {
                        return true;
                    }
                }
                return false;
            default:
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    float absoluteVelocity = Math.abs(velocityX);
                    this.behavior.getClass();
                    if (absoluteVelocity > 500) {
                        return true;
                    }
                }
                return false;
        }
    }

    /**
     * Projects the edge by behavior.k times the velocity and tests the result's distance from
     * zero. With a left edge of -10, k 0.1 and velocity 120, mode 0 gets 2, which exceeds 0.5.
     */
    @Override
    public final boolean a0(View view, float velocity) {
        switch (this.mode) {
            case 0:
                return Math.abs(((float) view.getLeft()) + (this.behavior.k * velocity)) > 0.5f;
            default:
                return Math.abs(((float) view.getRight()) + (this.behavior.k * velocity)) > 0.5f;
        }
    }

    @Override
    public final int d(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (this.mode) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    /**
     * Writes only when i is at most behavior.m_3 and otherwise leaves the params unchanged. Mode 0
     * stores the margin argument, while the default mode stores m_3 minus i. So m_3 1080 and i 900
     * give a right margin of 180.
     */
    @Override
    public final void d0(ViewGroup.MarginLayoutParams marginLayoutParams, int i, int margin) {
        switch (this.mode) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                if (i <= sideSheetBehavior.m_3) {
                    marginLayoutParams.leftMargin = margin;
                    return;
                }
                return;
            default:
                SideSheetBehavior sheetBehavior = this.behavior;
                if (i <= sheetBehavior.m_3) {
                    marginLayoutParams.rightMargin = sheetBehavior.m_3 - i;
                    return;
                }
                return;
        }
    }

    /**
     * Returns the fraction of the way from x() toward w(). In the default mode, m_3 1000, w() 700
     * and i 850 give 150/300 = 0.5. When both ends are equal, the float division yields infinity
     * or NaN rather than throwing.
     */
    @Override
    public final float e(int i) {
        switch (this.mode) {
            case 0:
                float startOffset = (float) x();
                return (((float) i) - startOffset) / (((float) w()) - startOffset);
            default:
                float endOffset = (float) this.behavior.m_3;
                return (endOffset - ((float) i)) / (endOffset - ((float) w()));
        }
    }

    /**
     * Clamped at zero. In the default mode, m_3 1080, l 300 and o 16 give 764, and any negative
     * result becomes 0.
     */
    @Override
    public final int w() {
        switch (this.mode) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                return Math.max(0, sideSheetBehavior.n + sideSheetBehavior.o);
            default:
                SideSheetBehavior sheetBehavior = this.behavior;
                return Math.max(0, (sheetBehavior.m_3 - sheetBehavior.l) - sheetBehavior.o);
        }
    }

    @Override
    public final int x() {
        switch (this.mode) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                return (-sideSheetBehavior.l) - sideSheetBehavior.o;
            default:
                return this.behavior.m_3;
        }
    }

    @Override
    public final int z() {
        switch (this.mode) {
            case 0:
                return this.behavior.o;
            default:
                return this.behavior.m_3;
        }
    }
}
