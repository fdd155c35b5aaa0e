/*
 * Robolectric tests for ChainedCallback's EGL helpers, its stream transform into output
 * SurfaceLinks, and the capture and renderer tasks run through TaskDispatcher. The Egl class
 * replaces EGL14's static methods: it records each call's name and arguments in one static list
 * and answers with a fixed error code and success flag. Transform tests build a 1920x1080 input
 * edge and check the derived output edges, their linking to a GlProcessor and their closing.
 * Snapshot tests decode the JPEG bytes that come out.
 */
package app.async;

import static org.junit.Assert.*;

import android.graphics.*;
import android.graphics.Matrix;
import android.opengl.*;
import android.util.Size;
import android.view.Surface;
import app.camera.*;
import app.camera2.DynamicRange;
import app.capture.CapturePipeline;
import app.concurrent.CompleterFuture;
import app.pipeline.CaptureConfig;
import app.processing.RgbaProcessor;
import app.result.PendingResult;
import app.surface.*;
import core.CameraRef;
import core.StreamSpec;
import futures.Completer;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowLooper;
import static org.robolectric.util.ReflectionHelpers.*;
import outputs.OutputSpec;
import processing.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EglSurfaceTest.Egl.class)
public class EglSurfaceTest {
    // EGL driver double
    @Implements(EGL14.class)
    public static class Egl {
        /**
         * Returned by eglGetError, and so the code that checkEglError inspects.
         */
        static int error;
        /**
         * Result of every recorded EGL call; false makes each one report failure.
         */
        static boolean ok;
        static List calls = new ArrayList();

