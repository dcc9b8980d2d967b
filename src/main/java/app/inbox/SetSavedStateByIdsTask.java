/*
 * Sets the saved state of the given message ids through the DAO while holding the DbManager
 * monitor, and returns the number of changed rows as an Integer. A null or empty array returns 0
 * with no DAO call, log or event. When rows changed, state 4 sends event 3 with a list holding the
 * count, and state 2 sends event 8 with no payload; other states send nothing.
 */
package app.inbox;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.util.Log;

import app.vvm.db.DbManager;
import app.vvm.model.EventDispatcher;

import com.att.mobile.android.vvm.VVMApplication;

import java.util.ArrayList;

public final class SetSavedStateByIdsTask
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final DatabaseHolder holder;
    public final Long[] messageIds;
    public final int savedState;

    public SetSavedStateByIdsTask(DatabaseHolder databaseHolder, Long[] messageIds, int savedState, Continuation continuation) {
        super(2, continuation);
        this.holder = databaseHolder;
        this.messageIds = messageIds;
        this.savedState = savedState;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new SetSavedStateByIdsTask(this.holder, this.messageIds, this.savedState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetSavedStateByIdsTask)this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DbManager dbManager = this.holder.manager;
        Long[] ids = this.messageIds;
        int state = this.savedState;
        synchronized (dbManager) {
            int count = 0;
            if (ids != null) {
                if (ids.length != 0) {
                    InboxDao inboxDao = (InboxDao)dbManager.inboxDao;
                    count = inboxDao.updateSavedByIds(ids, state);
                    String message = "DBManager.setMessageSavedState() savedState=" + state + count + " messages";
                    // The debug line is written only when debug logging is turned on in the
                    // application.
                    if (VVMApplication.debugLogging) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // The tag is built as VVM_, then the application's tag part, then
                        // /DBManager.
                        Log.d((String)stringBuilder.insert((int)0, (String)("VVM_" + VVMApplication.logTagPart + "/DBManager")).toString(), (String)message);
                    }
                    if (count > 0) {
                        if (state == 4) {
                            ArrayList list = new ArrayList();
                            // The list carries the changed-row count, boxed as a Long, not the
                            // ids.
                            list.add(Long.valueOf(count));
                            ((EventDispatcher)dbManager.eventDispatcher).notifyListeners(3, list);
                        } else if (state == 2) {
                            ((EventDispatcher)dbManager.eventDispatcher).notifyListeners(8, null);
                        }
                    }
                }
            }
            // The count is returned from inside the synchronized block, and the monitor is
            // released on return.
            result = new Integer(count);
            return result;
        }
    }
}
