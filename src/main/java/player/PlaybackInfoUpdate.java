/*
 * Mutable update record that pairs a PlaybackInfo with acknowledgement and discontinuity details.
 */
package player;

public class PlaybackInfoUpdate {
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public PlaybackInfo playbackInfo;
}
