/*
 * Feeds player event batches into MetricsListener and checks what it reports to the platform media
 * metrics session. batch records an EventTime for each event id in AnalyticsCollector, sets those
 * ids in a FlagSet and lets TaskDispatcher update the listener from the player's state. The
 * listener posts each report as a CallbackTask into tasks rather than running it. sent reads the
 * queued payloads of one kind, flush runs them against the playback session and clears the queue,
 * and queue pushes a LoadData through queueTrackUpdate to fill the listener's pending format
 * slots.
 */
package app.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.metrics.*;
import android.net.ConnectivityManager;
import app.analytics.*;
import app.camera2.CallbackTask;
import app.collect.ImmutableList;
import app.datasource.*;
import app.load.LoadData;
import app.media.*;
import app.player.PlayerImpl;
import app.source.PeriodId;
import app.support.ValueHolder;
import player.PlaylistTimeline;
import source.MediaPeriodId;
import common.Period;
import java.net.UnknownHostException;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaybackMetricsTest {
  /**
   * A timeline whose getPeriod hands back the given Period unchanged, so it supplies no window
   * duration or live flag.
   */
  static Timeline tl(boolean empty) {
    return new Timeline() {
      public boolean isEmpty() { return empty; }
      public Period getPeriod(Object uid, Period out) { return out; }
    };
  }

  static final Timeline TL = tl(false);
  final Context ctx = RuntimeEnvironment.getApplication();
  final List<CallbackTask> tasks = new ArrayList<>();
  /**
   * The executor lambda captures every task the listener posts, so the tests decide when, and
   * whether, those tasks run.
   */
  final MetricsListener l = new MetricsListener(ctx,
      ctx.getSystemService(MediaMetricsManager.class).createPlaybackSession(), r -> tasks.add((CallbackTask) r));
  final AnalyticsCollector c = new AnalyticsCollector();
  final PlayerImpl p = new PlayerImpl();
  final PeriodId a = new PeriodId(), b = new PeriodId();

  void batch(EventTime t, int... ids) {
    FlagSet f = new FlagSet();
    for (int id : ids) {
      c.eventTimes.put(id, t);
      f.flags.put(id, true);
    }
    // Every id in one call shares the same EventTime, and all of them are handled as a single
    // batch.
    new TaskDispatcher(0, c, p).updatePlaybackMetrics(l, f);
  }

  void batch(int... ids) { batch(new EventTime(TL, a), ids); }

  // Runs each posted task on the platform session; returns the kinds in order and clears them.
  List<Integer> flush() {
    List<Integer> k = new ArrayList<>();
    for (CallbackTask t : tasks) {
      t.run();
      k.add(t.kind);
    }
    tasks.clear();
    return k;
  }

  <T> List<T> sent(int kind) {
    List<T> r = new ArrayList<>();
    // Unchecked cast: the caller picks T to match the payload of that kind, for example
    // PlaybackErrorEvent for 9 and TrackChangeEvent for 7.
    for (CallbackTask t : tasks) if (t.kind == kind) r.add((T) t.payload);
    return r;
  }

  static Format fmt(int height, UUID... drm) {
    Format f = new Format();
    f.height = height;
    // Each UUID becomes one SchemeData, so the format lists its DRM schemes in the given order.
    if (drm.length > 0) f.drmData = new DrmData(Arrays.stream(drm).map(SchemeData::new).toArray(SchemeData[]::new));
    return f;
  }

  void queue(PeriodId id, Format f, int type, int reason) {
    LoadData d = new LoadData();
    d.format = f;
    d.trackType = type;
    d.selectionReason = reason;
    // The period id goes into the EventTime, which decides the session id stored beside the
    // pending format.
    new TaskDispatcher(0, new EventTime(TL, id), d).queueTrackUpdate(l);
  }

  @Test public void batchUpdatesSessionAndReportsEachStep() {
    Format v = fmt(720, DrmSchemes.WIDEVINE_UUID);
    p.tracks = new Tracks(new ImmutableList(new TrackGroupInfo(new TrackGroup(v), 2, new boolean[] {true})));
    p.playbackState = 3;
    p.playWhenReady = true;
    l.currentAudioFormat = new Format();
    l.pendingError = new PlaybackError(2000, new InvalidResponseCodeException(404));
    l.pendingVideoFormat = new ValueHolder(v, 0, "1", 4);
    // One batch yields, in post order, an error event, two track changes (audio off, then the
    // pending 720-high video), one kind 8 payload, a state event and the metrics.
    batch(0, 2, 1011, 1028);
    PlaybackErrorEvent e = this.<PlaybackErrorEvent>sent(9).get(0);
    assertEquals(5, e.getErrorCode());
    assertEquals(404, e.getSubErrorCode());
    List<TrackChangeEvent> tc = sent(7);
    assertEquals(TrackChangeEvent.TRACK_TYPE_AUDIO, tc.get(0).getTrackType());
    assertEquals(TrackChangeEvent.TRACK_STATE_OFF, tc.get(0).getTrackState());
    assertEquals(720, tc.get(1).getHeight());
    assertEquals(3, this.<PlaybackStateEvent>sent(11).get(0).getState());
    PlaybackMetrics m = this.<PlaybackMetrics>sent(10).get(0);
    // Drm type 3 follows the Widevine scheme of the selected video track. TL supplies no duration,
    // so the media duration is -1.
    assertEquals(3, m.getDrmType());
    assertEquals(1, m.getAudioUnderrunCount());
    assertEquals(-1, m.getMediaDurationMillis());
    assertEquals(PlaybackMetrics.PLAYBACK_TYPE_VOD, m.getPlaybackType());
    // Once the tasks have run, the listener has dropped its audio format, its sessions and its
    // session id.
    assertEquals(Arrays.asList(9, 7, 7, 8, 11, 10), flush());
    assertNull(l.currentAudioFormat);
    assertTrue(l.sessionManager.sessions.isEmpty());
    assertNull(l.sessionId);
  }

  @Test public void timelineGivesMediaDurationAndPlaybackType() {
    for (boolean known : new boolean[] {true, false}) {
      // The item timeline answers only for its own uid. Keyed by a, the 5,000,000 us live window
      // gives 5000 ms and LIVE; keyed by b the lookup returns null, giving -1 and UNKNOWN.
      batch(new EventTime(item(known ? a : b, 5_000_000, true), a), 0, 1028);
      PlaybackMetrics m = this.<PlaybackMetrics>sent(10).get(0);
      assertEquals(known ? 5000 : -1, m.getMediaDurationMillis());
      assertEquals(known ? PlaybackMetrics.PLAYBACK_TYPE_LIVE : PlaybackMetrics.PLAYBACK_TYPE_UNKNOWN, m.getPlaybackType());
      tasks.clear();
    }
  }

  Set<?> ids(Timeline t, PeriodId id, int event) {
    batch(new EventTime(t, id), event);
    return l.sessionManager.sessions.keySet();
  }

  @Test public void sessionsFollowTimelineDiscontinuityAndRelease() {
    PeriodId c = new PeriodId();
    Timeline empty = tl(true);
    // The first batch opens session "1" for period a.
    batch(1);
    // An event for a new period b on the same timeline replaces "1" with "2".
    assertEquals(Set.of("2"), ids(TL, b, 0));
    // Period c with event 11 replaces it with "3".
    assertEquals(Set.of("3"), ids(TL, c, 11));
    // A further event for c keeps session "3".
    assertEquals(Set.of("3"), ids(TL, c, 0));
    // Switching to an empty timeline replaces the session with "4" and stores that timeline.
    assertEquals(Set.of("4"), ids(empty, c, 0));
    assertSame(empty, l.sessionManager.timeline);
    // Event 1028 leaves no session, and four metrics reports went out along the way.
    assertTrue(ids(TL, c, 1028).isEmpty());
    assertEquals(4, sent(10).size());
  }

  @Test public void drmTypeIsFirstKnownSchemeOfFirstSelectedTrack() {
    UUID x = UUID.randomUUID();
    Object[][] cases = {{DrmSchemes.WIDEVINE_UUID, 3}, {DrmSchemes.PLAYREADY_UUID, 2}, {DrmSchemes.CLEARKEY_UUID, 6}, {x, 1}};
    for (Object[] k : cases) {
      // Only the second format is selected. Its first scheme is random and unknown, so the second
      // scheme decides, and the unselected Widevine format is ignored. An unknown scheme alone
      // gives 1.
      TrackGroup g = new TrackGroup(fmt(-1, DrmSchemes.WIDEVINE_UUID), fmt(-1, x, (UUID) k[0]));
      p.tracks = new Tracks(new ImmutableList(new TrackGroupInfo(g, 2, new boolean[] {false, true})));
      batch(2);
      assertEquals(k[1], l.metricsBuilder.build().getDrmType());
    }
  }

  @Test public void pendingErrorGivesItsCodesOnce() {
    Throwable net = new HttpSourceException(new UnknownHostException(), 1);
    // Each case is {error code, cause, expected code, expected sub code}. An HTTP status cause
    // becomes the sub code, and the same unknown-host cause gives 6 while a network is active but
    // 3 when offline.
    Object[][] cases = {{2000, new InvalidResponseCodeException(503), 5, 503}, {1001, null, 20, 0}, {2000, net, 6, 0}, {2000, net, 3, 0}};
    for (Object[] k : cases) {
      // Offline for the last case.
      if (k == cases[3]) shadowOf(ctx.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
      l.pendingError = new PlaybackError((int) k[0], (Throwable) k[1]);
      batch(1);
      PlaybackErrorEvent e = this.<PlaybackErrorEvent>sent(9).get(0);
      assertEquals(k[2], e.getErrorCode());
      assertEquals(k[3], e.getSubErrorCode());
      assertNull(l.pendingError);
      flush();
    }
    // The error is cleared after one report, so a later batch sends no kind 9 event.
    batch(1);
    assertFalse(flush().contains(9));
  }

  @Test public void pendingVideoWaitsForHeightWhileAudioAndTextGoOut() {
    batch(1);
    flush();
    Format v = fmt(-1);
    // The video format has height -1, so it stays pending while the audio and text changes go out.
    queue(a, v, 2, 0);
    queue(a, new Format(), 1, 0);
    queue(a, new Format(), 3, 3);
    batch(1);
    List<TrackChangeEvent> tc = sent(7);
    assertEquals(TrackChangeEvent.TRACK_TYPE_AUDIO, tc.get(0).getTrackType());
    // Selection reason 0 is reported as INITIAL and reason 3 as ADAPTIVE.
    assertEquals(TrackChangeEvent.TRACK_CHANGE_REASON_INITIAL, tc.get(0).getTrackChangeReason());
    assertEquals(TrackChangeEvent.TRACK_TYPE_TEXT, tc.get(1).getTrackType());
    assertEquals(TrackChangeEvent.TRACK_CHANGE_REASON_ADAPTIVE, tc.get(1).getTrackChangeReason());
    assertEquals(Arrays.asList(7, 7), flush());
    assertNotNull(l.pendingVideoFormat);
    // Once the height is known, the next batch sends the video change and clears the slot.
    v.height = 480;
    batch(1);
    assertEquals(TrackChangeEvent.TRACK_TYPE_VIDEO, this.<TrackChangeEvent>sent(7).get(0).getTrackType());
    assertNull(l.pendingVideoFormat);
  }

  @Test public void stateIsDerivedAndSentOnlyOnChange() {
    // {playback state, playWhenReady, suppression}
    int[][] steps = {{1, 1, 0}, {3, 1, 0}, {3, 1, 0}, {2, 1, 0}, {2, 0, 0}, {3, 0, 0}, {3, 1, 1}, {2, 1, 1}, {4, 1, 0}, {1, 1, 0}, {2, 1, 0}};
    for (int[] s : steps) {
      p.playbackState = s[0];
      p.playWhenReady = s[1] == 1;
      p.playbackInfo.suppressionReason = s[2];
      // Each step is one batch of event 10, sent after setting the player fields.
      batch(10);
    }
    // Seeking, and then a playback error, each derive one further state.
    l.isSeeking = true;
    batch(10);
    p.playbackState = 3;
    p.playbackInfo.error = new PlaybackError(1001, null);
    batch(10);
    List<Integer> states = new ArrayList<>();
    for (Object e : sent(11)) states.add(((PlaybackStateEvent) e).getState());
    // Thirteen batches give only eleven state events, so two batches repeat the previous state and
    // send nothing. Exactly one kind 8 payload is sent.
    assertEquals(Arrays.asList(3, 6, 7, 4, 9, 10, 11, 12, 2, 5, 13), states);
    assertEquals(1, sent(8).size());
  }

  @Test public void queueTrackUpdatePutsFormatInTheSlotOfItsType() {
    Format f = new Format(), g = new Format();
    queue(a, f, 2, 3);
    // Type 2 fills the video slot, with the selection reason as code and the period's session id
    // as extra.
    assertSame(f, l.pendingVideoFormat.value);
    assertEquals(3, l.pendingVideoFormat.code);
    assertEquals(l.sessionManager.getSessionId(TL, a), l.pendingVideoFormat.extra);
    // Type 0 also lands in the video slot, and period b gets session "2".
    queue(b, g, 0, 0);
    assertSame(g, l.pendingVideoFormat.value);
    assertEquals("2", l.pendingVideoFormat.extra);
    queue(a, f, 1, 0);
    queue(a, g, 3, 0);
    // A null period id does not replace the audio slot, which still holds f.
    queue(null, g, 1, 0);
    assertSame(f, l.pendingAudioFormat.value);
    assertSame(g, l.pendingTextFormat.value);
  }

  static Timeline item(Object uid, long durationUs, boolean live) {
    return new Timeline() {
      public boolean isEmpty() { return false; }
      public Period getPeriod(Object u, Period out) {
        // Any other uid gets null, which leaves the metrics without a duration.
        if (!uid.equals(u)) return null;
        out.windowDurationUs = durationUs;
        out.windowIsLive = live;
        return out;
      }
    };
  }

  @Test public void nextPlaylistItemsMetricsCarryItsTimelineFacts() {
    Timeline playlist = new PlaylistTimeline(item("x", 42_000_000, false), item("y", -9223372036854775807L, true));
    PeriodId y = new MediaPeriodId("y", -1, 1);
    // The first metrics carry x's facts: 42,000,000 us is 42000 ms, and the item is not live, so
    // the type is VOD.
    batch(new EventTime(playlist, new MediaPeriodId("x", -1, 0)), 0);
    // The second metrics carry y's facts: its duration reports as -1 and the item is live.
    batch(new EventTime(playlist, y), 11);
    batch(new EventTime(playlist, y), 1028);
    List<PlaybackMetrics> m = sent(10);
    assertEquals(42000, m.get(0).getMediaDurationMillis());
    assertEquals(PlaybackMetrics.PLAYBACK_TYPE_VOD, m.get(0).getPlaybackType());
    assertEquals(-1, m.get(1).getMediaDurationMillis());
    assertEquals(PlaybackMetrics.PLAYBACK_TYPE_LIVE, m.get(1).getPlaybackType());
  }
}
