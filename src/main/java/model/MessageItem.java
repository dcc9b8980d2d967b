package model;

import android.content.Context;

import app.inbox.MessageEntity;

/**
 * A message row of the inbox lists, read off its database row.
 */
public class MessageItem extends VoicemailItem {
    public final long time;
    // Urgent messages carry the flag icon.
    public final boolean flagged;
    public final int readStatus;
    public final int savedState;

    public MessageItem(MessageEntity entity, Context context) {
        // A null database id becomes -1, the unset value.
        this.id = entity.id == null ? -1 : entity.id;
        this.phoneNumber = entity.phoneNumber;
        this.time = entity.time;
        // Only urgentStatus 1 flags the message; any other value leaves it unflagged.
        this.flagged = entity.urgentStatus == 1;
        this.readStatus = entity.isRead;
        this.savedState = entity.savedState;
    }

    @Override
    public String toString() {
        return "MessageItem{id=" + this.id + ", time=" + this.time + ", read=" + this.readStatus + ", saved=" + this.savedState + "}";
    }
}
