/*
 * Carries one snapshot request: JPEG quality, rotation in degrees and the completer that receives
 * the bytes or the failure.
 */
package app.surface;

import futures.Completer;

public class SnapshotTask {
    public final int jpegQuality, rotationDegrees;
    public final Completer completer;

    public SnapshotTask(int jpegQuality, int rotationDegrees, Completer completer) {
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
        this.completer = completer;
    }
}
