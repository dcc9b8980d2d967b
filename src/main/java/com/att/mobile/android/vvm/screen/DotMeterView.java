package com.att.mobile.android.vvm.screen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

import app.events.TaskHandler;

/**
 * The recorder's level meter: a row of dotCount columns, each as high as its level in dotLevels.
 * The animation handler (the recorder's TaskHandler) lowers the levels on each tick.
 */
public class DotMeterView extends View {
    public final LinkedList<Integer> dotLevels = new LinkedList<>();
    public int dotCount;
    public Handler animationHandler;
    public static final int DEFAULT_DOT_COUNT = 20;
    public static final int MAX_LEVEL = 15;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dotCount = DEFAULT_DOT_COUNT;
        // Filled with dotCount zeros, so addLevel's removeFirst always has an element to drop and
        // the size stays constant.
        for (int index = 0; index < this.dotCount; index++) {
            this.dotLevels.add(0);
        }
    }

    /**
     * Shifts the columns left and shows level in the last one; the levels then sink a dot every
     * 50 ms (TaskHandler type 4, message 1) until stopAnimation.
     */
    public void addLevel(int level) {
        this.dotLevels.removeFirst();
        // Clamped to 0..15: for example, 20 shows as 15 and -3 shows as 0.
        this.dotLevels.addLast(Math.max(0, Math.min(MAX_LEVEL, level)));
        invalidate();
        if (this.animationHandler == null) {
            this.animationHandler = new TaskHandler(this);
        }
        // Only one tick is ever pending, however fast levels arrive.
        if (!this.animationHandler.hasMessages(1)) {
            this.animationHandler.sendEmptyMessageDelayed(1, 50);
        }
    }

    public void stopAnimation() {
        if (this.animationHandler != null) {
            this.animationHandler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Guards against a dotCount changed after construction.
        int count = Math.min(dotCount, dotLevels.size());
        for (int index = 0; index < count; index++) {
            // Each column is centred in its slot: with a width of 400 and 20 columns, column 0
            // sits at x=10.
            float x = (index + 0.5f) * getWidth() / count;
            for (int level = 0; level < dotLevels.get(index); level++) {
                // Dots stack up from the bottom, 8 px apart with a radius of 3: level 0 at
                // height-4, level 1 at height-12.
                canvas.drawCircle(x, getHeight() - (level + 0.5f) * 8, 3, paint);
            }
        }
    }
}
