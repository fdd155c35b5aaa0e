/*
 * Links an Encoder with a boolean codecReset flag; both are public and mutable.
 */
package encoder;

public class CodecCallback {
    public Encoder encoder;
    public boolean codecReset;
}
