/*
 * Wraps a byte array with a read position that starts at 0 and a limit that starts at the array's
 * length.
 */
package util;

public class ParsableBytes {
    public final byte[] data;
    public int position, limit;

    public ParsableBytes(byte[] data) {
        this.data = data;
        limit = data.length;
    }
}
