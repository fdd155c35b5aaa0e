/*
 * Holds one i3.ComponentListener in a public mutable field and has no logic.
 */
package e4;

// The video renderer's event dispatcher.
public class VideoRendererEventDispatcher {
    public i3.ComponentListener listener;
}
