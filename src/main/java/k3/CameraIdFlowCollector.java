/*
 * Holds the state that a release step checks: an atomic running flag and the collector's job.
 */
package k3;

import java.util.concurrent.atomic.AtomicBoolean;

// The camera-ID flow collector: its running flag and its job. It runs from creation, so release's
// compareAndSet(true, false) stops it once.
public class CameraIdFlowCollector {
    public final AtomicBoolean running = new AtomicBoolean(true);
    public Object job;
}
