/*
 * Bundles the inbox DAO, the DbManager and a ConnectionState, which the inbox coroutine tasks
 * reach through their holder field. It also declares a static factory built with 12 and a volatile
 * instance slot.
 */
package app.inbox;

import app.database.setup.RoomDatabaseFactory;
import app.vvm.db.DbManager;
import app.sms.ConnectionState;

public final class DatabaseHolder {
    public static final RoomDatabaseFactory sharedPool = new RoomDatabaseFactory(12);
    public static volatile DatabaseHolder instance;
    public final InboxDao inboxDao;
    public final DbManager manager;
    public final ConnectionState operationsQueue;

    public DatabaseHolder(InboxDao inboxDao, DbManager dbManager, ConnectionState connectionState) {
        this.inboxDao = inboxDao;
        this.manager = dbManager;
        this.operationsQueue = connectionState;
    }
}
