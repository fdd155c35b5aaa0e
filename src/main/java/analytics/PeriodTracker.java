/*
 * Shared period state owned by one analytics collector.
 */
package analytics;

public class PeriodTracker {
    // The source.MediaPeriodId of the period the renderers read, or null.
    public Object readingPeriod;
}
