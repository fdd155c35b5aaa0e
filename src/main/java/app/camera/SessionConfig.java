/*
 * Immutable settings for one camera stream: the camera id, stream name, session settings and a
 * primary and a secondary output, all fixed at construction.
 */
package app.camera;

import core.OutputConfig;
import core.SessionSettings;

public class SessionConfig {
    public final String cameraId;
    public final String streamName;
    public final SessionSettings settings;
    public final OutputConfig primaryOutput;
    public final OutputConfig secondaryOutput;

    public SessionConfig(String cameraId, String streamName, SessionSettings settings, OutputConfig primaryOutput, OutputConfig secondaryOutput) {
        this.cameraId = cameraId;
        this.streamName = streamName;
        this.settings = settings;
        this.primaryOutput = primaryOutput;
        this.secondaryOutput = secondaryOutput;
    }
}
