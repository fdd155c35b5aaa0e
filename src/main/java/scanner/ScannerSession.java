/*
 * Mutable holder of one CameraHolder reference, null until a caller assigns it.
 */
package scanner;

public class ScannerSession {
    public CameraHolder cameraHolder;
}
