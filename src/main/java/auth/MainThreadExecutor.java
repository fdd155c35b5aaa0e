/*
 * Executor that queues each command on a Handler, so commands run on that handler's looper thread
 * in posting order rather than on the caller's thread.
 */
package auth;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Posts tasks to a handler: the main looper's by default, or the one given.
 */
public final class MainThreadExecutor implements Executor {
    /**
     * 0 marks the main-looper handler made by the no-argument constructor; 1 marks a handler
     * passed in.
     */
    public final int mode;
    public final Handler handler;

    public MainThreadExecutor() {
        this.mode = 0;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                // Throws NullPointerException for a null command before anything is posted; the
                // mode-1 branch posts without this check.
                command.getClass();
                this.handler.post(command);
                return;
            default:
                this.handler.post(command);
                return;
        }
    }

    public MainThreadExecutor(b8.LooperHandler handler) {
        this.mode = 1;
        this.handler = handler;
    }

}
