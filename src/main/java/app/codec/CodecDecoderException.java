/*
 * Checked exception whose only data is an integer error code.
 */
package app.codec;

// Decoding failed (code 14) with the decoder's error code.
public class CodecDecoderException extends Exception {
    public final int errorCode;

    public CodecDecoderException(int errorCode) {
        this.errorCode = errorCode;
    }
}
