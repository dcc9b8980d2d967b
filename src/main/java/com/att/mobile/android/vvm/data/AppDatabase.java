package com.att.mobile.android.vvm.data;

import app.database.setup.RoomDatabaseFactory;

import app.inbox.InboxDao;

import androidx.room.RoomDatabase;

/**
 * Abstract base database: subclasses supply the invalidation tracker, the open helper and the
 * inbox DAO.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static final RoomDatabaseFactory lockKey;
    public static volatile AppDatabase instance;

    static {
        lockKey = new RoomDatabaseFactory(11);
    }

    // Callers also name the factory companion and Companion.
    public static final RoomDatabaseFactory companion = lockKey;
    public static final RoomDatabaseFactory Companion = lockKey;

    public InboxDao messagesDao() {
        return getInboxDao();
    }

    public abstract InboxDao getInboxDao();
}
