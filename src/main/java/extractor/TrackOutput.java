/*
 * A sink that accepts timed byte samples; CaptionUtil writes caption triples to it.
 */
package extractor;

public interface TrackOutput {
    // Writes data as one key-frame sample at timeUs.
    void sampleData(long timeUs, byte[] data);
}
