/*
 * Immutable pairing of a timestamp with its sample bytes; the constructor stores the array
 * reference as passed.
 */
package subtitles;

public class Sample {
    public final long timeUs;
    public final byte[] data;

    public Sample(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
