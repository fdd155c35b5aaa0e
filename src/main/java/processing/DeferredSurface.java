/*
 * A Surface slot that is handed out as a pending result before the Surface exists. provide
 * completes it with a Surface, and fail completes it with an error.
 */
package processing;

import android.view.Surface;
import app.result.PendingResult;
import futures.Completer;
import futures.CompleterAttacher;
import helpers.FutureAdapter;

public class DeferredSurface implements CompleterAttacher {
    public Completer completer;
    // getFuture calls onStreamUpdate at once, so completer is set when this is built.
    public final PendingResult future = FutureAdapter.getFuture(this);

    @Override
    public Object onStreamUpdate(Completer completer) {
        this.completer = completer;
        // FutureAdapter keeps this string as the completer's tag.
        return "DeferredSurface";
    }

    public PendingResult getSurfaceFuture() {
        return future;
    }

    public void provide(Surface surface) {
        completer.set(surface);
    }

    public void fail(Throwable error) {
        completer.setException(error);
    }
}
