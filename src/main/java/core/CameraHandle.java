/*
 * Declares a single operation, release, which returns a PendingResult instead of blocking.
 */
package core;

import app.result.PendingResult;

public interface CameraHandle {
    PendingResult release();
}
