/*
 * Passes each ready image source to the consumer, which must be set beforehand; the lock and count
 * are shared state.
 */
package app.camera2;

import core.ImageSource;
import util.Consumer;

public class SafeImageReader {
    public final Object lock = new Object();
    public int pendingCount;
    public Consumer consumer;

    public void onImageReady(ImageSource source) {
        consumer.accept(source);
    }
}
