/*
 * Sets the saved state of every message for the given phone numbers through the DAO while holding
 * the DbManager monitor, then returns the changed-row count as an Integer. A null or empty array
 * gives 0 with no DAO call. Otherwise the count is passed to the debug logger. Listeners are
 * notified only when the count is positive: event 3 with the count for state 4, or event 8 for
 * state 2, followed by a second log line.
 */
package app.inbox;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.vvm.db.DbManager;
import app.vvm.model.EventDispatcher;
import app.util.VvmUtils;

import java.util.ArrayList;

public final class SetSavedStateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DatabaseHolder holder;
    public final String[] phoneNumbers;
    public final int savedState;

    public SetSavedStateTask(DatabaseHolder databaseHolder, String[] phoneNumbers, int savedState, Continuation continuation) {
        super(2, continuation);
        this.holder = databaseHolder;
        this.phoneNumbers = phoneNumbers;
        this.savedState = savedState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetSavedStateTask setSavedStateTask = new SetSavedStateTask(this.holder, this.phoneNumbers, this.savedState, continuation);
        return setSavedStateTask;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetSavedStateTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int count;

        ResultKt.throwOnFailure(result);
        DbManager dbManager = this.holder.manager;
        String[] phones = this.phoneNumbers;
        int state = this.savedState;
        synchronized (dbManager) {
            // Both null and an empty array short-circuit here, so the DAO is never called with no
            // numbers.
            if (phones == null || phones.length == 0) {
                count = 0;
            } else {
                // The argument order here is state first, unlike updateSavedByIds.
                count = ((InboxDao) dbManager.inboxDao).updateSavedByPhones(state, phones);
                StringBuilder sb = new StringBuilder();
                sb.append("DBManager.setMessageSavedState() - saved state was set for ");
                sb.append(count);
                sb.append(" messages");
                StringBuilder sb2 = new StringBuilder();
                VvmUtils.logDebug("DBManager", sb2.insert(0, sb).toString());
                if (count > 0) {
                    // For example, state 4 with 5 changed rows sends event 3 with a list holding
                    // 5L.
                    if (state == 4) {
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(Long.valueOf(count));
                        ((EventDispatcher) dbManager.eventDispatcher).notifyListeners(3, arrayList);
                    } else if (state == 2) {
                        ((EventDispatcher) dbManager.eventDispatcher).notifyListeners(8, null);
                    }
                    // Logged only after a positive count, after listeners have been notified.
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("DBManager.setMessagesSavedState() - ");
                    sb3.append(count);
                    sb3.append(" savedState=");
                    sb3.append(state);
                    StringBuilder sb4 = new StringBuilder();
                    VvmUtils.logDebug("DBManager", sb4.insert(0, sb3).toString());
                }
            }
        }
        // count is set on every branch, so the value returned after the lock is released is either
        // 0 or the DAO's result.
        return new Integer(count);
    }
}
