/*
 * An empty message type with no fields or methods.
 */
package player;

public class PlayerMessage {
}
