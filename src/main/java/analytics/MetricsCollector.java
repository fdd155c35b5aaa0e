/*
 * Base holder of the platform playback session that metrics are reported to.
 */
package analytics;

import android.media.metrics.PlaybackSession;

public class MetricsCollector {
    public PlaybackSession playbackSession;
}
