/*
 * A one-shot latch: the first signal releases every waiter, and later signals change nothing.
 */
package e3;

import java.util.concurrent.CountDownLatch;

// Signals that the audio manager is set.
public class AudioManagerReady {
    public final CountDownLatch latch = new CountDownLatch(1);

    public void signal() {
        latch.countDown();
    }
}
