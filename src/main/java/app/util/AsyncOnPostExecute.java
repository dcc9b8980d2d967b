package app.util;

import com.att.mobile.android.vvm.VVMApplication;

/**
 * Runs the task's onPostExecute, whose default in ReceiverHolder only logs. It returns A2.g_2.b.
 */
public final class AsyncOnPostExecute extends G2.j implements M2.p_2 {
    public final String taskName;
    public final ReceiverHolder task;

    public AsyncOnPostExecute(String taskName, ReceiverHolder task, E2.d_2 completion) {
        this.taskName = taskName;
        this.task = task;
        super(completion);
    }

    @Override
    public final E2.d_2 a(E2.d_2 completion, Object value) {
        return new AsyncOnPostExecute(this.taskName, this.task, completion);
    }

    @Override
    public final Object f(Object scope, Object completion) {
        return ((AsyncOnPostExecute) a((E2.d_2) completion, (U2.t_2) scope)).h(A2.g_2.b);
    }

    @Override
    public final Object h(Object result) {
        com.bumptech.glide.d_2.Q(result);
        if (VVMApplication.m) {
            C.g_2.r(new StringBuilder("VVM_"), VVMApplication.l, '/', "AsyncExecutor", this.taskName + " : onPostExecute()");
        }
        this.task.onPostExecute();
        return A2.g_2.b;
    }
}
