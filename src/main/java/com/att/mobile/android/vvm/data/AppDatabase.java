/*
 * Declares the Room database with a single inbox DAO; messagesDao only forwards to the abstract
 * getter that AppDatabase_Impl implements.
 */
package com.att.mobile.android.vvm.data;

import app.database.setup.RoomDatabaseFactory;

import app.inbox.InboxDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public static final RoomDatabaseFactory Companion;
    public static volatile AppDatabase instance;

    static {
        Companion = new RoomDatabaseFactory(11);
    }

    public InboxDao messagesDao() {
        return getInboxDao();
    }

    public abstract InboxDao getInboxDao();
}
