/*
 * Mutable holder of one BoundCamera reference, null until a caller assigns it.
 */
package scanner;

import support.BoundCamera;

public class CameraHolder {
    public BoundCamera camera;
}
