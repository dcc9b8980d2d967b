package fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.vvm.ui2.BaseActivity;

/**
 * The list fragment in edit mode: ItemLongClickListener swaps the host toolbar's default actions
 * for the edit actions (save, unsave, delete, back), and ending the selection swaps them back.
 */
public class VoicemailEditFragment extends BaseActivity {
    public LinearLayout actionBarLayout;
    public LinearLayout defaultActionsLayout;
    public LinearLayout editActionsLayout;

    public AppCompatActivity getHostActivity() {
        return (AppCompatActivity) getActivity();
    }

    /**
     * The last selected row was deselected: edit mode ends.
     */
    public void onEmptySelection() {
        finishSelection();
    }

    @Override
    public void finishSelection() {
        super.finishSelection();
        if (this.editActionsLayout != null) {
            this.editActionsLayout.setVisibility(View.GONE);
        }
        if (this.defaultActionsLayout != null) {
            this.defaultActionsLayout.setVisibility(View.VISIBLE);
        }
    }
}
