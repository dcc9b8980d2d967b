package fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.greeting.GreetingTaskRunnable;
import app.vvm.ui2.MessageListFragment;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.screen.VVMActivity;

/**
 * The list fragment in edit mode: ItemLongClickListener swaps the host toolbar's default actions
 * for the edit actions (save, unsave, delete, back), and ending the selection swaps them back.
 */
public class VoicemailEditFragment extends MessageListFragment {
    public LinearLayout actionBarLayout;
    public LinearLayout defaultActionsLayout;
    public LinearLayout editActionsLayout;
    // The host toolbar's back arrow (optional), its home icon and the toolbar itself, set by
    // setBackArrowInToolbar for GreetingTaskRunnable 6.
    public View backArrowView;
    public View homeView;
    public View rootView;

    public AppCompatActivity getHostActivity() {
        // Null while the fragment is detached; the cast requires an AppCompat host.
        return (AppCompatActivity) getActivity();
    }

    /**
     * The host's toolbar shows the back arrow instead of the home icon; the aggregated screen
     * also gets the up arrow and loses the down arrow (GreetingTaskRunnable 6).
     */
    public void setBackArrowInToolbar(VVMActivity host, View toolbar) {
        // All three fields are set before the runnable runs, since it reads them.
        this.rootView = toolbar;
        // findViewById returns null on a toolbar without this view.
        this.backArrowView = toolbar.findViewById(R.id.aggregated_toolbar_image_view);
        this.homeView = toolbar.findViewById(R.id.inbox_toolbar_image_view);
        new GreetingTaskRunnable(this, 6, host).run();
    }

    /**
     * The last selected row was deselected: edit mode ends.
     */
    public void onEmptySelection() {
        finishSelection();
    }

    @Override
    public void finishSelection() {
        // The selection ends first, then the toolbar swaps back. The null checks cover ending
        // before the layouts were set.
        super.finishSelection();
        if (this.editActionsLayout != null) {
            this.editActionsLayout.setVisibility(View.GONE);
        }
        if (this.defaultActionsLayout != null) {
            this.defaultActionsLayout.setVisibility(View.VISIBLE);
        }
    }
}
