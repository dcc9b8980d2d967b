/*
 * Serves PlayerFragment in two roles. As an Observer, it copies a contact lookup result into the
 * current message and then signals the fragment's message handler. As the popup menu listener, it
 * maps each menu item to a fragment or activity action. Contact updates run under fragment.lock,
 * and the handler message is sent after the lock is released. Menu clicks always return true, so
 * every item counts as handled, including unrecognized ones.
 */
package app.vvm.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.screen.PlayerActivity;

import app.contacts.ContactLookupResult;
import app.util.ContactLookup;
import app.util.text.VvmLogger;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Observer;

/** Handles context menu actions and contact lookup callbacks in PlayerFragment. */
public final class PlayerMenuHandler implements PopupMenu.OnMenuItemClickListener, Observer {

    public final PlayerFragment fragment;

    public PlayerMenuHandler(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The value must be a ContactLookupResult or null. A null result clears the contact fields, so
     * no data from an earlier lookup is left behind. With no current message, nothing is changed.
     */
    @Override
    public void onChanged(Object resultAny) {
        PlayerFragment fragment = this.fragment;
        ContactLookupResult result = (ContactLookupResult) resultAny;

        synchronized (fragment.lock) {
            if (fragment.currentMessage != null) {
                if (result != null) {
                    String displayName = result.displayName;
                    // An empty display name falls back to the phone number, so a match with no
                    // name shows the caller's number.
                    fragment.currentMessage.displayName = TextUtils.isEmpty(displayName) ? fragment.currentMessage.phoneNumber : displayName;

                    String label;
                    // The fragment's fallbackName is used only when this result's matchType is 0
                    // and fallbackName is non-empty. Otherwise the label is looked up in
                    // ContactLookup.labelMap by the fragment's own lookupResult.matchType.
                    if (result.matchType == 0 && !TextUtils.isEmpty(fragment.lookupResult.fallbackName)) {
                        label = fragment.lookupResult.fallbackName;
                    } else {
                        int matchType = fragment.lookupResult.matchType;
                        label = (String) ContactLookup.labelMap.get(matchType);
                    }
                    fragment.currentMessage.contactLabel = label;

                    Uri contactUri = result.getContactUri();
                    if (contactUri != null) {
                        fragment.currentMessage.contactUri = contactUri;
                    } else {
                        fragment.currentMessage.contactUri = null;
                    }

                    // An empty photo URL keeps the existing one instead of clearing it.
                    if (!TextUtils.isEmpty(result.photoUrl)) {
                        fragment.currentMessage.photoUrl = result.photoUrl;
                    }
                } else {
                    // Without a result, the display name is the number, or the invalid caller ID
                    // string when the number is empty, and every contact link is dropped.
                    fragment.currentMessage.displayName = !TextUtils.isEmpty(fragment.currentMessage.phoneNumber) ? fragment.currentMessage.phoneNumber : fragment.context.getString(R.string.invalid_caller_id);
                    fragment.currentMessage.photoUrl = null;
                    fragment.currentMessage.lookupKey = null;
                    fragment.currentMessage.contactUri = null;
                    fragment.currentMessage.contactLabel = null;
                }
            }
        }

        // Message 76 is sent even when there was no current message to update.
        fragment.messageHandler.sendMessage(76, null);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        PlayerFragment fragment = this.fragment;
        String phoneNumber = null;
        if (fragment.currentMessage != null) {
            phoneNumber = fragment.currentMessage.phoneNumber;
        }

        PlayerActivity activity = (PlayerActivity) fragment.getActivity();
        int itemId = item.getItemId();
        // Home navigates up and then releases the player. The release runs even when the fragment
        // has no activity.
        if (itemId == android.R.id.home) {
            if (activity != null) {
                activity.navigateUp();
            }
            fragment.releasePlayer();
        } else if (itemId == R.id.mark_read) {
            if (activity != null) {
                // Mark read and mark unread pass the current message id as a one-element array,
                // with action 4 or 2 respectively. currentMessage must be non-null on these paths.
                Long[] ids = {fragment.currentMessage.messageId};
                activity.performAction(ids, 4);
            }
        } else if (itemId == R.id.mark_unread) {
            if (activity != null) {
                Long[] ids = {fragment.currentMessage.messageId};
                activity.performAction(ids, 2);
            }
        } else if (itemId == R.id.add_to_address_book) {
            // Insert-or-edit contact is offered only when a number exists. The number is prefilled
            // with phone type 2, and a launch failure is logged only in debug builds.
            if (phoneNumber != null) {
                try {
                    Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
                    intent.setType("vnd.android.cursor.item/contact");
                    intent.putExtra("phone", phoneNumber);
                    intent.putExtra("phone_type", 2);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startIntent(intent);
                } catch (Exception e) {
                    if (VVMApplication.isDebug) {
                        String message = "Failed to invoke contacts activity";
                        VvmLogger.error(new StringBuilder("VVM_"), VVMApplication.appVersion, "/PlayerFragment", message, e);
                    }
                }
            }
        } else if (itemId == R.id.call_back) {
            fragment.callBack();
        } else if (itemId == R.id.share) {
            fragment.shareMessage();
        } else if (itemId == R.id.delete) {
            fragment.deleteItem();
        } else if (itemId == R.id.copy) {
            // Copy uses the untrimmed transcription, while the visibility check in
            // PlayerClickListener trims it.
            String transcription = fragment.currentMessage.transcription;
            if (transcription != null) {
                fragment.copyText(transcription);
            }
        }

        return true;
    }
}
