/*
 * Callback that updates a listener's playback metrics from a set of flags.
 */
package app.util;

import app.media.FlagSet;

public interface IterationListener {
    void updatePlaybackMetrics(Object listener, FlagSet flags);
}
