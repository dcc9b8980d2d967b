package app.vvm.model;

/**
 * One inbox row as the player's pager shows it, filled by MailboxState.toViewItem.
 */
public class MessageItem {
    public long id;
    public long uid;
    public long timestamp;
    public String phoneNumber;
    public String senderDisplayName;
    public String transcription;
    public String fileName;
    public int savedState;
    public int urgentStatus;
    public boolean isRead;
    public boolean hasDeliveryError;
}
