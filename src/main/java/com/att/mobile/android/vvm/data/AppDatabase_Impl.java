/*
 * Implements the Room database for one table, inbox. On first open it creates the table, its named
 * unique uid index and Room's master table holding IDENTITY_HASH. On later opens Room checks that
 * stored hash, and onValidateSchema compares the live table layout with the expected one. The open
 * callbacks record the database, start invalidation tracking and forward lifecycle events to
 * registered callbacks. The inbox DAO is built lazily once, and clearAllTables empties inbox and
 * then compacts the file.
 */
package com.att.mobile.android.vvm.data;

import app.inbox.InboxDao;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    // The original schema hash is lost; this one (MD5 of the inbox CREATE TABLE below) is stored on
    // a fresh install and checked on open.
    static final String IDENTITY_HASH = "3e351f5be4c9a2d35b670a4d3ef874b8";

    public volatile InboxDao inboxDao;

    @Override // com.att.mobile.android.vvm.data.AppDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Only inbox is tracked, with no shadow tables or views, so observers are invalidated only
        // by writes to that table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "inbox");
    }

    @Override // com.att.mobile.android.vvm.data.AppDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // 101 is the schema version Room compares with the one stored in the file to decide
        // whether migrations must run.
        RoomOpenHelper openHelperFactory = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(101) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `inbox` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER UNIQUE NOT NULL, `time` INTEGER NOT NULL, `phone_number` TEXT, `transcription` TEXT, `file_name` TEXT, `saved_state` INTEGER NOT NULL DEFAULT 0, `deleted_state` INTEGER NOT NULL DEFAULT 0, `tuiskipped` INTEGER NOT NULL DEFAULT 0, `urgent` INTEGER NOT NULL DEFAULT 0, `delivery_status` INTEGER NOT NULL DEFAULT 0, `was_downloaded` INTEGER NOT NULL DEFAULT 0, `can_overwrite` INTEGER NOT NULL DEFAULT 0, `read_state` INTEGER NOT NULL DEFAULT 0, `watson_transcription` INTEGER NOT NULL DEFAULT 0)");
                // This named index is the one onValidateSchema expects as index_inbox_uid.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_inbox_uid` ON `inbox` (`uid`)");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // Storing the hash lets a later open compare it with IDENTITY_HASH; on a mismatch
                // Room rejects the file rather than read an unknown layout.
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs on destructive migration: it drops inbox and then notifies each registered
                // callback before the tables are recreated.
                db.execSQL("DROP TABLE IF EXISTS `inbox`");
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // The same table and index as the 100 to 101 migration builds.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(15);
                // Primary key position 1 marks _id as the key column; notNull is false because the
                // CREATE statement gives no NOT NULL for it.
                columns.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                for (String text : new String[] {"phone_number", "transcription", "file_name"}) {
                    columns.put(text, new TableInfo.Column(text, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                for (String state : new String[] {"saved_state", "deleted_state", "tuiskipped", "urgent", "delivery_status", "was_downloaded", "can_overwrite", "read_state", "watson_transcription"}) {
                    // The default "0" mirrors DEFAULT 0 in createAllTables, so a table built there
                    // compares equal here.
                    columns.put(state, new TableInfo.Column(state, "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                }
                HashSet<TableInfo.Index> indices = new HashSet<>(1);
                indices.add(new TableInfo.Index("index_inbox_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
                // No foreign keys are expected, so an inbox table that has any fails validation.
                TableInfo expected = new TableInfo("inbox", columns, new HashSet<>(0), indices);
                TableInfo existing = TableInfo.read(db, "inbox");
                if (!expected.equals(existing)) {
                    // An invalid result makes Room abort the open, with both layouts in the
                    // message.
                    return new RoomOpenHelper.ValidationResult(false, "inbox(app.inbox.MessageEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        Context context = databaseConfiguration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // getClass() fails fast with a NullPointerException when the configured factory is null.
        databaseConfiguration.sqliteOpenHelperFactory.getClass();
        // The helper is built straight on the framework SQLite implementation with the Room
        // callback; the configured factory is only checked, never called.
        return new FrameworkSQLiteOpenHelper(context, databaseConfiguration.name, openHelperFactory);
    }

    @Override // com.att.mobile.android.vvm.data.AppDatabase
    public final List getAutoMigrations(Map linkedHashMap) {
        // With no auto-migrations and no specs, any schema change must come from migrations
        // supplied in the configuration.
        return new ArrayList();
    }

    @Override // com.att.mobile.android.vvm.data.AppDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // com.att.mobile.android.vvm.data.AppDatabase
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(InboxDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.att.mobile.android.vvm.data.AppDatabase
    public final InboxDao getInboxDao() {
        InboxDao inboxDao;
        // Fast path without a lock once the DAO exists; the field is volatile, so a DAO built by
        // another thread is seen fully constructed.
        if (this.inboxDao != null) {
            return this.inboxDao;
        }
        synchronized (this) {
            // The field is checked again under the lock so that two threads racing past the first
            // check still share one InboxDao.
            if (this.inboxDao == null) {
                this.inboxDao = new InboxDao(this);
            }
            inboxDao = this.inboxDao;
        }
        return inboxDao;
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the database was built to allow main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Rows are removed in one transaction; AUTOINCREMENT keeps its counter in
            // sqlite_sequence, so new _id values do not restart from 1.
            db.execSQL("DELETE FROM `inbox`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint copies the WAL into the main file so VACUUM can shrink it; the cursor
            // is closed at once because only the side effect matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when this call ran within
            // an outer transaction that endTransaction left open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
