/*
 * Callback that queues a track update for a listener.
 */
package app.util;

public interface ListenerEvent {
    void queueTrackUpdate(Object listener);
}
