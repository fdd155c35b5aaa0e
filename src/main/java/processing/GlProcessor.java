/*
 * Owns a GL handler thread, started in the constructor, and runs surface work on it one task at a
 * time. execute posts tasks there, or runs the fallback on the caller once released or when
 * posting fails. addOutput refuses outputs after release. release runs its teardown only once and
 * posts it behind tasks already queued.
 */
package processing;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import camera.InputSurfaceRequest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GlProcessor {
    public final AtomicBoolean released = new AtomicBoolean();
    public final HandlerThread thread = new HandlerThread("GL Thread");
    public final Handler handler;
    public final List outputs = new ArrayList();
    public Surface input;

    public GlProcessor() {
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void execute(Runnable task, Runnable fallback) {
        if (released.get() || !handler.post(task)) fallback.run();
    }

    // Runs on the GL thread: builds the input surface at the request's size and hands it over.
    public void provideInput(InputSurfaceRequest request) {
        SurfaceTexture texture = new SurfaceTexture(0);
        Size size = request.spec.resolution;
        texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        input = new Surface(texture);
        request.provide(input);
    }

    public boolean addOutput(Object output) {
        return !released.get() && outputs.add(output);
    }

    public void release() {
        if (released.getAndSet(true)) return;
        handler.post(() -> {
            if (input != null) input.release();
            outputs.clear();
            // quitSafely lets messages that are already due finish before the looper stops. Later
            // posts return false, so execute then runs the fallback instead.
            thread.quitSafely();
        });
    }
}
