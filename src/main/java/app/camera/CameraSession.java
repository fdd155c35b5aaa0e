package app.camera;

import core.OutputConfig;
import core.SessionSettings;

// The session config is null while the owner is not attached.
public abstract class CameraSession {
    public UseCaseTracker useCaseTracker;
    public Object sessionConfig;

    public Object getSessionConfig() {
        return sessionConfig;
    }

    public void applySessionConfig(Object config) {
        sessionConfig = config;
    }

    public abstract void resetSession();

    public abstract Object buildSessionConfig(String cameraId, String streamName, SessionSettings config, OutputConfig primaryOutput, OutputConfig secondaryOutput);

    public abstract void updateCaptureSession();
}
