/*
 * A thin wrapper that posts tasks to one Handler; post returns false when the handler's looper is
 * exiting.
 */
package e3;

import android.os.Handler;

public class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable task) {
        return handler.post(task);
    }
}
