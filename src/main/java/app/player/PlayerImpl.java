/*
 * Player state bound to one looper thread: the looper captured at construction, the current
 * playback info, tracks and state flags. The public getters call verifyThread first, so calls from
 * another thread throw instead of reading unsynchronized fields. updatePlaybackInfo swaps in new
 * playback info and, when analytics is set, compares old and new to decide which events to send.
 */
package app.player;

import analytics.EventAction;
import android.os.Looper;
import app.analytics.AnalyticsCollector;
import app.media.Player;
import app.media.Timeline;
import app.media.Tracks;
import common.Period;
import java.util.ArrayList;
import java.util.List;
import player.PlaybackInfo;
import player.PlaylistTimeline;

public class PlayerImpl implements Player {
    /**
     * Falls back to the main looper when the constructing thread has none, so a player built off a
     * looper thread is bound to the main thread.
     */
    public final Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
    public PlaybackInfo playbackInfo = new PlaybackInfo();
    public final List sourceHolders = new ArrayList();
    public final Period period = new Period();
    public Object eventTarget;
    public AnalyticsCollector analytics;
    public Tracks tracks;
    public media.MediaDetails mediaDetails;
    // 1 idle, 2 buffering, 3 ready, 4 ended.
    public int playbackState = 1;
    public boolean playWhenReady, pendingDiscontinuity;
    public int pendingOperationAcks, pendingDiscontinuityReason, maskingWindowIndex = -1;
    public long maskingWindowPositionMs;

    public void verifyThread() {
        if (Looper.myLooper() != looper) throw new IllegalStateException("Player is accessed on the wrong thread");
    }

    public Tracks getTracks() {
        verifyThread();
        return tracks;
    }

    public int getPlaybackState() {
        verifyThread();
        return playbackState;
    }

    public boolean getPlayWhenReady() {
        verifyThread();
        return playWhenReady;
    }

    // The masking index when set, else the playlist child that holds the playing period.
    public int currentWindowIndex() {
        if (maskingWindowIndex != -1) return maskingWindowIndex;
        Timeline timeline = playbackInfo.timeline;
        // No timeline, or an empty one, maps to window 0.
        if (timeline == null || timeline.isEmpty()) return 0;
        Timeline[] windows = ((PlaylistTimeline) timeline).timelines;
        for (int i = 0; i < windows.length; i++) {
            // getPeriod fills the shared period field; the first child that knows the uid wins, so
            // a uid held by the second child gives 1.
            if (windows[i].getPeriod(playbackInfo.periodId.periodUid, period) != null) return i;
        }
        return 0;
    }

    // Replaces the playback info and sends the analytics events: 0 for a new timeline, 11 for a
    // position discontinuity.
    public void updatePlaybackInfo(PlaybackInfo newInfo, int reason, boolean positionDiscontinuity, int discontinuityReason, long discontinuityWindowStartPositionUs, int oldMaskingWindowIndex) {
        PlaybackInfo old = playbackInfo;
        playbackInfo = newInfo;
        // The new info is installed even when no analytics collector is set; only the events are
        // skipped.
        if (analytics == null) return;
        // Reference comparison: a distinct Timeline object counts as a change even if it equals
        // the old one.
        if (old.timeline != newInfo.timeline) {
            analytics.sendEvent(analytics.eventTimeFor(newInfo.periodId), 0, new EventAction(0));
        }
        if (positionDiscontinuity) {
            analytics.sendEvent(analytics.eventTimeFor(newInfo.periodId), 11, new EventAction(11));
        }
    }
}
