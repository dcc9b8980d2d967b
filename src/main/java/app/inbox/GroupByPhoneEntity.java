/*
 * Holds an optional id, a uid, a time, a phone number and two int counters in final fields set
 * once by the constructor. equals, hashCode and toString all cover the same six fields. Two
 * instances built from identical values therefore behave as the same key in hash maps and sets.
 */
package app.inbox;

import kotlin.jvm.internal.Intrinsics;

public final class GroupByPhoneEntity {

    public final Long id;
    public final long uid;
    public final long time;
    public final String phoneNumber;
    public final int countRead;
    public final int countUnread;

    public GroupByPhoneEntity(Long id, long uid, long time, String phoneNumber, int countRead, int countUnread) {
        this.id = id;
        this.uid = uid;
        this.time = time;
        this.phoneNumber = phoneNumber;
        this.countRead = countRead;
        this.countUnread = countUnread;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupByPhoneEntity)) {
            return false;
        }
        GroupByPhoneEntity groupByPhoneEntity = (GroupByPhoneEntity) other;
        // Nullable fields go through Intrinsics.areEqual; primitive fields compare by value, so a null id
        // equals only another null id.
        return Intrinsics.areEqual(this.id, groupByPhoneEntity.id)
            && this.uid == groupByPhoneEntity.uid
                && this.time == groupByPhoneEntity.time
                    && Intrinsics.areEqual(this.phoneNumber, groupByPhoneEntity.phoneNumber)
                        && this.countRead == groupByPhoneEntity.countRead && this.countUnread == groupByPhoneEntity.countUnread;
    }

    @Override
    public final int hashCode() {
        Long id = this.id;
        String phoneNumber = this.phoneNumber;
        // Folds the fields in declaration order as h = h*31 + fieldHash, the same order equals
        // checks them. A null id or phone number adds 0, and int overflow simply wraps. Equal
        // objects therefore always hash alike.
        int result = (((((((id == null ? 0 : id.hashCode()) * 31) + Long.hashCode(this.uid)) * 31) + Long.hashCode(this.time)) * 31) + (phoneNumber != null ? phoneNumber.hashCode() : 0)) * 31;
        return ((result + Integer.hashCode(this.countRead)) * 31) + Integer.hashCode(this.countUnread);
    }

    @Override
    public final String toString() {
        // The time field is printed under the label timestamp, so log text does not match the
        // field name.
        return "GroupByPhoneEntity(id=" + this.id + ", uid=" + this.uid
            + ", timestamp=" + this.time + ", phoneNumber="
            + this.phoneNumber + ", countRead=" + this.countRead + ", countUnread=" + this.countUnread + ")";
    }
}
