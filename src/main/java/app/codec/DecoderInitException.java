package app.codec;

// Decoding failed (code 14) with the decoder's error code.
public class DecoderInitException extends Exception {
    public final int errorCode;

    public DecoderInitException(int errorCode) {
        this.errorCode = errorCode;
    }
}
