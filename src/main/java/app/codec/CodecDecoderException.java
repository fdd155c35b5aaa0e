package app.codec;

// The codec failed to initialize (code 13); diagnosticInfo is the codec's diagnostic string.
public class CodecDecoderException extends Exception {
    public final String diagnosticInfo;

    public CodecDecoderException(String diagnosticInfo) {
        this.diagnosticInfo = diagnosticInfo;
    }
}
