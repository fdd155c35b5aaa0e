/*
 * Feeds a video renderer event dispatcher and an audio-manager task through TaskRunnable kinds. It
 * checks what reaches the player, its listeners and its analytics collector. The test class is
 * itself the listener, so every callback appends to got, and the final list fixes both the order
 * of events and the player's video state.
 */
package auth;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.os.*;
import app.camera.dispatch.Holder;
import b3.*;
import e4.VideoRendererEventDispatcher;
import i3.*;
import j3.EventTime;
import j3.AnalyticsCollector;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RendererEventsTest implements VideoSizeChangedEvent.Listener, j3.AnalyticsEvent.Listener, VideoDisabledEvent.Listener {
    final List<Object> got = new ArrayList<>();
    final VideoRendererEventDispatcher d = new VideoRendererEventDispatcher();
    final PlayerImpl player = new PlayerImpl();

    public void onVideoSizeChanged(VideoSize size) { got.add(size); }
    public void onVideoInputFormatChanged() { got.add(player.videoFormat); }
    public void onVideoDisabled(EventTime t, DecoderCounters c) { got.addAll(asList(c, player.videoFormat)); }

    @Test public void audioManagerBeforeSignal() {
        // Clearing the static first proves that kind 10 fills it before signal runs.
        c3.AudioManagerHolder.audioManager = null;
        new TaskRunnable(10, RuntimeEnvironment.getApplication(), new e3.AudioManagerReady() {
            public void signal() { got.add(c3.AudioManagerHolder.audioManager); }
        }).run();
        assertNotNull(got.get(0));
    }

    @Test public void videoRendererEvents() {
        d.listener = new ComponentListener();
        d.listener.player = player;
        player.eventHandler = new Handler(Looper.getMainLooper(), m -> got.add(m.obj));
        player.analyticsCollector = new AnalyticsCollector();
        var id = new y3.MediaPeriodId();
        player.analyticsCollector.periodTracker.readingPeriod = id;
        player.analyticsCollector.listeners.add(this);
        player.listeners.listeners.add(this);
        var message = new PlayerMessage();
        var size = new VideoSize();
        var format = new VideoFormat();
        var counters = new DecoderCounters();
        // Kind 22 posts to the player's handler and is delivered on idle. Kind 23 reports the
        // size, the three-argument task reports the input format, and kind 25 reports the disable.
        new TaskRunnable(22, d, message).run();
        ShadowLooper.idleMainLooper();
        new TaskRunnable(23, d, size).run();
        new TaskRunnable(d, format, new DecoderReuseEvaluation()).run();
        new TaskRunnable(25, d, counters).run();
        got.addAll(asList(player.videoSize, player.videoFormat));
        // onVideoDisabled still sees the format. Afterwards the player keeps the size but clears
        // the format, which gives the trailing size and null.
        assertEquals(asList(message, size, format, counters, format, size, null), got);
        // Exactly two analytics event times are recorded, both against the reading period.
        assertEquals(Set.of(1017, 1020), player.analyticsCollector.eventTimes.keySet());
        for (EventTime t : player.analyticsCollector.eventTimes.values()) assertSame(id, t.periodId);
        var holder = new Holder();
        var sizeHolder = new e4.VideoSizeListenerHolder();
        sizeHolder.listener = got::add;
        holder.value = sizeHolder;
        // Kind 21 forwards the size to the holder's size listener, and it lands as the eighth
        // item.
        new TaskRunnable(21, holder, size).run();
        assertSame(size, got.get(7));
    }
}
