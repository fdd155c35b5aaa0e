/*
 * Exercises player-side dispatch kinds: playback-info updates through CallbackTask kind 6,
 * listener events and track entries through Dispatcher, and load events and codec scoring through
 * TaskDispatcher. It also covers subtitle samples, audio renderer analytics and audio routing.
 * Listener methods, handler messages and the P subclass all append to got, so each test compares
 * one ordered list. Handler messages go to the main looper and appear only after it is idled.
 */
package app.camera2;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.media.*;
import android.os.*;
import app.camera.*;
import app.codec.*;
import app.drm.*;
import app.load.*;
import app.media.Format;
import app.media.Timeline;
import app.player.PlayerImpl;
import app.source.*;
import audiosink.*;
import common.Period;
import java.util.*;
import media.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import player.*;
import source.MediaPeriodId;
import subtitles.*;
import text.CueBatch;

@RunWith(RobolectricTestRunner.class)
public class PlayerEventsTest implements PlayerListener {
    final List<Object> got = new ArrayList<>();
    final Handler main = new Handler(Looper.getMainLooper(), m -> got.add(m.obj));
    /**
     * E is an empty playlist. C is a non-empty timeline whose period starts 500,000 µs into its
     * window.
     */
    static final Timeline E = new PlaylistTimeline(), C = new Timeline() {
        public boolean isEmpty() { return false; }
        public Period getPeriod(Object uid, Period p) { p.positionInWindowUs = 500_000; return p; }
    };

    /**
     * Records every argument of updatePlaybackInfo except the reason, then applies the update
     * normally.
     */
    class P extends PlayerImpl {
        public void updatePlaybackInfo(PlaybackInfo i, int r, boolean c, int d, long pos, int w) {
            got.addAll(asList(i, c, d, pos, w));
            super.updatePlaybackInfo(i, r, c, d, pos, w);
        }
    }

    static PlaybackInfo info(Timeline t, String uid, long req, long pos) {
        var i = new PlaybackInfo();
        i.timeline = t;
        i.periodId = new MediaPeriodId(uid, -1, 0);
        i.requestedPositionUs = req;
        i.positionUs = pos;
        return i;
    }

    static void update(P p, int acks, boolean disc, PlaybackInfo i) {
        var u = new PlaybackInfoUpdate();
        u.operationAcks = acks;
        u.positionDiscontinuity = disc;
        // Every update uses discontinuity reason 2, which appears as the third recorded value.
        u.discontinuityReason = 2;
        u.playbackInfo = i;
        new CallbackTask(6, p, u).run();
    }

    @Test public void playbackUpdate() {
        var p = new P();
        var t = new PlaylistTimeline(E, C);
        p.playbackInfo = info(t, "a", 0, 0);
        var h = new SourceHolder();
        p.sourceHolders.addAll(asList(new SourceHolder(), h));
        p.pendingOperationAcks = 2;
        PlaybackInfo i = info(t, "b", 2_000_000, 0), j = info(E, "b", 0, 0);
        // With two acks pending, the first update only counts down and keeps its discontinuity.
        // The second reaches zero and applies i with that discontinuity.
        update(p, 1, true, i);
        update(p, 1, false, i);
        // The playlist's second child timeline is handed to the second source holder.
        assertSame(C, h.timeline);
        // Emptied, not moved: mask cleared, discontinuity dropped.
        p.maskingWindowIndex = 3;
        update(p, 0, true, j);
        got.add(p.maskingWindowIndex);
        // Requested 2,000,000 plus C's 500,000 offset gives 2,500,000 in window 1. On the empty
        // timeline the discontinuity is dropped, the position is the large negative value shown,
        // the window is -1, and the mask goes from 3 to -1.
        assertEquals(asList(i, true, 2, 2_500_000L, 1, j, false, 2, -9223372036854775807L, -1, -1), got);
        p.sourceHolders.remove(h);
        // With one holder left for a two-child timeline, the update is expected to reject the
        // mismatch.
        assertThrows(IllegalArgumentException.class, () -> update(p, 0, false, i));
    }

    public void onMediaDetailsChanged(MediaDetails d) { got.add(d); }
    public void onAudioSettingsChanged(AudioSettings s) { got.add(s); }
    public void onCues(CueBatch c) { got.add(c); }
    public void onPlaybackSettingsChanged(PlaybackSettings s) { got.add(s); }

