/*
 * Exception carrying a numeric error code beside its cause, which callers read to classify the
 * failure.
 */
package app.media;

public class PlaybackError extends Exception {
    // 1001 remote error, 1002 behind the live window; others are decided by the cause.
    public final int errorCode;

    public PlaybackError(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
