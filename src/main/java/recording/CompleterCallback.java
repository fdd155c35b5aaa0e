/*
 * Completes its completer with null on the matching capture, then removes itself from the
 * session's config builder. Its done flag is shared with CancellationTask, so once either has run,
 * later matches do nothing.
 */
package recording;

import core.StreamSession;
import futures.Completer;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class CompleterCallback {
    public final AtomicBoolean done;
    public final Completer completer;
    public final StreamSession session;

    public CompleterCallback(AtomicBoolean done, Completer completer, StreamSession session) {
        this.done = done;
        this.completer = completer;
        this.session = session;
    }

    // Called with the tag bundle of each completed capture; the first one tagged with the
    // completer's hash completes it.
    public void onCaptureCompleted(Map<String, Object> tags) {
        // A missing tag, or a tag that is not an equal Integer, leaves everything unchanged.
        if (Integer.valueOf(completer.hashCode()).equals(tags.get("androidx.camera.video.VideoCapture.streamUpdate"))
                && done.compareAndSet(false, true)) {
            completer.set(null);
            session.configBuilder.removeListener(this);
        }
    }
}
