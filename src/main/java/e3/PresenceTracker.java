/*
 * Holds untyped state fields; stopped is an AtomicBoolean starting false, shared safely across
 * threads.
 */
package e3;

import java.util.concurrent.atomic.AtomicBoolean;

// The camera presence tracker: its stopped flag, queue, camera-ID collector and lazy resource.
public class PresenceTracker {
    public final AtomicBoolean stopped = new AtomicBoolean();
    public Object queue;
    public Object collector;
    public Object resource;
}