    @Test public void listenerEventsAndTracks() {
        var holder = new playback.PlayerHolder();
        holder.player = new PlayerImpl();
        var md = holder.player.mediaDetails = new MediaDetails();
        var sent = asList(md, new AudioSettings(), new CueBatch(), holder, new PlaybackSettings());
        // Kinds 25 to 29 each call one listener method with their payload. Kind 28, given a
        // holder, reports the holder's player media details, which is why md goes in slot 3.
        for (int k = 0; k < 5; k++) new Dispatcher(25 + k, sent.get(k)).applyTo(this);
        sent.set(3, md);
        assertEquals(sent, got);
        // Builds one entry per track of the two-track group, all on renderer 3. The second entry
        // takes track index 1 and support 1 from the array.
        var l = new Dispatcher(0, null).buildEntries(3, new TrackGroup(2), new int[] {4, 1});
        var e = (tracks.TrackEntry) l.get(1);
        assertEquals(asList(2, 3, 1, 1), asList(l.size(), e.rendererIndex, e.trackIndex, e.formatSupport));
    }

    @Test public void formatChangeAndCodecScore() {
        var d = new DrmEventDispatcher();
        d.windowIndex = 4;
        d.periodId = new PeriodId();
        var data = new LoadData();
        // Kind 0 calls the source listener with the dispatcher's window index, its period id and
        // the load data.
        new TaskDispatcher(0, d, data).accept((SourceEventListener) (w, id, ld) -> got.addAll(asList(w, id, ld)));
        assertEquals(asList(4, d.periodId, data), got);
        // A Dolby Vision format scores 1 against an HEVC codec that fits its height, and 0 when
        // its height of 300 exceeds the 200 limit. Against AVC it scores 0.
        assertEquals(asList(1, 0, 0), asList(score("video/hevc", 100), score("video/hevc", 300), score("video/avc", 100)));
    }

    static int score(String mime, int height) {
        var f = new Format();
        f.mimeType = "video/dolby-vision";
        f.height = height;
        var c = new CodecInfo();
        c.mimeType = mime;
        c.maxHeight = 200;
        return new TaskDispatcher(0, RuntimeEnvironment.getApplication(), f).matches(c);
    }

    @Test public void subtitleSamples() {
        var r = new SubtitleReader();
        r.seekTimeUs = 5_000;
        r.output = (us, data) -> got.add(us);
        // Ends 2,000 and 5,000 (the seek time).
        for (long start : new long[] {1_000, 4_000}) new Dispatcher(14, r).accept(new TimedCues(new lists.FixedList(), start, 1_000));
        // Both cues are kept as samples, but the first output is at 4,000. The cue ending before
        // the seek time produces no output, while the cue ending on it does.
        assertEquals(asList(2, 4_000L), asList(r.samples.size(), got.get(0)));
    }

    @Test public void audioRendererEvents() {
        var player = new PlayerImpl();
        player.eventTarget = main;
        var a = player.analytics = new app.analytics.AnalyticsCollector();
        a.player = player;
        var id = a.periodTracker.readingPeriod = new MediaPeriodId("a", -1, 0);
        var d = new renderer.AudioEventDispatcher();
        (d.listener = new ComponentListener()).player = player;
        a.listeners.add((analytics.EventAction.Listener) got::add);
        var m = new PlayerMessage();
        // Kind 22 posts the message to the player's handler. Kind 23 stores an event time under
        // key 1013 with the reading period and notifies the analytics listener immediately.
        new CallbackTask(22, d, m).run();
        new CallbackTask(23, d, new DecoderCounters()).run();
        ShadowLooper.idleMainLooper();
        var t = (app.analytics.EventTime) a.eventTimes.get(1013);
        // The analytics listener fires before the idle and the message only after it, so t comes
        // before m.
        assertEquals(asList(t, m), got);
        assertSame(id, t.periodId);
    }

    @Test public void routing() {
        var h = new routing.RoutingHandler();
        h.handler = main;
        h.listener = new AudioListener() {};
        var sink = new AudioSink();
        sink.capabilitiesReceiver = new CapabilitiesReceiver() {
            public void onCapabilitiesChanged(AudioCapabilities c) { got.add(routedDevice); }
        };
        var ref = new holder.SinkRef();
        ref.sink = sink;
        h.sinkRef = ref;
        var a = AudioDeviceInfoBuilder.newBuilder().setType(2).build();
        // A real port has channel masks.
        for (String f : new String[] {"mChannelMasks", "mChannelIndexMasks"}) {
            ReflectionHelpers.setField(ReflectionHelpers.getField(a, "mPort"), f, new int[0]);
        }
        // The route goes null, then the same device twice. Only one capability change is expected,
        // so neither the null route nor the repeated device notifies.
        for (AudioDeviceInfo dev : asList(null, a, a)) {
            new CallbackTask(25, h, java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {AudioRouting.class}, (o, m, x) -> dev)).run();
        }
        ShadowLooper.idleMainLooper();
        assertEquals(asList(a), got);
    }
}
