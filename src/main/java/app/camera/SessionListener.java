/*
 * Rebuilds the owner's camera session when it reports being configured, using the camera id,
 * stream name, settings and two outputs captured at construction. The steps run in order: return
 * early if the owner has no session config, reset the session, apply the rebuilt config, update
 * the capture session, then on the main thread notify every tracked use case of a reset.
 */
package app.camera;

import util.Threads;

import app.camera2.CameraUseCase;

import java.util.HashSet;

import core.OutputConfig;
import core.SessionOptions;
import core.SessionSettings;
import core.SessionStateListener;
import core.SessionStatus;

public final class SessionListener implements SessionStateListener {
    public final CameraSession owner;
    public final String cameraId;
    public final String streamName;
    public final SessionSettings config;
    public final OutputConfig primaryOutput;
    public final OutputConfig secondaryOutput;

    public SessionListener(CameraSession owner, String id, String streamName, SessionSettings config, OutputConfig primaryOutput, OutputConfig secondaryOutput) {
        this.owner = owner;
        this.cameraId = id;
        this.streamName = streamName;
        this.config = config;
        this.primaryOutput = primaryOutput;
        this.secondaryOutput = secondaryOutput;
    }

    @Override
    public final void onConfigured(SessionOptions options, SessionStatus status) {
        CameraSession owner = this.owner;
        // Returns without touching the session when the owner has no session config, and options
        // and status are never read.
        if (owner.getSessionConfig() == null) {
            return;
        }
        // The session is reset before the new config is applied, and the capture session is
        // updated only after that.
        owner.resetSession();
        owner.applySessionConfig(owner.buildSessionConfig(
                this.cameraId,
                this.streamName,
                this.config,
                this.primaryOutput,
                this.secondaryOutput));
        owner.updateCaptureSession();
        UseCaseTracker state = owner.useCaseTracker;
        state.getClass();
        // Must run on the main thread, where each use case in the tracker's set is notified.
        Threads.checkMainThread();
        HashSet<CameraUseCase> useCases = state.useCases;
        for (CameraUseCase useCase : useCases) {
            state.notifyReset(useCase);
        }
    }
}
