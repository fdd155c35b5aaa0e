/*
 * A future-like result: addListener registers a callback with the executor that runs it, and get
 * returns the value or throws.
 */
package app.result;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public interface PendingResult {
    void addListener(Runnable listener, Executor executor);

    Object get() throws InterruptedException, ExecutionException;
}
