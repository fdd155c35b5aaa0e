/*
 * Shares one lock object, a plain released flag, and a State whose AtomicReference lets the
 * resource be read or swapped atomically without taking the lock.
 */
package z;

import java.util.concurrent.atomic.AtomicReference;

// A one-shot releasable resource: a lock, the released flag and the resource.
public class OneShotResource {
    public final Object lock = new Object();
    public boolean released;
    public final State state = new State();

    public static class State {
        public final AtomicReference<Object> resource = new AtomicReference<>();
    }
}
