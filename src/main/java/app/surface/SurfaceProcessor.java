/*
 * Owns a GL handler thread and its renderer; execute routes work onto that thread, and snapshot
 * encodes the renderer's frame there.
 */
package app.surface;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import java.io.ByteArrayOutputStream;

public class SurfaceProcessor {
    public final HandlerThread thread = new HandlerThread("GL Thread");
    public final Handler handler;
    public volatile boolean released;
    public GlRenderer renderer = new GlRenderer();

    public SurfaceProcessor() {
        thread.start();
        // The thread is started first because getLooper returns a looper only once the thread is
        // running.
        handler = new Handler(thread.getLooper());
    }

    // Runs task on the GL thread, or onFailure once the processor is released or the thread refuses.
    public void execute(Runnable task, Runnable onFailure) {
        // released is read when the task runs, not when it is posted; post returns false once the
        // looper has quit, and then onFailure runs on the caller's thread.
        if (!handler.post(() -> (released ? onFailure : task).run())) onFailure.run();
    }

    // Runs on the GL thread: the renderer's frame, rotated, as JPEG bytes, or the failure.
    public void snapshot(SnapshotTask task) {
        try {
            Bitmap frame = renderer.frame;
            Matrix matrix = new Matrix();
            matrix.postRotate(task.rotationDegrees);
            // The filter flag smooths the rotation; at 90 degrees a 640x480 frame becomes 480x640.
            Bitmap rotated = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            rotated.compress(Bitmap.CompressFormat.JPEG, task.jpegQuality, out);
            task.completer.set(out.toByteArray());
        } catch (RuntimeException e) {
            task.completer.setException(e);
        }
    }
}
