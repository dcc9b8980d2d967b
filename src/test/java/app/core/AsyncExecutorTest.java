/*
 * Checks that AsyncExecutor runs a task's background step off the main thread and its post-execute
 * step on it, logging each stage in order. It also checks that a task throwing in the background
 * is logged as an error and later tasks still run. Task records its threads and opens a latch when
 * finished, await drives the Robolectric main looper until that latch opens, and logged reads back
 * one task's executor log lines.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.util.AsyncExecutor;
import app.util.BackgroundTask;

import com.att.mobile.android.vvm.VVMApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AsyncExecutorTest {

    /**
     * The latch opens after post-execute, or for a failing task just before the throw, so waiting
     * never depends on post-execute running after a failure.
     */
    static final class Task extends BackgroundTask {
        final CountDownLatch done = new CountDownLatch(1);
        final boolean fail;
        Thread ranOn;
        Thread postedOn;

        Task(String name, boolean fail) {
            super(name);
            this.fail = fail;
        }

        @Override
        public void onTaskRun() {
            ranOn = Thread.currentThread();
            if (fail) {
                done.countDown();
                throw new IllegalStateException("task failed");
            }
        }

        @Override
        public void onPostExecute() {
            super.onPostExecute();
            postedOn = Thread.currentThread();
            done.countDown();
        }
    }

    // Pre- and post-execute run on the main looper, which runs only while the test idles it.
    private static boolean await(CountDownLatch done) throws InterruptedException {
        // At most 250 waits of 20 ms, about five seconds, with the main looper idled after each
        // miss so queued pre- and post-execute callbacks get to run.
        for (int i = 0; i < 250 && !done.await(20, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getCount() == 0;
    }

    private static List<String> logged(String name) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VVM_" + VVMApplication.logTag + "/AsyncExecutor")) {
            if (item.msg.startsWith(name + " : ")) {
                // Strips the task name plus the three characters of " : ", so "Ordered :
                // doInBackground()" becomes "doInBackground()"; error-level lines gain an "E "
                // prefix so the failure test can tell them apart.
                lines.add((item.type == Log.ERROR ? "E " : "") + item.msg.substring(name.length() + 3));
            }
        }
        return lines;
    }

    @Test
    public void runsOffMainThreadInOrderAndPostsOnMain() throws Exception {
        VVMApplication.loggingEnabled = true;
        Task task = new Task("Ordered", false);
        AsyncExecutor.execute(task);
        assertTrue(await(task.done));
        assertNotSame(Looper.getMainLooper().getThread(), task.ranOn);
        assertSame(Looper.getMainLooper().getThread(), task.postedOn);
        assertEquals("[onPreExecute(), onPreExecute not implemented, doInBackground(), onPostExecute(),"
                + " onPostExecute not implemented]", logged("Ordered").toString());
    }

    @Test
    public void failingTaskIsLoggedAndLaterTasksRun() throws Exception {
        VVMApplication.loggingEnabled = true;
        Task failing = new Task("Failing", true);
        AsyncExecutor.execute(failing);
        assertTrue(await(failing.done));
        Task next = new Task("Next", false);
        AsyncExecutor.execute(next);
        assertTrue(await(next.done));
        // The failing task opens its latch before it throws, so the executor may log the exception
        // after await has returned; this polls for up to a second, 50 tries of 20 ms.
        for (int i = 0; i < 50 && !logged("Failing").contains("E exception was thrown"); i++) {
            Thread.sleep(20);
        }
        assertEquals("[onPreExecute(), onPreExecute not implemented, doInBackground(), E exception was thrown]",
                logged("Failing").toString());
    }
}
