/*
 * Checked exception carrying an integer error code for callers to inspect.
 */
package app.audio;

public class AudioWriteException extends Exception {
    public final int errorCode;

    public AudioWriteException(int errorCode) {
        this.errorCode = errorCode;
    }
}
