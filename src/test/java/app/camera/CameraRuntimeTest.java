/*
 * Exercises the camera runtime's shutdown path, stream-update tagging, session reconfiguration and
 * capture-callback delivery, reaching each through Dispatcher, SessionListener or CallbackTask.
 * The runtime helper wires a CameraRuntime with a direct executor, a started scheduler thread and
 * a presence tracker whose resource logs "closed" when released. The shared log list collects side
 * effects in order, so tests can check sequencing as well as outcome. The job future is handed to
 * the camera-id collector and is checked for cancellation after shutdown.
 */
package app.camera;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.view.OrientationEventListener;
import app.camera2.CallbackTask;
import app.camera2.CameraRuntime;
import app.camera2.CameraUseCase;
import app.camera2.CaptureException;
import app.camera2.ImageProxy;
import app.camera2.RotationTracker;
import app.concurrent.CompleterFuture;
import capture.CallbackHolder;
import capture.CaptureCallback;
import capture.ProcessingRequest;
import core.CameraRegistry;
import core.OutputConfig;
import core.SessionSettings;
import core.StreamSession;
import futures.CancellationFuture;
import futures.Completer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import output.OutputResults;

@RunWith(RobolectricTestRunner.class)
public class CameraRuntimeTest {
  final List<Object> log = new ArrayList<>();
  final CompletableFuture<?> job = new CompletableFuture<>();

  static Completer done() {
    Completer c = new Completer();
    c.future = new CompleterFuture(c);
    return c;
  }

  /**
   * rt may be null because the rotation tracker is lazy, so a test that never reads it can check
   * that it stays uninitialized.
   */
  CameraRuntime runtime(RotationTracker rt) {
    CameraRuntime r = new CameraRuntime();
    r.executorHolder = Executors.newSingleThreadExecutor();
    r.rotationTracker = new mc.Lazy(() -> rt);
    r.cameraRegistry = new CameraRegistry();
    r.executor = Runnable::run;
    e3.PresenceTracker p = new e3.PresenceTracker();
    p.queue = new r.StateQueue();
    k3.CameraIdFlowCollector f = new k3.CameraIdFlowCollector();
    f.job = new md.FutureJob(job);
    p.collector = f;
    z.OneShotResource x = new z.OneShotResource();
    x.state.resource.set((e0.Resource) () -> log.add("closed"));
    mc.Lazy lazy = new mc.Lazy(() -> x);
    // Forcing the lazy here makes the one-shot resource exist before shutdown, so its close shows
    // up in the log.
    lazy.getValue();
    p.resource = lazy;
    r.presenceTracker = p;
    r.schedulerThread = new HandlerThread("s");
    r.schedulerThread.start();
    return r;
  }

  @Test
  public void shutdownReleasesCamerasThenCompletesEachCaller() throws Exception {
    RotationTracker rt = new RotationTracker();
    rt.orientationListener = new OrientationEventListener(RuntimeEnvironment.getApplication()) {
      public void onOrientationChanged(int o) {}
      public void disable() { log.add("disabled"); }
    };
    rt.callbacks.put("k", "v");
    rt.lastRotation = 1;
    CameraRuntime r = runtime(rt);
    r.rotationTracker.getValue();
    CameraRegistry reg = r.cameraRegistry;
    CompleterFuture r1 = new CompleterFuture(null), r2 = new CompleterFuture(null);
    reg.cameras.put("0", () -> r1);
    reg.cameras.put("1", () -> r2);
    Completer a = done(), b = done();
    Dispatcher d = new Dispatcher(0, r);
    CompleterFuture fa = a.future, fb = b.future;
    // The first shutdown stops the executor, disables the orientation listener, clears tracker
    // callbacks and resets lastRotation to -1. It also moves both cameras from cameras into
    // releasingCameras under one deinitFuture.
    assertEquals("CameraX shutdownInternal", d.onStreamUpdate(a));
    assertTrue(r.executorHolder.isShutdown());
    assertEquals(List.of("disabled"), log);
    assertTrue(rt.callbacks.isEmpty());
    assertEquals(-1, rt.lastRotation);
    Object deinit = reg.deinitFuture;
    assertTrue(reg.cameras.isEmpty());
    assertEquals(2, reg.releasingCameras.size());
    // A second caller reuses the same deinitFuture instead of starting another release.
    d.onStreamUpdate(b);
    assertSame(deinit, reg.deinitFuture);
    r1.set(null);
    // Callers complete only after every releasing camera's future is set: with r1 done and r2
    // still pending, neither fa nor fb is done.
    assertFalse(fa.done || fb.done);
    r2.set(null);
    assertTrue(fa.done && fb.done);
    assertTrue(reg.releasingCameras.isEmpty());
    // By the time both releases finish, the log holds a second "disabled" followed by the presence
    // resource's "closed".
    assertEquals(List.of("disabled", "disabled", "closed"), log);
    // The scheduler thread has to quit on its own; the join waits up to five seconds before
    // checking that it is no longer alive.
    r.schedulerThread.join(5000);
    assertFalse(r.schedulerThread.isAlive());
    e3.PresenceTracker p = r.presenceTracker;
    assertFalse(((r.StateQueue) p.queue).active);
    assertNull(((k3.CameraIdFlowCollector) p.collector).job);
    assertTrue(job.isCancelled());
  }

