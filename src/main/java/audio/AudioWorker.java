/*
 * Pairs an executor with an atomic released flag that other threads can read and set.
 */
package audio;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioWorker {
    public final AtomicBoolean released = new AtomicBoolean();
    public final ExecutorService executor;

    public AudioWorker(ExecutorService executor) {
        this.executor = executor;
    }
}
