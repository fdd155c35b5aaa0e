/*
 * Holds the recorder's mutable pipeline state. reset and stop only rewrite fields and call no
 * other component, and onSourceStopped only writes a log line. The source state, active surface
 * and pending step are kept for callers and are not touched here.
 */
package d1;

import java.util.concurrent.Future;

import k1.RecorderOutput;
import util.DebugFlags;

// The video recorder.
public class VideoRecorder {
    public VideoSourceState sourceState;
    public Object activeSurface;
    public PendingStep pendingStep;
    public boolean sourceInactive;
    public Recording activeRecording;
    public Future pendingTask;
    public RecorderOutput output;
    // Error code and cause of the last stop.
    public int stopError;
    public Throwable stopCause;

    // Resets the pipeline: recording, output and pending task are dropped.
    public void reset(boolean sourceInactive) {
        this.sourceInactive = sourceInactive;
        activeRecording = null;
        pendingTask = null;
        output = null;
    }

    /**
     * Marks the recording as stopping and keeps the error code and cause. activeRecording and
     * output stay set; only reset clears them.
     */
    public void stop(Recording recording, int error, Throwable cause) {
        recording.stopping = true;
        stopError = error;
        stopCause = cause;
    }

    /**
     * This method is static, so it touches no recorder state and only writes a debug line naming
     * the output.
     */
    public static void onSourceStopped(RecorderOutput output) {
        DebugFlags.debug("Recorder", "Video source stopped streaming for " + output);
    }
}
