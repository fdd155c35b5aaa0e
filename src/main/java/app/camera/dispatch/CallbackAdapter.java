/*
 * Adapts Flutter's surface-producer callback to an action picked by kind; for kind 5 a surface
 * cleanup marks the target SurfaceBinding invalid, and other kinds ignore it.
 */
package app.camera.dispatch;

import app.camera2.SurfaceBinding;
import io.flutter.view.TextureRegistry;

public class CallbackAdapter implements TextureRegistry.SurfaceProducer.Callback {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public void onSurfaceCleanup() {
        switch (kind) {
            case 5:
                ((SurfaceBinding) target).invalidate();
        }
    }
}
