package app.util;

import com.att.mobile.android.vvm.VVMApplication;

/**
 * Never calls into the task; it only logs. task.owner is cast to String, so it must be a String or
 * null.
 */
public final class AsyncOnPreExecute extends G2.j implements M2.p_2 {
    public final String taskName;
    public final ReceiverHolder task;

    public AsyncOnPreExecute(String taskName, ReceiverHolder task, E2.d_2 completion) {
        this.taskName = taskName;
        this.task = task;
        super(completion);
    }

    @Override
    public final E2.d_2 a(E2.d_2 completion, Object value) {
        return new AsyncOnPreExecute(this.taskName, this.task, completion);
    }

    @Override
    public final Object f(Object scope, Object completion) {
        return ((AsyncOnPreExecute) a((E2.d_2) completion, (U2.t_2) scope)).h(A2.g_2.b);
    }

    @Override
    public final Object h(Object result) {
        com.bumptech.glide.d_2.Q(result);
        if (VVMApplication.m) {
            C.g_2.r(new StringBuilder("VVM_"), VVMApplication.l, '/', "AsyncExecutor", this.taskName + " : onPreExecute()");
        }
        String notImplemented = (String) this.task.owner + " : onPreExecute not implemented";
        if (VVMApplication.m) {
            C.g_2.s(new StringBuilder("VVM_"), VVMApplication.l, "/AsyncExecutor", notImplemented);
        }
        return A2.g_2.b;
    }
}
