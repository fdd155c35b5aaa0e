/*
 * A Runnable chosen by kind. Kind 1 marks the shared done flag and detaches the CompleterCallback
 * from the session's config builder, and any other kind does nothing. Because done is set first, a
 * late onCaptureCompleted fails its compareAndSet and leaves the completer alone.
 */
package recording;

import core.StreamSession;
import java.util.concurrent.atomic.AtomicBoolean;

public class CancellationTask implements Runnable {
    public final AtomicBoolean done;
    public final StreamSession session;
    public final CompleterCallback callback;
    public final int kind;

    public CancellationTask(AtomicBoolean done, StreamSession session, CompleterCallback callback, int kind) {
        this.done = done;
        this.session = session;
        this.callback = callback;
        this.kind = kind;
    }

    @Override public void run() {
        switch (kind) {
            case 1:
                done.set(true);
                session.configBuilder.removeListener(callback);
        }
    }
}
