/*
 * Creates a fresh platform playback-state event builder on each call.
 */
package app.analytics;

import android.media.metrics.PlaybackStateEvent;

public final class StateEvents {
    public static PlaybackStateEvent.Builder newStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }
}
