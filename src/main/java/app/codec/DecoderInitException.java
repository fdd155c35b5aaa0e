/*
 * Checked exception whose only data is a diagnostic string.
 */
package app.codec;

// The codec failed to initialize (code 13); diagnosticInfo is the codec's diagnostic string.
public class DecoderInitException extends Exception {
    public final String diagnosticInfo;

    public DecoderInitException(String diagnosticInfo) {
        this.diagnosticInfo = diagnosticInfo;
    }
}