  @Test
  public void shutdownWithoutCamerasCompletesAtOnceAndLeavesTrackerUnmade() {
    CameraRuntime r = runtime(null);
    Completer c = done();
    CompleterFuture f = c.future;
    new Dispatcher(0, r).onStreamUpdate(c);
    // With no cameras to release, the caller completes synchronously, no deinitFuture is created
    // and the rotation tracker is never forced.
    assertTrue(f.done);
    assertFalse(r.rotationTracker.isInitialized());
    assertNull(r.cameraRegistry.deinitFuture);
  }

  @Test
  public void streamUpdateTagsSessionAndDetachesOnCancel() {
    StreamSession s = new StreamSession();
    // hashCode -1 fixes the tag: -1 read as an unsigned 32-bit value is ffffffff in hex. That hex
    // form appears in the returned string, while the session option stores -1 itself.
    Completer c = new Completer() {
      public int hashCode() { return -1; }
    };
    c.cancellationFuture = new CancellationFuture();
    assertEquals("androidx.camera.video.VideoCapture.streamUpdate[0xffffffff]",
        new Dispatcher(13, s).onStreamUpdate(c));
    assertEquals(-1, s.configBuilder.options.values.get("androidx.camera.video.VideoCapture.streamUpdate"));
    assertSame(c, s.configBuilder.listeners.get(0).completer);
    // Completing the cancellation future removes the listener that held the completer.
    c.cancellationFuture.set(null);
    assertTrue(s.configBuilder.listeners.isEmpty());
  }

  @Test
  public void streamUpdateWithoutCancellationFutureStillAttaches() {
    StreamSession s = new StreamSession();
    // A completer without a cancellation future still gets its listener attached.
    new Dispatcher(13, s).onStreamUpdate(new Completer());
    assertEquals(1, s.configBuilder.listeners.size());
  }

  static final SessionConfig OLD = new SessionConfig("9", "old", null, null, null);

  /**
   * The tracker's camera is log::add, so every use case it resets lands in the log.
   */
  CameraSession session(SessionConfig config) {
    CameraSession s = new CameraSession();
    s.applySessionConfig(config);
    s.useCaseTracker = new UseCaseTracker();
    s.useCaseTracker.camera = log::add;
    s.useCaseTracker.useCases.add(new CameraUseCase() {});
    return s;
  }

  static final SessionSettings SET = new SessionSettings() {};
  static final OutputConfig O1 = new OutputConfig(), O2 = new OutputConfig();

  @Test
  public void configuredRebuildsSessionThenResetsUseCases() {
    CameraSession s = session(OLD);
    // onConfigured builds a new SessionConfig from the listener's values and makes it the capture
    // session config too. It then hands each tracked use case to the camera.
    new SessionListener(s, "0", "st", SET, O1, O2).onConfigured(null, null);
    SessionConfig c = s.getSessionConfig();
    assertEquals(List.of("0", "st", SET, O1, O2),
        List.of(c.cameraId, c.streamName, c.settings, c.primaryOutput, c.secondaryOutput));
    assertSame(c, s.captureSessionConfig);
    assertEquals(List.copyOf(s.useCaseTracker.useCases), log);
  }

