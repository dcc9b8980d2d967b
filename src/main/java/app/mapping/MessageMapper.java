package app.mapping;

import app.inbox.MessageEntity;
import app.messages.model.MessageItem;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.VVMApplication;

/** Turns an inbox row into the item a player page shows. */
public final class MessageMapper {

    public static MessageItem toMessageItem(MessageEntity msg) {
        MessageItem item = new MessageItem();
        item.messageId = msg.id != null ? msg.id : -1;
        item.uid = msg.uid;
        item.time = msg.time;
        item.phoneNumber = msg.phoneNumber;
        synchronized (item) {
            item.fileName = msg.fileName;
        }
        item.savedState = msg.savedState;
        item.isRead = msg.isRead == 1;
        item.displayName = msg.phoneNumber == null || msg.phoneNumber.isEmpty()
                ? VVMApplication.context.getString(R.string.invalid_caller_id) : msg.phoneNumber;
        // A row without text shows a single space, as the inbox does.
        item.transcription = msg.transcription == null ? " " : msg.transcription;
        return item;
    }
}
