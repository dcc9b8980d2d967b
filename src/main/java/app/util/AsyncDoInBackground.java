package app.util;

import com.att.mobile.android.vvm.VVMApplication;

/**
 * Runs the task's onTaskRun body and returns A2.g_2.b. It logs only when VVMApplication.m is set.
 */
public final class AsyncDoInBackground extends G2.j implements M2.p_2 {
    public final String taskName;
    public final ReceiverHolder task;

    public AsyncDoInBackground(String taskName, ReceiverHolder task, E2.d_2 completion) {
        this.taskName = taskName;
        this.task = task;
        super(completion);
    }

    @Override
    public final E2.d_2 a(E2.d_2 completion, Object value) {
        return new AsyncDoInBackground(this.taskName, this.task, completion);
    }

    @Override
    public final Object f(Object scope, Object completion) {
        return ((AsyncDoInBackground) a((E2.d_2) completion, (U2.t_2) scope)).h(A2.g_2.b);
    }

    @Override
    public final Object h(Object result) {
        com.bumptech.glide.d_2.Q(result);
        if (VVMApplication.m) {
            C.g_2.r(new StringBuilder("VVM_"), VVMApplication.l, '/', "AsyncExecutor", this.taskName + " : doInBackground()");
        }
        this.task.onTaskRun();
        return A2.g_2.b;
    }
}
