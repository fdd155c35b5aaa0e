/*
 * Immutable group of cues with start, duration and derived end times.
 */
package subtitles;

import lists.FixedList;

public class TimedCues {
    public final long startTimeUs, durationUs, endTimeUs;
    public final FixedList cues;

    // An unset duration (-9223372036854775807L) leaves the end unset.
    public TimedCues(FixedList cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        // When the duration is set, the end is the start plus the duration: a start of 2000000 and
        // a duration of 500000 give an end of 2500000.
        endTimeUs = durationUs == -9223372036854775807L ? durationUs : startTimeUs + durationUs;
    }
}
