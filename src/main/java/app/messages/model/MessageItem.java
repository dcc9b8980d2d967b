package app.messages.model;

import android.net.Uri;

/**
 * One voicemail as the player shows it: the row's values plus the contact found for its number.
 * MailboxState.toViewItem fills it under the names it uses (id, timestamp, senderDisplayName),
 * which are the accessors below.
 */
public final class MessageItem {
    public long messageId;
    public long uid;
    public long time;
    public String phoneNumber;
    public String fileName;
    public String transcription;
    public int status;
    public int savedState;
    public int urgentStatus;
    public boolean isRead;
    public boolean hasDeliveryError;
    public String displayName;
    public String contactLabel;
    public Uri contactUri;
    public String photoUrl;
    public String lookupKey;

    /**
     * The accessors are the view item's names for the fields: id is messageId, timestamp is time
     * and senderDisplayName is displayName. Setting a value under either name changes the same
     * field.
     */
    public long getId() {
        return this.messageId;
    }

    public void setId(long id) {
        this.messageId = id;
    }

    public long getTimestamp() {
        return this.time;
    }

    public void setTimestamp(long timestamp) {
        this.time = timestamp;
    }

    public String getSenderDisplayName() {
        return this.displayName;
    }

    public void setSenderDisplayName(String name) {
        this.displayName = name;
    }
}
