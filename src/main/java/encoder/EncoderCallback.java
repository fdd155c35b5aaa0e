/*
 * Receives encoder output: deferred calls, encoded data and errors.
 */
package encoder;

import player.DeferredCall;

public interface EncoderCallback {
    void dispatch(DeferredCall call);

    void onEncodedData(EncodedData data);

    void onError(int errorType, String message, Throwable cause);
}
