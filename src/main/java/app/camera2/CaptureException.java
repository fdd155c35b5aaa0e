package app.camera2;

// An image-processing failure of one capture request.
public class CaptureException extends Exception {
}
