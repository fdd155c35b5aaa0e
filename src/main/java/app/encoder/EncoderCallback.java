/*
 * Reports an encoding's end to its encoder: kind 0 records the error, then completes the completer
 * with null.
 */
package app.encoder;

import futures.Completer;

public class EncoderCallback {
    public final int kind;
    public final Encoder encoder;
    public final Completer completer;

    public EncoderCallback(int kind, Encoder encoder, Completer completer) {
        this.kind = kind;
        this.encoder = encoder;
        this.completer = completer;
    }

    // Error null means the encoding ended normally; either way the completer is set once.
    public void done(Throwable error) {
        switch (kind) {
            case 0:
                // Set first so anything woken by the completer already sees the error.
                encoder.error = error;
                completer.set(null);
        }
    }
}
