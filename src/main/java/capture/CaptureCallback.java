package capture;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class CaptureCallback {
    public boolean aborted;
    public CallbackHolder callbacks;
    public Future captureFuture;
    public final CompletableFuture<Void> completeFuture = new CompletableFuture<>();

    public void markCaptureComplete() {
        completeFuture.complete(null);
    }
}
