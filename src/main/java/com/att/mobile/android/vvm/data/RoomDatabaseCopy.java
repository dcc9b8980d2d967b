/*
 * Keeps the shared state of a Room-style database: one open helper in internalOpenHelper, a
 * per-thread transaction context, an invalidation tracker and a query executor reached through
 * that tracker. Every query first passes two checks: no main-thread access unless
 * allowMainThreadQueries is set, and no use from another context while a suspending transaction is
 * recorded for the thread. beginTransaction hands the database to the tracker before starting.
 * notifyInvalidation queues the tracker's work on the executor at most once while its flag stays
 * set. Subclasses supply the tracker, the open helper and the inbox DAO, and internalOpenHelper
 * must be assigned before any database call.
 */
package com.att.mobile.android.vvm.data;

/*
 * Library copy, out of the build (pom excludes): AppDatabase as first written, with the
 * androidx.room.RoomDatabase code (room 2.5) that R8 merged into it. The app's AppDatabase now
 * extends the real RoomDatabase.
 */

import B2.EmptyList;
import B2.EmptyMap;
import B2.EmptySet;

import app.database.setup.RoomDatabaseFactory;

import app.inbox.InboxDao;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import l0.DatabaseConfiguration;
import l0.DelegatingOpenHelper;
import l0.InvalidationTracker;

import q0.SupportSQLiteOpenHelper;
import q0.SupportSQLiteQuery;

import r0.FrameworkSQLiteDatabase;
import r0.FrameworkSQLiteStatement;

import N2.Intrinsics;

abstract class RoomDatabaseCopy {
    public static final RoomDatabaseFactory lockKey;
    /**
     * Volatile, so a database stored here by one thread is seen by the others.
     */
    public static volatile AppDatabase instance;
    public boolean allowMainThreadQueries;
    public List callbacks;
    public volatile FrameworkSQLiteDatabase database;
    public final LinkedHashMap typeConverterMap;
    public final LinkedHashMap typeConverters = new LinkedHashMap();
    public final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    public final ThreadLocal transactionContext = new ThreadLocal();
    public Executor queryExecutor;
    /**
     * Runs while the object is being built: the subclass's createInvalidationTracker executes
     * before the subclass's own field initializers and constructor body, so it must not rely on
     * them.
     */
    public final InvalidationTracker invalidationTracker = createInvalidationTracker();
    public SupportSQLiteOpenHelper internalOpenHelper;

    static {
        lockKey = new RoomDatabaseFactory(11);
    }

    public AppDatabase() {
        Intrinsics.d(Collections.synchronizedMap(new LinkedHashMap()), "synchronizedMap(mutableMapOf())");
        this.typeConverterMap = new LinkedHashMap();
    }

    /**
     * Peels wrappers recursively. Example: when asked for type X with a DelegatingOpenHelper
     * around an X, the first call recurses on the helper that a() returns, and the second call
     * returns that X. A helper that neither matches nor delegates gives null.
     */
    public static Object unwrapOpenHelper(Class type, SupportSQLiteOpenHelper openHelper) {
        if (type.isInstance(openHelper)) {
            return openHelper;
        }
        if (openHelper instanceof DelegatingOpenHelper) {
            return unwrapOpenHelper(type, ((DelegatingOpenHelper) openHelper).a());
        }
        return null;
    }

    public final void assertNotMainThread() {
        if (this.allowMainThreadQueries) {
            return;
        }
        // Compares the calling thread with the main looper's thread, so the check holds on any
        // background thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.".toString());
        }
    }

    public final void assertNotSuspendingTransaction() {
        // Throws only when this thread has a transaction context set and C() on the database is
        // false; either condition alone lets the call through.
        if (getOpenHelper().G().C() || this.transactionContext.get() == null) {
            return;
        }
        throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.".toString());
    }

    public final void beginTransaction() {
        assertNotMainThread();
        assertNotMainThread();
        FrameworkSQLiteDatabase G = getOpenHelper().G();
        // The tracker gets the database before the transaction begins; M() then decides whether
        // g() or a() starts it.
        this.invalidationTracker.c(G);
        if (G.M()) {
            G.g();
        } else {
            G.a();
        }
    }

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration);

    public final SupportSQLiteOpenHelper getOpenHelper() {
        SupportSQLiteOpenHelper openHelper = this.internalOpenHelper;
        if (openHelper != null) {
            return openHelper;
        }
        // With no helper assigned this method never returns normally: Intrinsics.i runs, and throw
        // null raises a NullPointerException if it returns.
        Intrinsics.i("internalOpenHelper");
        throw null;
    }

    public final FrameworkSQLiteStatement query(String sql) {
        Intrinsics.e(sql, "sql");
        assertNotMainThread();
        assertNotSuspendingTransaction();
        // Both checks run before h(sql) builds the statement, so an illegal call fails before
        // touching the database.
        return getOpenHelper().G().h(sql);
    }

    public final Cursor queryWithSignal(SupportSQLiteQuery sqliteQuery, CancellationSignal cancellationSignal) {
        assertNotMainThread();
        assertNotSuspendingTransaction();
        // A null cancellationSignal takes the O() path; any other signal is passed on to P().
        return cancellationSignal != null ? getOpenHelper().G().P(sqliteQuery, cancellationSignal) : getOpenHelper().G().O(sqliteQuery);
    }

    public final void setTransactionSuccessful() {
        getOpenHelper().G().Q();
    }

    public final void notifyChanges() {
        notifyInvalidation();
    }

    /**
     * Defaults for a database with no auto-migrations, migration specs or type converters; a
     * subclass overrides them to declare its own.
     */
    public List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        Intrinsics.e(autoMigrationSpecs, "autoMigrationSpecs");
        return EmptyList.a;
    }

    public Set getRequiredAutoMigrationSpecs() {
        return EmptySet.a;
    }

    public Map getTypeConverters() {
        return EmptyMap.a;
    }

    public final void notifyInvalidation() {
        getOpenHelper().G().s();
        if (getOpenHelper().G().C()) {
            return;
        }
        InvalidationTracker invalidationTracker = this.invalidationTracker;
        // Only the caller that flips e_2 from false to true queues the runnable, so further calls
        // while it is true queue nothing more.
        if (invalidationTracker.e_2.compareAndSet(false, true)) {
            Executor executor = invalidationTracker.a.queryExecutor;
            if (executor != null) {
                executor.execute(invalidationTracker.l);
            } else {
                Intrinsics.i("internalQueryExecutor");
                throw null;
            }
        }
    }

    public abstract InboxDao getInboxDao();
}
