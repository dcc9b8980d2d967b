/*
 * Performs one of six UI tasks chosen by an opcode, casting the target and payload to the types
 * that opcode expects. The tasks are: passing a URL to the audio recorder, announcing text on the
 * password screen, uploading a stored greeting recording, widening a view's touch area through its
 * parent, showing a save-result toast before notifying the adapter, and setting up a fragment's
 * toolbar and back arrow. Uploads leave the result to the connection listener, which
 * GreetingListenerRunnable handles. Unknown opcodes do nothing.
 */
package app.greeting;

import androidx.appcompat.app.ActionBar;
import fragments.VoicemailEditFragment;
import app.util.text.VvmLogger;
import app.vvm.greeting.GreetingEntry;
import app.sms.ConnectionState;
import operation.GreetingRecordOperation;
import app.vvm.ui.GreetingAdapter;
import app.vvm.ui.AudioRecorderActivity;
import app.util.VvmUtils;

import android.graphics.Rect;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.Toast;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.AggregatedActivity;
import com.att.mobile.android.vvm.screen.ChangePasswordActivity;
import com.att.mobile.android.vvm.screen.GreetingActionsActivity;
import com.att.mobile.android.vvm.screen.VVMActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class GreetingTaskRunnable implements Runnable {
    public final int opcode;
    public final Object target;
    public final Object payload;

    /**
     * Unlike GreetingListenerRunnable, the target comes first and the opcode second.
     */
    public GreetingTaskRunnable(Object target, int opcode, Object payload) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (opcode) {

            case 1: {
                ((AudioRecorderActivity) target).handleUrl((String) payload);
                break;
            }

            case 2: {
                VvmUtils.announceContentDescription(((ChangePasswordActivity) target).announceView, (String) payload);
                break;
            }
            case 3: {
                GreetingEntry greetingType = (GreetingEntry) payload;
                GreetingActionsActivity activity = (GreetingActionsActivity) target;

                //Attempt send audio recording of custom greeting selected
                FileInputStream inputStream = null;
                try {
                    // The path is the app files directory plus a separator, the greeting name and
                    // ".amr"; for the name "Custom" this gives <filesDir>/Custom.amr.
                    String fileName = new StringBuffer(VVMActivity.appContext.getFilesDir().getAbsolutePath()).append(File.separator).toString();
                    String audioFilePath = new StringBuffer(fileName).append(greetingType.name).append(".amr").toString();
                    File audioFile = new File(audioFilePath);
                    // File.length() returns 0 for a missing file, and opening that file then
                    // throws FileNotFoundException, which the catch below handles.
                    byte[] audioData = new byte[(int) audioFile.length()];
                    inputStream = new FileInputStream(audioFile);
                    // A single read has to fill the whole buffer; a short read logs and stops
                    // without sending anything.
                    if (inputStream.read(audioData) != audioData.length) {
                        if (VVMApplication.loggingEnabled) {
                            Log.d("VVM_" + VVMApplication.logTag + "/GreetingActionsActivity", "recording greeting audio file data couldn't be read");
                        }
                        // Returning still runs the finally block, which closes the stream, but it
                        // skips the debug logs after the try.
                        return;
                    }
                    String greetingPath = "/private/vendor/vendor.alu/messaging/RecordedName";
                    // A greeting named "Custom" goes to the Personal greetings path; every other
                    // name goes to the RecordedName path.
                    if (greetingType.name.equals("Custom")) {
                        greetingPath = "/private/vendor/vendor.alu/messaging/Greetings/Personal";
                    }
                    // The file is read before connectivity is checked; with no network, a short
                    // toast is shown and nothing is queued or shown as in progress.
                    if (!VvmUtils.isNetworkConnected()) {
                        if (VVMApplication.loggingEnabled) {
                            Log.e("VVM_" + VVMApplication.logTag + "/GreetingActionsActivity", "handleUseExistingGreeting(): network not available");
                        }
                        VvmUtils.showToast(2131886575, Toast.LENGTH_SHORT);
                        return;
                    }
                    // Progress is shown before queuing, and selectedGreeting is assigned after
                    // queuing so the listener's 46 branch can later mark this greeting active.
                    activity.updateStatus(null);
                    activity.showProgress();
                    ConnectionState connectionState = ConnectionState.getInstance();
                    connectionState.enqueue(new GreetingRecordOperation(ConnectionState.context, greetingPath, audioData, connectionState.listener));
                    activity.selectedGreeting = greetingType;
                } catch (Exception e) {
                    if (VVMApplication.loggingEnabled) {
                        Log.e("VVM_" + VVMApplication.logTag + "/GreetingActionsActivity", "recorded greeting audio file couldn't be sent to server - ", e);
                    }
                    activity.hideProgress();
                } finally {
                    // The stream is closed on every exit path; a failure while closing is only
                    // logged.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ie) {
                            if (VVMApplication.loggingEnabled) {
                                Log.e("VVM_" + VVMApplication.logTag + "/GreetingActionsActivity", "Exception in closing stream", ie);
                            }
                        }
                    }
                }
                // These logs run after a successful queue or a caught exception, but not after
                // either early return.
                VvmUtils.logDebug("GreetingActionsActivity", "No stream found for greeting, going to start recorder");
                VvmUtils.logDebug("GreetingActionsActivity", "NON CHANGEABLE greeting selected. Going to set greeting (" + greetingType.name + ") as selected.");
                VvmUtils.logDebug("GreetingActionsActivity", "Going to set greeting (" + greetingType.name + ") as selected.");
                break;
            }
            case 4: {
                // Enlarge the touch area of the view by 50 pixels on every side
                TouchDelegate touchDelegate;
                Rect delegateArea = new Rect();

                View delegate = (View) target;

                delegate.getHitRect(delegateArea);

                // The hit rect is grown by 50 pixels on each side; for example, left 100, top 200,
                // right 140, bottom 240 becomes 50, 150, 190, 290.
                delegateArea.top -= 50;
                delegateArea.left -= 50;
                delegateArea.bottom += 50;
                delegateArea.right += 50;

                touchDelegate = new TouchDelegate(delegateArea, delegate);

                // getHitRect gives coordinates in the parent's space, so the payload has to be the
                // target's parent, and setting the delegate replaces any the parent already had.
                View parent = (View) payload;
                parent.setTouchDelegate(touchDelegate);
                break;
            }

            case 5: {
                GreetingAdapter adapter = (GreetingAdapter) target;
                ArrayList<?> recordedGreetingsList = (ArrayList<?>) payload;
                // Exactly one recorded greeting gets one toast; null, empty or larger lists get
                // the other.
                if (recordedGreetingsList == null || recordedGreetingsList.size() != 1) {
                    //Success toast
                    VvmUtils.showToast(2131886482, Toast.LENGTH_LONG);
                } else {
                    //Success toast
                    VvmUtils.showToast(2131886475, Toast.LENGTH_LONG);
                }
                // The adapter is told the save finished after either toast.
                adapter.onSaveCompleted();
                break;
            }

            case 6: {
                VoicemailEditFragment frag = (VoicemailEditFragment) target;

                VVMActivity mActivity = (VVMActivity) payload;

                // isInstance returns false for a null activity, but the getSupportActionBar call
                // below would still fail on null.
                boolean isAggregatedActivity = AggregatedActivity.class.isInstance(mActivity);

                if (VVMApplication.loggingEnabled) {
                    VvmLogger.logWithSeparator(new StringBuilder("VVM_"), VVMApplication.logTag, '/', "f", "setBackArrowInToolbar");
                }

                ActionBar actionBarHelper = mActivity.getSupportActionBar();
                actionBarHelper.show();
                // Home-as-up is enabled only inside an AggregatedActivity, and in that case the
                // fragment's down-arrow button is hidden too.
                actionBarHelper.setDisplayHomeAsUpEnabled(isAggregatedActivity);
                // Only backArrowView is null-checked; homeView and rootView are used directly.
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
