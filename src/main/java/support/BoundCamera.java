/*
 * Interface for objects that expose a CameraController through getControl.
 */
package support;

import core.CameraController;

public interface BoundCamera {
    CameraController getControl();
}
