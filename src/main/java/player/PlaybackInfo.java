/*
 * Mutable playback snapshot: timeline, current period id, requested and current positions, error
 * and suppression reason.
 */
package player;

import app.media.Timeline;
import source.MediaPeriodId;

public class PlaybackInfo {
    public Timeline timeline;
    public MediaPeriodId periodId;
    public long requestedPositionUs, positionUs;
    public app.media.PlaybackError error;
    public int suppressionReason;
}
