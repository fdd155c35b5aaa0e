package auth;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.os.*;
import app.camera.dispatch.b1_2;
import b3.*;
import e4.f0_2;
import i3.*;
import j3.a_2;
import j3.e_2;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RendererEventsTest implements v_2.Listener, j3.b_2.Listener, u_2.Listener {
    final List<Object> got = new ArrayList<>();
    final f0_2 d = new f0_2();
    final c0_2 player = new c0_2();

    public void onVideoSizeChanged(d1_2 size) { got.add(size); }
    public void onVideoInputFormatChanged() { got.add(player.S); }
    public void onVideoDisabled(a_2 t, c_2 c) { got.addAll(asList(c, player.S)); }

    @Test public void audioManagerBeforeSignal() {
        c3.h.a = null;
        new TaskRunnable(10, RuntimeEnvironment.getApplication(), new e3.f_2() {
            public void c() { got.add(c3.h.a); }
        }).run();
        assertNotNull(got.get(0));
    }

    @Test public void videoRendererEvents() {
        d.b = new x_2();
        d.b.a = player;
        player.H = new Handler(Looper.getMainLooper(), m -> got.add(m.obj));
        player.t = new e_2();
        var id = new y3.b0_2();
        player.t.d.e = id;
        player.t.listeners.add(this);
        player.n.listeners.add(this);
        var message = new b_2();
        var size = new d1_2();
        var format = new p();
        var counters = new c_2();
        new TaskRunnable(22, d, message).run();
        ShadowLooper.idleMainLooper();
        new TaskRunnable(23, d, size).run();
        new TaskRunnable(d, format, new d_2()).run();
        new TaskRunnable(25, d, counters).run();
        got.addAll(asList(player.e0, player.S));
        assertEquals(asList(message, size, format, counters, format, size, null), got);
        assertEquals(Set.of(1017, 1020), player.t.eventTimes.keySet());
        for (a_2 t : player.t.eventTimes.values()) assertSame(id, t.periodId);
        var holder = new b1_2();
        var sizeHolder = new e4.d_2();
        sizeHolder.h = got::add;
        holder.x = sizeHolder;
        new TaskRunnable(21, holder, size).run();
        assertSame(size, got.get(7));
    }
}
