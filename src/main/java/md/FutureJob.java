/*
 * Job cancellation becomes future.cancel(true), which may interrupt the task if it is running.
 */
package md;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

// A running collection job backed by a future.
public class FutureJob implements Job {
    public final Future future;

    public FutureJob(Future future) {
        this.future = future;
    }

    @Override
    public void cancel(CancellationException cause) {
        future.cancel(true);
    }
}
