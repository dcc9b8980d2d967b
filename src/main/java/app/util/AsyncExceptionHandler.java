package app.util;

import android.util.Log;

import com.att.mobile.android.vvm.VVMApplication;

/**
 * Logs exceptions thrown by an executed task, tagged with its name. When VVMApplication.m is false
 * they are dropped without output.
 */
public final class AsyncExceptionHandler extends E2.a_2 implements U2.s_2 {
    public final String taskName;

    public AsyncExceptionHandler(String taskName) {
        U2.r_2 key = U2.r_2.a;
        this.taskName = taskName;
        super(key);
    }

    @Override
    public final void M(E2.i context, Throwable throwable) {
        if (VVMApplication.m) {
            Log.e("VVM_" + VVMApplication.l + "/AsyncExecutor", this.taskName + " : exception was thrown", throwable);
        }
    }
}
