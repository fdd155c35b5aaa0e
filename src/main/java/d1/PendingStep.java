/*
 * Pairs a done flag with the Future through which the step may be cancelled.
 */
package d1;

import java.util.concurrent.Future;

// A pending, cancellable step.
public class PendingStep {
    public boolean done;
    public Future future;
}
