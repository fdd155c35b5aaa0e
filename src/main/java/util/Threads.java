/*
 * Main-thread helpers that compare the current thread's Looper with the main Looper.
 */
package util;

import android.os.Handler;
import android.os.Looper;

public final class Threads {
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Not in application's main thread");
    }

    public static void runOnMainThread(Runnable task) {
        // On the main thread the task runs synchronously before this method returns; on any other
        // thread it is posted and runs later, in queue order.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else new Handler(Looper.getMainLooper()).post(task);
    }
}
