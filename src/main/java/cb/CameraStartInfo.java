/*
 * A plain data carrier with public mutable fields and no validation; width and height are doubles,
 * and the texture ID is a long.
 */
package cb;

// The camera-start description returned to the caller.
public class CameraStartInfo {
    public long textureId;
    public double width;
    public double height;
    public int naturalDeviceOrientation;
    public int sensorOrientation;
    public boolean handlesCropAndRotation;
    public int currentTorchState;
    public int numberOfCameras;
    public int cameraDirection;
}
