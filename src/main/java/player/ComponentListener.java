/*
 * Holds a public app.player.PlayerImpl reference that its creator assigns.
 */
package player;

public class ComponentListener {
    public app.player.PlayerImpl player;
}
