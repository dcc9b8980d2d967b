package app.inbox;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.util.ContactLookup;

/**
 * Coroutine step that runs a contact lookup for the captured query; create makes a fresh copy bound
 * to a new continuation so each run starts clean.
 */
public final class QueryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $query;

    public QueryContinuation(String str, Continuation continuation) {
        super(2, continuation);
        this.$query = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new QueryContinuation(this.$query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // Starts the step with a fixed initial result object; the scope argument is passed only to
        // satisfy create.
        return ((QueryContinuation) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result before running the lookup.
        ResultKt.throwOnFailure(result);
        return ContactLookup.findContact(this.$query);
    }
}
