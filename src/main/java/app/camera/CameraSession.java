/*
 * Holds the session config for a camera owner and passes it to the capture session on request.
 * Applying or resetting changes only the stored config until updateCaptureSession copies it over.
 */
package app.camera;

import core.OutputConfig;
import core.SessionSettings;

// The session config is null while the owner is not attached.
public class CameraSession {
    public UseCaseTracker useCaseTracker;
    public SessionConfig sessionConfig;
    // The config the capture session last took; with no camera device it goes no further.
    public SessionConfig captureSessionConfig;

    public SessionConfig getSessionConfig() {
        return sessionConfig;
    }

    public void applySessionConfig(SessionConfig config) {
        sessionConfig = config;
    }

    public void resetSession() {
        sessionConfig = null;
    }

    public SessionConfig buildSessionConfig(String cameraId, String streamName, SessionSettings config, OutputConfig primaryOutput, OutputConfig secondaryOutput) {
        // Builds a config without storing it; pass the result to applySessionConfig to use it.
        return new SessionConfig(cameraId, streamName, config, primaryOutput, secondaryOutput);
    }

    public void updateCaptureSession() {
        captureSessionConfig = sessionConfig;
    }
}
