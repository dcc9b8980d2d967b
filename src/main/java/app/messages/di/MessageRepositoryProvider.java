/*
 * Gives callers one process-wide DatabaseHolder, built from the app database's messages DAO, the
 * dispatcher's message store and the operations queue. It also keeps a lazily computed reference
 * to the operations queue.
 */
package app.messages.di;

import app.vvm.db.DbManager;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.vvm.model.EventDispatcher;

import app.database.setup.RoomDatabaseFactory;

import android.content.Context;

import app.inbox.DatabaseHolder;
import app.inbox.InboxDao;

import app.sms.ConnectionState;

import com.att.mobile.android.vvm.VVMApplication;
import com.att.mobile.android.vvm.data.AppDatabase;

public abstract class MessageRepositoryProvider {

  /**
   * Kotlin's lazy runs QueueFactory.invoke, which calls ConnectionState.getOperationsQueue, once
   * on first access, with synchronized initialization.
   */
  public static final Lazy repositoryHolder = LazyKt.lazy(QueueFactory.instance);

  // Creates the shared instance once, using double-checked locking.
  public static DatabaseHolder getRepository() {
    // All callers lock on this same shared object, so only one thread can build the holder.
    RoomDatabaseFactory sharedPool = DatabaseHolder.sharedPool;

    RoomDatabaseFactory companion = AppDatabase.Companion;
    Context context = VVMApplication.context;
    // The DAO, store and queue are looked up on every call, even when an instance already exists.
    InboxDao messagesDao = companion.getDatabase(context).messagesDao();

    DbManager dbManager = EventDispatcher.getInstance().messageStore;

    ConnectionState operationsQueue = ConnectionState.getOperationsQueue();

    DatabaseHolder localInstance = DatabaseHolder.instance;
    if (localInstance == null) {
      synchronized (sharedPool) {
        // This re-read inside the lock stops a thread that waited here from building a second
        // holder.
        localInstance = DatabaseHolder.instance;
        if (localInstance == null) {
          DatabaseHolder newInstance = new DatabaseHolder(messagesDao, dbManager, operationsQueue);
          DatabaseHolder.instance = newInstance;
          localInstance = newInstance;
        }
      }
    }
    return localInstance;
  }
}
