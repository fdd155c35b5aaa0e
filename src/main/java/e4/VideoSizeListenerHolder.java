/*
 * Holds one Listener that receives b3.VideoSize values through onVideoSizeChanged.
 */
package e4;

// Holds the listener that receives the new video size.
public class VideoSizeListenerHolder {
    public Listener listener;

    public interface Listener {
        void onVideoSizeChanged(b3.VideoSize size);
    }
}
