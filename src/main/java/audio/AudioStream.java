/*
 * Stream flags: closed is atomic for use across threads, while started is a plain field.
 */
package audio;

import java.util.concurrent.atomic.AtomicBoolean;

public class AudioStream {
    // Once closed, the stream delivers no more data.
    public final AtomicBoolean closed = new AtomicBoolean();
    public boolean started;
}
