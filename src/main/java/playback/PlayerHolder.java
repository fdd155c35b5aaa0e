/*
 * Mutable holder for one app.player.PlayerImpl reference, set and read directly.
 */
package playback;

import app.player.PlayerImpl;

public class PlayerHolder {
    public PlayerImpl player;
}
