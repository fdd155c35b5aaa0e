/*
 * Mutable data with no logic; positionInWindowUs starts at 0 and windowIsLive starts false.
 */
package common;

public class Period {
    public long positionInWindowUs;
    // The window holding this period: its duration (-9223372036854775807L when unknown) and whether it is live.
    public long windowDurationUs = -9223372036854775807L;
    public boolean windowIsLive;
}
