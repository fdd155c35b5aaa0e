/*
 * Runs a delegate after changing the priority of the thread that calls run; the priority is not
 * restored afterwards.
 */
package app.camera2;

import android.os.Process;

// Raises the calling thread's priority before running the delegate.
public final class PriorityRunnable implements Runnable {
    public final int priorityMode;
    public final Runnable delegate;

    public PriorityRunnable(int priorityMode, Runnable delegate) {
        this.priorityMode = priorityMode;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        // Mode 0 uses -3, just above the default priority of 0. Every other mode value takes the
        // audio priority.
        switch (this.priorityMode) {
            case 0: {
                Process.setThreadPriority(-3);
                this.delegate.run();
                break;
            }
            default: {
                // -16 is THREAD_PRIORITY_AUDIO.
                Process.setThreadPriority(-16);
                this.delegate.run();
                break;
            }
        }
    }
}
