/*
 * A cancellable unit of work that takes a CancellationException as the cause.
 */
package md;

import java.util.concurrent.CancellationException;

// A job.
public interface Job {
    void cancel(CancellationException cause);
}
