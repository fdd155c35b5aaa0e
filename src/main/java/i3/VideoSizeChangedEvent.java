/*
 * Wraps one video size and forwards it to onVideoSizeChanged on each listener it is applied to,
 * for example through PlayerImpl.ListenerSet.sendEvent.
 */
package i3;

import java.util.function.Consumer;

// Tells each player listener the new video size.
public class VideoSizeChangedEvent implements Consumer<Object> {
    public final b3.VideoSize size;

    public VideoSizeChangedEvent(b3.VideoSize size) {
        this.size = size;
    }

    @Override
    public void accept(Object listener) {
        ((Listener) listener).onVideoSizeChanged(size);
    }

    public interface Listener {
        void onVideoSizeChanged(b3.VideoSize size);
    }
}