        @Implementation protected static int eglGetError() { return error; }
        @Implementation protected static boolean eglMakeCurrent(EGLDisplay d, EGLSurface r, EGLSurface w, EGLContext c) { return add("current", d, r, w, c); }
        @Implementation protected static boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return add("surface", d, s); }
        @Implementation protected static boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return add("context", d, c); }
        @Implementation protected static boolean eglReleaseThread() { return add("thread"); }
        @Implementation protected static boolean eglTerminate(EGLDisplay d) { return add("terminate", d); }

        /**
         * Appends the call name and then its arguments, flat, so a test can compare one list
         * against the exact sequence of calls.
         */
        static boolean add(Object... a) {
            calls.addAll(Arrays.asList(a));
            return ok;
        }
    }

    /**
     * Builds an EGL handle object through ReflectionHelpers.callConstructor with a long handle of
     * 7, giving d, c and s each its own type.
     */
    static <T> T h(Class<T> c) {
        return callConstructor(c, ClassParameter.from(long.class, 7L));
    }

    EGLDisplay d = h(EGLDisplay.class);
    EGLContext c = h(EGLContext.class);
    EGLSurface s = h(EGLSurface.class);

    /**
     * The shadow's statics are shared by all tests, so this resets them first and then builds a
     * ChainedCallback that holds d, c and s as its first three fields.
     */
    ChainedCallback egl(int error, boolean ok) {
        Egl.error = error;
        Egl.ok = ok;
        Egl.calls.clear();
        return new ChainedCallback(null, d, c, s, 1);
    }

    /**
     * With error 12288 and success, checkEglError must not throw. makeEglCurrent binds d with s as
     * both draw and read surface plus c, and releaseEglContext rebinds d to no surface and no
     * context.
     */
    @Test public void eglContextBindsAndUnbindsHeldObjects() {
        ChainedCallback cb = egl(12288, true);
        ChainedCallback.checkEglError("m");
        cb.makeEglCurrent();
        cb.releaseEglContext();
        assertEquals(Arrays.asList("current", d, s, s, c,
                "current", d, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT), Egl.calls);
    }

    /**
     * With error 12289, checkEglError throws with the code in hex, 0x3001, after the message. When
     * the EGL calls return false, both binding helpers throw IllegalStateException naming
     * eglMakeCurrent.
     */
    @Test public void eglFailuresThrowWithCode() {
        ChainedCallback cb = egl(12289, false);
        assertEquals("m: EGL error: 0x3001", assertThrows(RuntimeException.class, () -> ChainedCallback.checkEglError("m")).getMessage());
        assertTrue(assertThrows(IllegalStateException.class, cb::makeEglCurrent).getMessage().startsWith("eglMakeCurrent failed"));
        assertTrue(assertThrows(IllegalStateException.class, cb::releaseEglContext).getMessage().startsWith("eglMakeCurrent failed"));
    }

    /**
     * release destroys the surface and then the context, releases the thread and terminates the
     * display. It also invalidates the Surface held in fourth and resets the fields to the
     * no-display, no-context and no-surface constants and null.
     */
    @Test public void eglReleaseTearsDownOnce() {
        ChainedCallback cb = egl(12288, true);
        Surface out = new Surface(new SurfaceTexture(0));
        cb.fourth = out;
        cb.release();
        assertEquals(Arrays.asList("surface", d, s, "context", d, c, "thread", "terminate", d), Egl.calls);
        assertFalse(out.isValid());
        assertArrayEquals(new Object[]{EGL14.EGL_NO_DISPLAY, EGL14.EGL_NO_CONTEXT, EGL14.EGL_NO_SURFACE, null},
                new Object[]{cb.first, cb.second, cb.third, cb.fourth});
        // A second release must add nothing: the list keeps its 9 entries, so teardown runs only
        // once.
        cb.release();
        assertEquals(9, Egl.calls.size());
    }

    /**
     * Shared with transform so the tests can inspect the processor, the input edge and the node it
     * created.
     */
    GlProcessor proc = new GlProcessor();
    SurfaceLink input;
    ChainedCallback node;

    static OutputSpec spec(int rot, boolean mirror, int w, int h) {
        OutputSpec o = new OutputSpec();
        o.rotationDegrees = rot;
        o.mirroring = mirror;
        o.cropRect = new Rect(0, 0, 1920, 1080);
        o.size = new Size(w, h);
        return o;
    }

    /**
     * Builds a 1920x1080 input edge and a node over proc, then transforms the input into one
     * output edge per spec; the returned map is keyed by the spec objects.
     */
    Map transform(OutputSpec... specs) {
        StreamSpec ss = new StreamSpec();
        ss.resolution = new Size(1920, 1080);
        input = new SurfaceLink(1, 34, ss, new Matrix(), true, new Rect(0, 0, 1920, 1080), 90, -1, true);
        node = new ChainedCallback(new CameraRef() {}, proc, "n");
        TransformInput t = new TransformInput();
        t.inputEdge = input;
        t.outputConfigs = Arrays.asList(specs);
        return node.transform(t);
    }

    @Test public void transformBuildsAndLinksOutputEdges() throws Exception {
        // Spec a is rotated 90 and mirrored into a portrait 720x1280 size; b keeps a landscape
        // 1280x720 size with neither.
        OutputSpec a = spec(90, true, 720, 1280), b = spec(0, false, 1280, 720);
        Map m = transform(a, b);
        assertSame(node.fourth, m);
        SurfaceLink ea = (SurfaceLink) m.get(a), eb = (SurfaceLink) m.get(b);
        assertEquals(new Size(720, 1280), ea.streamSpec.resolution);
        // input 90 degrees, mirrored
        assertEquals(0, ea.rotationDegrees);
        assertEquals(90, eb.rotationDegrees);
        assertFalse(ea.mirroring);
        assertTrue(eb.mirroring);
        // The sensor corner (1920, 0) must land at (0, 1280) in a's 720x1280 buffer.
        float[] p = {1920, 0};
        ea.sensorToBufferTransform.mapPoints(p);
        assertArrayEquals(new float[]{0, 1280}, p, 0.01f);
        // The transform must already have given the input edge a Surface.
        assertTrue(input.deferredSurface.getSurfaceFuture().get() instanceof Surface);
        Surface out = new Surface(new SurfaceTexture(0));
        // Providing a's surface links it to the processor through the main looper, so the looper
        // has to be idled before proc.outputs holds the output function.
        ea.deferredSurface.provide(out);
        ShadowLooper.idleMainLooper();
        SurfaceOutputFunction linked = (SurfaceOutputFunction) proc.outputs.get(0);
        assertSame(ea, linked.output);
        Map.Entry e = (Map.Entry) m.entrySet().iterator().next();
        // Linking the same output entry a second time must fail with this message.
        assertEquals("Consumer can only be linked once.",
                assertThrows(IllegalStateException.class, () -> node.linkOutputEdge(input, e)).getMessage());
        // Closing the input edge must close every output edge derived from it.
        input.close();
        assertTrue(ea.closed && eb.closed);
    }

    /**
     * The same 1920x1080 crop fits a 720x1280 size under rotation 90 in the test above, but at
     * rotation 0 the transform must reject it.
     */
    @Test public void transformRejectsCropNotMatchingOutput() {
        assertThrows(IllegalArgumentException.class, () -> transform(spec(0, false, 720, 1280)));
    }

    /**
     * After node.release, the processor reports released and the output edge is closed. A later
     * transform on the released processor leaves the new input edge's surface future cancelled.
     */
    @Test public void releaseClosesEdgesAndReleasedProcessorCancelsInput() {
        SurfaceLink e = (SurfaceLink) transform(spec(0, false, 1280, 720)).values().iterator().next();
        node.release();
        assertTrue(proc.released.get());
        assertTrue(e.closed);
        transform(spec(0, false, 1280, 720));
        assertThrows(CancellationException.class, () -> input.deferredSurface.getSurfaceFuture().get());
    }

    /**
     * Takes a picture through an ImageCaptureSession whose dispatcher wraps the pipeline and
     * returns the pending result; a null pipeline yields a failed result.
     */
    static PendingResult snap(CapturePipeline p, CaptureConfig cfg) {
        ImageCaptureSession is = new ImageCaptureSession();
        is.dispatcher = new Dispatcher(0, p);
        return new TaskDispatcher(0, is, new ArrayList<>(List.of(cfg))).apply(null);
    }

    // Width, height and first luminance quantizer (1 at quality 100) of the snapshot's JPEG.
    static List jpeg(CapturePipeline p, CaptureConfig cfg) throws Exception {
        byte[] b = (byte[]) snap(p, cfg).get();
        Bitmap m = BitmapFactory.decodeByteArray(b, 0, b.length);
        int q = 2;
        while (b[q] != -1 || b[q + 1] != -37) q += 2 + ((b[q + 2] & 255) << 8 | b[q + 3] & 255);
        // Offset 5 skips the marker, the two length bytes and the table's precision and id byte,
        // which lands on the first quantizer value.
        return List.of(m.getWidth(), m.getHeight(), (int) b[q + 5]);
    }

    /**
     * Quality 80 with rotation 90 must give a 480x640 image whose first quantizer is 6; default
     * options give 640x480 at quantizer 1.
     */
    @Test public void snapshotEncodesRendererFrame() throws Exception {
        CapturePipeline p = new CapturePipeline();
        p.processor = new SurfaceProcessor();
        CaptureConfig g = new CaptureConfig();
        g.options.put(CaptureConfig.QUALITY, 80);
        g.options.put(CaptureConfig.ROTATION, 90);
        assertEquals(List.of(480, 640, 6), jpeg(p, g));
        assertEquals(List.of(640, 480, 1), jpeg(p, new CaptureConfig()));
    }

    /**
     * startTask must return the task's name, complete the future with null and put the renderer on
     * the processor's own thread.
     */
    @Test public void rendererInitRunsOnGlThread() throws Exception {
        RgbaProcessor r = new RgbaProcessor();
        Completer c = new Completer();
        PendingResult f = c.future = new CompleterFuture(c);
        assertEquals("Init GlRenderer", new TaskDispatcher(r, DynamicRange.SDR).startTask(c));
        assertNull(f.get());
        assertSame(r.thread, r.renderer.glThread);
    }

    /**
     * Without a pipeline the snapshot future fails, and its cause carries the not-ready message.
     */
    @Test public void snapshotWithoutPipelineFails() {
        ExecutionException e = assertThrows(ExecutionException.class, () -> snap(null, new CaptureConfig()).get());
        assertEquals("Failed to take picture: pipeline is not ready.", e.getCause().getMessage());
    }
}
