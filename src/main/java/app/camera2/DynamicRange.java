/*
 * Value type pairing an encoding with a bit depth; two ranges are equal only when both fields
 * match.
 */
package app.camera2;

public final class DynamicRange {
    // Encoding 0 and bit depth 0 leave the range unspecified; encoding 1 is SDR.
    public static final DynamicRange UNSPECIFIED = new DynamicRange(0, 0), SDR = new DynamicRange(1, 8);
    public final int encoding, bitDepth;

    public DynamicRange(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }

    // A 10-bit range with an encoding past SDR (such as HLG or HDR10) is HDR.
    public boolean isHdr() {
        // Example: (2, 10) is HDR, while (1, 10) and (2, 8) are not.
        return encoding > 1 && bitDepth == 10;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DynamicRange && ((DynamicRange) o).encoding == encoding && ((DynamicRange) o).bitDepth == bitDepth;
    }

    @Override
    public int hashCode() {
        // Equal ranges share a hash; SDR hashes to 1 * 31 + 8 = 39.
        return encoding * 31 + bitDepth;
    }
}
