package app.inbox;

import U2.t_2;

import app.util.ContactLookup;

/**
 * Coroutine step that runs a contact lookup for the captured query; a() makes a fresh copy bound
 * to a new continuation so each run starts clean.
 */
public final class QueryContinuation extends G2.j implements M2.p_2 {
    public final String $query;

    public QueryContinuation(String str, E2.d_2 continuation) {
        this.$query = str;
        super(continuation);
    }

    @Override
    public final E2.d_2 a(E2.d_2 continuation, Object obj) {
        return new QueryContinuation(this.$query, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        t_2 scope = (t_2) obj;
        // Starts the step with a fixed initial result object; the scope argument is passed only to
        // satisfy a().
        return ((QueryContinuation) a((E2.d_2) obj2, scope)).h(A2.g_2.b);
    }

    @Override
    public final Object h(Object result) {
        // Rethrows a failed result before running the lookup.
        com.bumptech.glide.d_2.Q(result);
        return ContactLookup.findContact(this.$query);
    }
}
