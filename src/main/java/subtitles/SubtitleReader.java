/*
 * Holds a list of samples, a pending seek time and a TrackOutput. writeSample passes a sample's
 * time and bytes straight to output, which must be set first.
 */
package subtitles;

import extractor.TrackOutput;
import java.util.ArrayList;
import java.util.List;

public class SubtitleReader {
    public final List<Sample> samples = new ArrayList<>();
    // -9223372036854775807L: no seek pending.
    public long seekTimeUs = -9223372036854775807L;
    public TrackOutput output;

    public void writeSample(Sample sample) {
        output.sampleData(sample.timeUs, sample.data);
    }
}
