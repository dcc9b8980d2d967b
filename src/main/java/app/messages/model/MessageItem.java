package app.messages.model;

import android.net.Uri;

/**
 * One voicemail as the player shows it: the row's values plus the contact found for its number.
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
    public boolean isRead;
    public String displayName;
    public String contactLabel;
    public Uri contactUri;
    public String photoUrl;
    public String lookupKey;
}
