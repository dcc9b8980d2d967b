/*
 * Holds one message as fifteen final fields, all set once by the constructor: an optional id, uid,
 * time, three nullable strings and nine int flags or states. equals, hashCode and toString each
 * cover all fifteen fields in declaration order. getTimestamp returns time under a second name.
 * Because every field takes part in equality, two instances that differ only in one status int are
 * not equal.
 */
package app.inbox;

import kotlin.jvm.internal.Intrinsics;

public final class MessageEntity {

    /**
     * Boxed, so it may be null. equals treats two null ids as equal, and hashCode counts a null id
     * as 0.
     */
    public final Long id;
    public final long uid;
    public final long time;
    public final String phoneNumber;
    public final String transcription;
    public final String fileName;
    public final int savedState;
    /**
     * Stored as an int rather than a boolean, so any int value is kept and compared as is. Nothing
     * here limits these fields to 0 or 1.
     */
    public final int isDeleted;
    public final int isTuiSkipped;
    public final int urgentStatus;
    public final int deliveryStatus;
    public final int wasDownloaded;
    public final int canOverwrite;
    public final int isRead;
    /**
     * An int, unlike the String transcription field above it.
     */
    public final int watsonTranscription;

    /**
     * Assigns each argument to its field without any checks. The argument order matches the field
     * order that equals and hashCode use.
     */
    public MessageEntity(
        Long id,
        long uid,
        long time,
        String phoneNumber,
        String transcription,
        String fileName,
        int savedState,
        int isDeleted,
        int isTuiSkipped,
        int urgentStatus,
        int deliveryStatus,
        int wasDownloaded,
        int canOverwrite,
        int isRead,
        int watsonTranscription) {
        this.id = id;
        this.uid = uid;
        this.time = time;
        this.phoneNumber = phoneNumber;
        this.transcription = transcription;
        this.fileName = fileName;
        this.savedState = savedState;
        this.isDeleted = isDeleted;
        this.isTuiSkipped = isTuiSkipped;
        this.urgentStatus = urgentStatus;
        this.deliveryStatus = deliveryStatus;
        this.wasDownloaded = wasDownloaded;
        this.canOverwrite = canOverwrite;
        this.isRead = isRead;
        this.watsonTranscription = watsonTranscription;
    }

    // MailboxState.toViewItem reads the time as timestamp.
    public final long getTimestamp() {
        return this.time;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageEntity)) {
            return false;
        }
        MessageEntity messageEntity = (MessageEntity) other;
        // Compares the nullable id and the three strings with Intrinsics.areEqual, which handles
        // null, and compares the primitives with ==. Evaluation stops at the first mismatch.
        return Intrinsics.areEqual(this.id, messageEntity.id)
            && this.uid == messageEntity.uid
                && this.time == messageEntity.time
                    && Intrinsics.areEqual(this.phoneNumber, messageEntity.phoneNumber)
                        && Intrinsics.areEqual(this.transcription, messageEntity.transcription)
                            && Intrinsics.areEqual(this.fileName, messageEntity.fileName)
                                && this.savedState == messageEntity.savedState
                                    && this.isDeleted == messageEntity.isDeleted
                                        && this.isTuiSkipped == messageEntity.isTuiSkipped
                                            && this.urgentStatus == messageEntity.urgentStatus
                                                && this.deliveryStatus == messageEntity.deliveryStatus
                                                    && this.wasDownloaded == messageEntity.wasDownloaded
                                                        && this.canOverwrite == messageEntity.canOverwrite
                                                            && this.isRead == messageEntity.isRead
                                                                && this.watsonTranscription == messageEntity.watsonTranscription;
    }

    @Override
    public final int hashCode() {
        Long id = this.id;
        // Uses the same 31-multiplier fold in field order. For example, with id null and uid 5,
        // result is 0*31 + Long.hashCode(5) = 5.
        int result = ((id == null ? 0 : id.hashCode()) * 31) + Long.hashCode(this.uid);
        String phoneNumber = this.phoneNumber;
        result = (((result * 31) + Long.hashCode(this.time)) * 31) + (phoneNumber == null ? 0 : phoneNumber.hashCode());
        String transcription = this.transcription;
        result = (result * 31) + (transcription == null ? 0 : transcription.hashCode());
        String fileName = this.fileName;
        // Continues the fold over fileName and then the nine ints. The intermediate products
        // overflow and wrap as ordinary int arithmetic.
        return (((((((((((((((((((result * 31) + (fileName == null ? 0 : fileName.hashCode())) * 31)
            + Integer.hashCode(this.savedState)) * 31)
                + Integer.hashCode(this.isDeleted)) * 31)
                    + Integer.hashCode(this.isTuiSkipped)) * 31)
                        + Integer.hashCode(this.urgentStatus)) * 31)
                            + Integer.hashCode(this.deliveryStatus)) * 31)
                                + Integer.hashCode(this.wasDownloaded)) * 31)
                                    + Integer.hashCode(this.canOverwrite)) * 31)
                                        + Integer.hashCode(this.isRead)) * 31)
                                            + Integer.hashCode(this.watsonTranscription);
    }

    @Override
    public final String toString() {
        // Labels time as timestamp in the text, matching getTimestamp rather than the field name.
        return "MessageEntity(id=" + this.id + ", uid=" + this.uid
            + ", timestamp=" + this.time + ", phoneNumber="
            + this.phoneNumber + ", transcription=" + this.transcription
            + ", fileName=" + this.fileName + ", savedState="
            + this.savedState + ", isDeleted=" + this.isDeleted + ", isTuiSkipped=" + this.isTuiSkipped
            + ", urgentStatus=" + this.urgentStatus + ", deliveryStatus=" + this.deliveryStatus
            + ", wasDownloaded=" + this.wasDownloaded + ", canOverwrite=" + this.canOverwrite
            + ", isRead=" + this.isRead + ", watsonTranscription=" + this.watsonTranscription + ")";
    }
}
