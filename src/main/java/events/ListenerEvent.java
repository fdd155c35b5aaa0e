/*
 * An event that applies itself to an untyped listener.
 */
package events;

public interface ListenerEvent {
    void applyTo(Object listener);
}
