package model;

import app.inbox.GroupByPhoneEntity;

/**
 * One contact's row in the grouped list: its read and unread message counts and its newest time.
 */
public class AggregatedItem extends VoicemailItem {
    public final int messageCount;
    public final int unreadCount;
    public final long time;

    public AggregatedItem(GroupByPhoneEntity entity) {
        // A null id becomes -1, the value of an unset item.
        this.id = entity.id == null ? -1 : entity.id;
        this.phoneNumber = entity.phoneNumber;
        // messageCount holds only the read count; unread messages are in unreadCount.
        this.messageCount = entity.countRead;
        this.unreadCount = entity.countUnread;
        this.time = entity.time;
    }
}
