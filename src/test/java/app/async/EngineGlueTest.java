/*
 * Robolectric tests for ChainedCallback's engine glue: the native library path and
 * locale-independent logging, binding a texture producer's surface, routing capture errors to the
 * host and then the reply, and creating and reusing ViewModels from a store. The log list gathers
 * what the callbacks receive, so each test can assert the exact order.
 */
package app.async;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.Size;
import androidx.lifecycle.*;
import app.camera.Dispatcher;
import app.camera2.SurfaceBinding;
import camera.CaptureError;
import cameraplugin.CaptureHandler;
import channel.MethodResult;
import core.*;
import extras.*;
import hub.StateHub;
import io.flutter.view.TextureRegistry.TextureProducer;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import reflect.TypeRef;

@RunWith(RobolectricTestRunner.class)
public class EngineGlueTest {
    List log = new ArrayList();

    /**
     * The library path is fixed under the app's data directory.
     */
    @Test public void nativeLibraryFileAndEngineLog() {
        ChainedCallback cb = new ChainedCallback();
        Context c = RuntimeEnvironment.getApplication();
        assertEquals(new java.io.File(c.getDataDir(), "app_lib/libflutter.so"), cb.getNativeLibraryFile(c));
        // Under a German default locale, nothing reaches the flutter tag while fourth is unset.
        // Once fourth is 1, "b 1.5" is logged with a dot, so the formatting does not follow the
        // default locale.
        Locale.setDefault(Locale.GERMANY);
        cb.logFormat("a %.1f", 1.5);
        cb.fourth = 1;
        cb.logFormat("b %.1f", 1.5);
        // Restores the default locale so later tests format numbers normally.
        Locale.setDefault(Locale.US);
        List<ShadowLog.LogItem> l = ShadowLog.getLogsForTag("flutter");
        assertEquals(1, l.size());
        assertEquals("b 1.5", l.get(0).msg);
    }

    @Test public void bindSurfaceSizesProducerAndProvidesItsSurface() {
        TextureProducer p = new TextureProducer();
        Dispatcher d = new Dispatcher(0, p);
        // A null binding must throw before any cleanup callback is registered on the producer.
        assertThrows(NullPointerException.class, () -> d.bindSurface(null));
        assertNull(p.callback);
        SurfaceBinding r = new SurfaceBinding(new Size(640, 480));
        // Binding sizes the producer to the binding's 640x480 and hands over the producer's
        // surface; the producer's cleanup callback then marks the binding invalid.
        d.bindSurface(r);
        assertEquals(List.of(640, 480), List.of(p.width, p.height));
        assertSame(p.surface, r.surface);
        p.callback.onSurfaceCleanup();
        assertTrue(r.invalid);
    }

    /**
     * For codes 1 to 5, the host error sink first receives a message whose second word is error,
     * camera, capture, ImageCapture or unknown. Only then does the reply get a code and message
     * that concatenate to 1e through 5e.
     */
    @Test public void captureErrorTellsHostThenFailsReply() {
        CaptureHandler h = new CaptureHandler();
        h.errors = new MethodResult() {
            public void success(Object o) {}
            public void error(String c, String m, Object d) { log.add(m.split(" ")[1]); }
            public void notImplemented() {}
        };
        // The host is reached through CaptureHandler.errors; the reply lambda records code plus
        // message in log.
        ChainedCallback cb = new ChainedCallback(null, null, (reply.Reply) (c, m) -> log.add(c + m), h, 6);
        for (int i = 1; i < 6; i++) cb.onCaptureError(new CaptureError(i, "e"));
        assertEquals(List.of("error", "1e", "camera", "2e", "capture", "3e", "ImageCapture", "4e", "unknown", "5e"), log);
    }

    static class A extends ViewModel {}
    static class B extends ViewModel {}

    /**
     * A B already stored under k is cleared and replaced by a new A from the factory, whose extras
     * add the key to the base entries. A second request reuses the stored A without calling the
     * factory, and base keeps its single entry, so the key goes into a copy.
     */
    @Test public void viewModelCreatedWithKeyStoredAndReused() {
        ViewModelStore store = new ViewModelStore();
        B old = new B();
        store.map.put("k", old);
        MutableExtras base = new MutableExtras(new ViewModelExtras() {});
        base.map.put("x", 1);
        ViewModelProvider.Factory f = new ViewModelProvider.Factory() {
            public ViewModel create(TypeRef t, ViewModelExtras e) {
                log.add(e.map);
                return new A();
            }
        };
        ChainedCallback cb = new ChainedCallback(store, f, base);
        ViewModel vm = cb.provideViewModel(new TypeRef(A.class), "k");
        assertTrue(vm instanceof A && old.cleared);
        assertSame(vm, store.map.get("k"));
        assertEquals(List.of(Map.of("x", 1, SavedStateSupport.VIEW_MODEL_KEY, "k")), log);
        assertSame(vm, cb.provideViewModel(new TypeRef(A.class), "k"));
        assertEquals(1, log.size());
        assertEquals(1, base.map.size());
    }

    /**
     * A factory that overrides only create(Class) still produces the model. Once the factory has a
     * lifecycle and a StateHub registry, providing the existing model again attaches both to it.
     */
    @Test public void viewModelFallsBackToClassCreateAndReattachesSavedState() {
        SavedStateViewModelFactory f = new SavedStateViewModelFactory() {
            public ViewModel create(Class c) {
                return new A();
            }
        };
        ChainedCallback cb = new ChainedCallback(new ViewModelStore(), f, new MutableExtras(new ViewModelExtras() {}));
        ViewModel vm = cb.provideViewModel(new TypeRef(A.class), "k");
        assertTrue(vm instanceof A);
        f.lifecycle = new Lifecycle() {
            public void addObserver(LifecycleObserver o) {}
            public void removeObserver(LifecycleObserver o) {}
            public State getCurrentState() { return null; }
        };
        f.registry = new StateHub(0, null, null, false);
        assertSame(vm, cb.provideViewModel(new TypeRef(A.class), "k"));
        assertSame(f.registry, vm.registry);
        assertSame(f.lifecycle, vm.lifecycle);
    }
}
