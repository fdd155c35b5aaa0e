/*
 * Holds a mutable player.ComponentListener reference.
 */
package renderer;

import player.ComponentListener;

public class AudioEventDispatcher {
    public ComponentListener listener;
}
