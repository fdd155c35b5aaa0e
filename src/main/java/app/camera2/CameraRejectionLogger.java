/*
 * Rejection handler that only logs a warning: the rejected runnable is neither run nor rethrown,
 * so the submitter sees no exception.
 */
package app.camera2;

import util.DebugFlags;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class CameraRejectionLogger implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        DebugFlags.warn("CameraExecutor", "A rejected execution occurred in CameraExecutor!");
    }
}
