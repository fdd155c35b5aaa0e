/*
 * Holds a public PlayerImpl reference that its creator assigns.
 */
package i3;

// The player's component listener.
public class ComponentListener {
    public PlayerImpl player;
}
