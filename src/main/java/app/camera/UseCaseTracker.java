/*
 * Keeps a set of use cases and forwards reset requests to the camera consumer, which must be set
 * before notifyReset is called.
 */
package app.camera;

import app.camera2.CameraUseCase;
import java.util.HashSet;
import util.Consumer;

public class UseCaseTracker {
    public final HashSet<CameraUseCase> useCases = new HashSet<>();
    // Receives each use case whose stream must be rebuilt.
    public Consumer camera;

    public void notifyReset(CameraUseCase useCase) {
        camera.accept(useCase);
    }
}
