/*
 * Pairs an error code with a sub-code; the constructor's boolean argument is not stored.
 */
package app.media;

public final class ErrorInfo {
    public final int errorCode;
    public final int subErrorCode;

    public ErrorInfo(int errorCode, int subErrorCode, boolean unused) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
    }
}
