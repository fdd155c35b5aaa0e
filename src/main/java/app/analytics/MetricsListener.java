/*
 * Builds platform playback metrics for one session at a time. The session manager calls back into
 * this listener when a session becomes current, which starts a builder and fills it from the
 * timeline. Track changes are sent through the executor as they happen. onSessionFinished sends
 * the collected metrics and clears the state so the next current session can start.
 */
package app.analytics;

import analytics.MetricsCollector;
import android.content.Context;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import android.os.SystemClock;
import app.camera2.CallbackTask;
import app.media.Format;
import app.media.PlaybackError;
import app.media.Timeline;
import app.source.PeriodId;
import app.support.ValueHolder;
import common.Period;
import java.util.concurrent.Executor;

public class MetricsListener extends MetricsCollector {
    public final SessionManager sessionManager = new SessionManager();
    public final Context context;
    public final Executor executor;
    /**
     * Taken at construction; event times are reported relative to it.
     */
    public final long startTimeMs = SystemClock.elapsedRealtime();
    // Id of the session whose metrics are being collected, or null.
    public String sessionId;
    public PlaybackMetrics.Builder metricsBuilder;
    public int eventCount, loadErrorType, networkType, reportedState;
    public PlaybackError pendingError;
    public boolean metricsChanged, isSeeking, hasPlayerError;
    public Format currentVideoFormat, currentAudioFormat, currentTextFormat;
    public ValueHolder pendingVideoFormat, pendingAudioFormat, pendingTextFormat;

    public MetricsListener(Context context, PlaybackSession session, Executor executor) {
        this.context = context;
        this.playbackSession = session;
        this.executor = executor;
        sessionManager.listener = this;
    }

    public void updateTimeline(Timeline timeline, PeriodId periodId) {
        Period period = new Period();
        // Without a period, or when the timeline no longer has it, the builder is left untouched.
        if (periodId == null || timeline.getPeriod(Session.uid(periodId), period) == null) return;
        // Integer division converts microseconds to milliseconds, e.g. 5,000,500 us becomes 5000
        // ms; the sentinel duration is never reported.
        if (period.windowDurationUs != -9223372036854775807L) metricsBuilder.setMediaDurationMillis(period.windowDurationUs / 1000);
        metricsBuilder.setPlaybackType(period.windowIsLive ? PlaybackMetrics.PLAYBACK_TYPE_LIVE : PlaybackMetrics.PLAYBACK_TYPE_VOD);
        metricsChanged = true;
    }

    public void reportTrackChange(int trackType, long elapsedRealtimeMs, Format format, int reason) {
        TrackChangeEvent.Builder builder = new TrackChangeEvent.Builder(trackType).setTimeSinceCreatedMillis(elapsedRealtimeMs - startTimeMs);
        if (format != null) {
            // Reasons 1 to 3 are shifted up by one, so 2 becomes 3; any other reason, including 0,
            // is sent as 1.
            builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON).setTrackChangeReason(reason >= 1 && reason <= 3 ? reason + 1 : 1);
            if (format.mimeType != null) builder.setSampleMimeType(format.mimeType);
            if (format.height != -1) builder.setHeight(format.height);
        } else {
            builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
        }
        metricsChanged = true;
        executor.execute(new CallbackTask(7, this, builder.build()));
    }

    public boolean canReport(ValueHolder pending) {
        // True only when a session is tracked and the pending value was tagged with that same
        // session id.
        return pending != null && sessionId != null && sessionId.equals(pending.extra);
    }

    public void onSessionFinished(EventTime eventTime, String id) {
        // Finishing any other session leaves the tracked metrics alone.
        if (!id.equals(sessionId)) return;
        if (metricsBuilder != null) {
            // Event 1011 counts audio underruns.
            executor.execute(new CallbackTask(10, this, metricsBuilder.setAudioUnderrunCount(eventCount).build()));
        }
        // Clearing sessionId lets the next makeCurrent start a fresh builder.
        metricsBuilder = null;
        sessionId = null;
        eventCount = 0;
    }
}
