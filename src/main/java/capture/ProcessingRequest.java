/*
 * Pairs a request ID with the callback that tracks that capture.
 */
package capture;

public class ProcessingRequest {
    public int requestId;
    public CaptureCallback captureCallback;
}
