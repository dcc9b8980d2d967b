/*
 * Routes clicks from the player screen to PlayerFragment, with the mode set at construction
 * choosing the action: call the sender, compose an SMS, confirm a deletion, toggle the speaker,
 * navigate up, or open the message overflow menu. Reads of the fragment's current message happen
 * while holding fragment.lock. The popup menu is set up from the message's file, status, number,
 * photo and transcription before it is shown. The popup is handed to PlayerMenuHandler for item
 * clicks and is kept in fragment.popupRef.
 */
package app.vvm.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.PlayerActivity;

import java.lang.ref.WeakReference;

import app.action.FragmentActionCallback;
import app.messages.model.MessageItem;
import app.util.VvmUtils;
import util.FontUtils;
import app.util.text.VvmLogger;

/** Listener for player UI, handles menu, call button, and permissions. */
public final class PlayerClickListener implements View.OnClickListener {

    public final int mode;
    public final PlayerFragment fragment;

    public PlayerClickListener(PlayerFragment fragment, int index) {
        this.mode = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean hasName = true;
        PlayerFragment fragment = this.fragment;

        switch (mode) {
            case 0:
                // Any result other than 0 (PERMISSION_GRANTED) requests CALL_PHONE with request
                // code 10 instead of calling, so this click places a call only when permission is
                // already granted.
                if (ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.CALL_PHONE") != 0) {
                    ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{"android.permission.CALL_PHONE"}, 10);
                } else {
                    fragment.callSender();
                }
                break;
            case 1:
                // Any exception while building or starting the SMS intent, such as no app handling
                // SENDTO or a null current message, is caught and logged only in debug builds.
                try {
                    synchronized (fragment.lock) {
                        if (VVMApplication.isDebug) {
                            String message = "sendMsgButton.onClick";
                            Log.i("VVM_" + VVMApplication.appVersion + "/PlayerFragment", message);
                        }
                        String phoneNumber = fragment.currentMessage.phoneNumber;
                        Intent intent = new Intent("android.intent.action.SENDTO");
                        intent.setData(Uri.parse("sms:" + phoneNumber));
                        // NEW_TASK lets the activity start even when fragment.context is not an
                        // Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        fragment.context.startActivity(intent);
                    }
                } catch (Exception e) {
                    if (VVMApplication.isDebug) {
                        String message = "Failed to invoke SMS";
                        VvmLogger.error(new StringBuilder("VVM_"), VVMApplication.appVersion, "/PlayerFragment", message, e);
                    }
                }
                break;
            case 2:
                // The playback timer stops before the dialog appears, whether or not the network
                // is available.
                fragment.playbackTimer.stop();
                FragmentActivity activity = fragment.getActivity();
                if (VvmUtils.isNetworkConnected()) {
                    // FragmentActionCallback with action 12 is passed to the confirm dialog as its
                    // callback. When offline, an error dialog is shown instead.
                    FragmentActionCallback deleteAction = new FragmentActionCallback(12, fragment);
                    VvmUtils.showConfirmDialog(activity, R.string.delete_vvm, R.string.delete, deleteAction);
                } else {
                    VvmUtils.showErrorDialog(activity);
                }
                break;
            case 3:
                ((PlayerActivity) fragment.getActivity()).turnOffScreen();
                fragment.toggleSpeaker();
                VvmUtils.announceContentDescription(view, view.getContentDescription().toString());
                break;
            case 4:
                PlayerActivity playerActivity = (PlayerActivity) fragment.requireActivity();
                playerActivity.navigateUp();
                break;
            default:
                Context context = fragment.requireContext();
                PopupMenu popup = new PopupMenu(context, view);
                MenuInflater inflater = new SupportMenuInflater(context);
                Menu menu = popup.getMenu();
                inflater.inflate(R.menu.player_message_actions, menu);
                FontUtils.getTypeface(fragment.context, 9);
                Typeface typeface = FontUtils.getTypeface(fragment.context, 14);
                VvmUtils.applyTypefaceToMenu(menu, typeface);

                MessageItem currentMessage;
                // Every read of currentMessage happens under fragment.lock so the menu reflects a
                // single message. The file name is also read under the message's own monitor.
                synchronized (fragment.lock) {
                    boolean hasFileName = false;
                    currentMessage = fragment.currentMessage;
                    if (currentMessage != null) {
                        String fileName;
                        synchronized (currentMessage) {
                            fileName = currentMessage.fileName;
                        }
                        hasFileName = fileName != null;
                    }

                    // A status of 8 disables Share, and so does a missing file name. For example,
                    // a message that has a file but status 8 shows Share disabled.
                    boolean isBuffering = fragment.currentMessage != null && fragment.currentMessage.status == 8;
                    fragment.setDeleteMenuVisibility(menu.findItem(R.id.mark_read), menu.findItem(R.id.mark_unread));

                    MenuItem shareItem = menu.findItem(R.id.share);
                    if (shareItem != null) {
                        shareItem.setEnabled(hasFileName && !isBuffering);
                    }

                    // Both items are used without null checks, so player_message_actions must
                    // define delete and add_to_address_book.
                    MenuItem deleteItem = menu.findItem(R.id.delete);
                    MenuItem addToAddressBookItem = menu.findItem(R.id.add_to_address_book);

                    // With a valid number, a known photo URL shows Delete and hides Add to address
                    // book, while no photo does the reverse. An invalid number, or no message at
                    // all, hides both.
                    if (fragment.currentMessage != null && PlayerFragment.isValidNumber(fragment.currentMessage.phoneNumber)) {
                        if (fragment.currentMessage.photoUrl != null) {
                            deleteItem.setVisible(true);
                            deleteItem.setEnabled(true);
                            addToAddressBookItem.setVisible(false);
                        } else {
                            deleteItem.setVisible(false);
                            addToAddressBookItem.setVisible(true);
                            addToAddressBookItem.setEnabled(true);
                        }
                    } else {
                        deleteItem.setVisible(false);
                        addToAddressBookItem.setVisible(false);
                    }

                    MenuItem copyItem = menu.findItem(R.id.copy);
                    if (copyItem != null) {
                        // With no current message, transcription stays null, and TextUtils.isEmpty
                        // then hides Copy.
                        String transcription = null;
                        if (fragment.currentMessage != null) {
                            transcription = fragment.currentMessage.transcription.trim();
                        }

                        // Copy is shown only for a non-empty trimmed transcription that matches
                        // neither of the two string resources compared below. hasName carries that
                        // result.
                        hasName = !TextUtils.isEmpty(transcription);
                        if (hasName && " ".equals(transcription)) {
                            hasName = false;
                        } else if (hasName && String.valueOf(transcription).equals(fragment.getString(2131886794))) {
                            hasName = false;
                        } else if (hasName && String.valueOf(transcription).equals(fragment.getString(2131886584))) {
                            hasName = false;
                        }

                        copyItem.setVisible(hasName);
                    }
                }

                // The weak reference lets the fragment reach the open popup without keeping the
                // popup alive.
                fragment.popupRef = new WeakReference<>(popup);
                popup.setOnMenuItemClickListener(new PlayerMenuHandler(fragment));
                popup.show();
        }

    }
}
