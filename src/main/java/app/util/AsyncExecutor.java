package app.util;

import U2.C_2;
import U2.S_2;
import U2.e0_2;
import U2.v_2;

public final class AsyncExecutor {
    /**
     * One scope is shared by every task and built once when the class loads.
     */
    public static final Y2.c_2 scope;

    static {
        a3.c_2 dispatcher = C_2.b;
        e0_2 superVisor = new e0_2(null);
        dispatcher.getClass();
        E2.i context = android.support.v4.media.session.a_2.S(dispatcher, superVisor);
        scope = new Y2.c_2(context.s(U2.r_2.b) == null ? context.g(new S_2(null)) : context);
    }

    public static void execute(ReceiverHolder task) {
        // task.holder must be a String or null. When it is null, the task is named "Async-Task" in
        // logs.
        String name = (String) task.holder;
        v_2.h(scope, new AsyncExceptionHandler(name == null ? "Async-Task" : name), new AsyncExecuteBlock(task, (E2.d_2) null));
    }
}
