/*
 * A checked exception that pairs an integer error code with its message text.
 */
package camera;

public class CaptureError extends Exception {
    public final int errorCode;

    public CaptureError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
