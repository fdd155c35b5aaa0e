/*
 * An empty message type with no state or behaviour of its own.
 */
package i3;

public class PlayerMessage {
}
