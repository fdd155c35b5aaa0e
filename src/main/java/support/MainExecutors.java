/*
 * mainThread returns an Executor that posts every task to the main looper and never runs it
 * inline.
 */
package support;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class MainExecutors {
    public static Executor mainThread() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
