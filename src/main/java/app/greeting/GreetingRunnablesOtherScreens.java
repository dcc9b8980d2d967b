package app.greeting;

import android.support.v4.media.session.ActionBarHelper;
import android.view.View;

import app.util.VvmUtils;
import app.util.text.VvmLogger;
import app.vvm.ui.GreetingAdapter;
import app.vvm.ui.PlayerActivity2;
import base.HostActivity;
import fragments.ToolbarFragment;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.AggregatedActivity;
import com.att.mobile.android.vvm.screen.ChangePasswordActivity;

import android.widget.Toast;

import java.util.ArrayList;

/**
 * Kept out of the build until their screens exist: the branches of GreetingListenerRunnable and
 * GreetingTaskRunnable that other screens use (the recorder's handleState/handleUrl, the password
 * screen's announcement, the messages' save toast, the toolbar's back arrow), moved here unchanged.
 * Their screens' issues put them back in the dispatch classes.
 */
final class GreetingRunnablesOtherScreens {

    final class GreetingListenerRunnable {
        public final void run(int opcode, int arg, Object payloadListener) {
        switch (opcode) {

            case 1: {
                ((PlayerActivity2) payloadListener).handleState(arg);
                break;
            }

        }
        }
    }

    final class GreetingTaskRunnable {
        public final void run(int opcode, Object target, Object payload) {
        switch (opcode) {

            case 1: {
                ((PlayerActivity2) target).handleUrl((String) payload);
                break;
            }

            case 2: {
                VvmUtils.announceContentDescription(((ChangePasswordActivity) target).announceView, (String) payload);
                break;
            }
            case 5: {
                GreetingAdapter adapter = (GreetingAdapter) target;
                ArrayList<?> recordedGreetingsList = (ArrayList<?>) payload;
                // A null list is treated like any size other than one, so it gets the same toast
                // as a multi-item save.
                if (recordedGreetingsList == null || recordedGreetingsList.size() != 1) {
                    //Success toast
                    VvmUtils.showToast(2131886482, Toast.LENGTH_LONG);
                } else {
                    //Success toast
                    VvmUtils.showToast(2131886475, Toast.LENGTH_LONG);
                }
                adapter.onSaveCompleted();
                break;
            }

            case 6: {
                ToolbarFragment frag = (ToolbarFragment) target;

                HostActivity mActivity = (HostActivity) payload;

                // isInstance returns false for a null activity, but the getActionBarHelper call
                // below would still fail on null.
                boolean isAggregatedActivity = AggregatedActivity.class.isInstance(mActivity);

                if (VVMApplication.loggingEnabled) {
                    VvmLogger.logWithSeparator(new StringBuilder("VVM_"), VVMApplication.logTag, '/', "f", "setBackArrowInToolbar");
                }

                ActionBarHelper actionBarHelper = mActivity.getActionBarHelper();
                actionBarHelper.show();
                actionBarHelper.setBackArrowEnabled(isAggregatedActivity);
                // backArrowView is optional, while homeView and rootView are dereferenced without
                // a check and must be set.
                if(null != frag.backArrowView) {
                    frag.backArrowView.setVisibility(View.VISIBLE);
                }
                frag.homeView.setVisibility(View.GONE);
                if (isAggregatedActivity){
                    frag.rootView.findViewById(R.id.fie_tool_downarrow_btn).setVisibility(View.GONE);
                }
                break;
            }

        }
        }
    }
}
