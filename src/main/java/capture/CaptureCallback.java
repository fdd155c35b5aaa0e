/*
 * Tracks one capture through two futures: captureFuture completes when the image is captured, and
 * completeFuture when the whole capture is marked complete. Repeated calls have no further effect.
 */
package capture;

import java.util.concurrent.CompletableFuture;

public class CaptureCallback {
    public boolean aborted;
    public CallbackHolder callbacks;
    public final CompletableFuture<Void> captureFuture = new CompletableFuture<>();
    public final CompletableFuture<Void> completeFuture = new CompletableFuture<>();

    public void onImageCaptured() {
        captureFuture.complete(null);
    }

    public void markCaptureComplete() {
        completeFuture.complete(null);
    }
}
