package com.att.mobile.android.vvm.data;

import font.FontRequestParams;

import greeting.OpenHelperFactory;

import app.inbox.InboxDao;

import N2.Intrinsics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l0.DatabaseConfiguration;
import l0.InvalidationTracker;

import q0.SupportSQLiteOpenHelper;

import r0.FrameworkSQLiteOpenHelper;

/**
 * Concrete database whose only table and DAO are the inbox.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile InboxDao inboxDao;

    @Override // com.att.mobile.android.vvm.data.AppDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Only the "inbox" table is tracked, and both maps start empty.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "inbox");
    }

    @Override // com.att.mobile.android.vvm.data.AppDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        OpenHelperFactory openHelperFactory = new OpenHelperFactory(databaseConfiguration, new FontRequestParams(7, this));
        Context context = databaseConfiguration.a;
        Intrinsics.e(context, "context");
        // getClass() fails fast with a NullPointerException when databaseConfiguration.c is null.
        databaseConfiguration.c.getClass();
        return new FrameworkSQLiteOpenHelper(context, databaseConfiguration.b, openHelperFactory);
    }

    @Override // com.att.mobile.android.vvm.data.AppDatabase
    public final List getAutoMigrations(LinkedHashMap linkedHashMap) {
        // No auto-migrations. A new mutable list is returned on each call.
        return new ArrayList();
    }

    @Override // com.att.mobile.android.vvm.data.AppDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // com.att.mobile.android.vvm.data.AppDatabase
    public final Map getTypeConverters() {
        HashMap hashMap = new HashMap();
        // InboxDao is registered with no type converters.
        hashMap.put(InboxDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.att.mobile.android.vvm.data.AppDatabase
    public final InboxDao getInboxDao() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built DAO,
        // and the lock keeps it to one InboxDao per database.
        InboxDao inboxDao;
        if (this.inboxDao != null) {
            return this.inboxDao;
        }
        synchronized (this) {
            if (this.inboxDao == null) {
                this.inboxDao = new InboxDao(this);
            }
            inboxDao = this.inboxDao;
        }
        return inboxDao;
    }
}