  @Test
  public void configuredDoesNothingWithoutConfigAndNeedsMainThread() throws Exception {
    CameraSession s = session(null), s2 = session(OLD);
    new SessionListener(s, "0", "st", SET, O1, O2).onConfigured(null, null);
    // With no session config there is nothing to rebuild, so captureSessionConfig stays null.
    assertNull(s.captureSessionConfig);
    Throwable[] t = {null};
    Thread th = new Thread(() -> {
      try {
        new SessionListener(s2, "0", "st", SET, O1, O2).onConfigured(null, null);
      } catch (Throwable e) {
        t[0] = e;
      }
    });
    th.start();
    th.join();
    // Off the main thread the call throws IllegalStateException, yet the config has already been
    // swapped to "st" and no use case was reset. So the config swap happens before the thread
    // check, and the use-case reset after it.
    assertTrue(t[0] instanceof IllegalStateException);
    assertEquals("st", s2.captureSessionConfig.streamName);
    assertTrue(log.isEmpty());
  }

  // Capture callbacks: CallbackTask 26 (postview), 27 (image), 28 (file), other (failure).
  CaptureCallback cb;

  /**
   * The holder uses a direct executor, so callbacks run synchronously on the test thread. captured
   * decides whether onImageCaptured ran before the task, and aborted marks the callback as
   * aborted.
   */
  ProcessingRequest request(boolean aborted, boolean captured) {
    CallbackHolder h = new CallbackHolder();
    h.executor = Runnable::run;
    h.onPostview = v -> log.add("postview");
    h.onImage = v -> log.add("image");
    h.onSaved = v -> log.add("saved");
    h.onError = v -> log.add("error");
    cb = new CaptureCallback();
    cb.aborted = aborted;
    cb.callbacks = h;
    if (captured) cb.onImageCaptured();
    ProcessingRequest p = new ProcessingRequest();
    p.captureCallback = cb;
    return p;
  }

  void run(int kind, boolean aborted, boolean captured, Object payload) {
    new CallbackTask(kind, request(aborted, captured), payload).run();
  }

  @Test
  public void postviewDeliveredUnlessAborted() {
    // An aborted request drops the postview even after capture, so only the first run logs.
    run(26, false, false, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    run(26, true, true, null);
    assertEquals(List.of("postview"), log);
  }

  @Test
  public void imageDeliveredAfterCaptureOrClosedWhenAborted() {
    ImageProxy img = () -> log.add("closed");
    run(27, false, true, img);
    // Delivering an image after capture also completes the callback's future.
    assertTrue(cb.completeFuture.isDone());
    // An aborted request closes the image instead of delivering it.
    run(27, true, true, img);
    assertEquals(List.of("image", "closed"), log);
    // Without a prior capture the image task throws, leaves completeFuture undone and logs nothing
    // more.
    assertThrows(IllegalStateException.class, () -> run(27, false, false, img));
    assertFalse(cb.completeFuture.isDone());
    assertEquals(2, log.size());
  }

  @Test
  public void fileResultDeliveredAfterCapture() {
    // As with images, a file result is delivered only when captured and not aborted, and the task
    // throws without a capture.
    run(28, false, true, new OutputResults());
    run(28, true, true, new OutputResults());
    assertEquals(List.of("saved"), log);
    assertThrows(IllegalStateException.class, () -> run(28, false, false, null));
  }

  @Test
  public void failureDeliveredAfterCapture() {
    // Failures follow the same rule: delivered after capture, dropped when aborted, and a throw
    // without a capture.
    run(29, false, true, new CaptureException());
    run(29, true, true, new CaptureException());
    assertEquals(List.of("error"), log);
    assertThrows(IllegalStateException.class, () -> run(29, false, false, null));
  }
}
