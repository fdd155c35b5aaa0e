/*
 * Abstract timeline; PlayerImpl.currentWindowIndex asks each child's getPeriod for the playing
 * period.
 */
package app.media;

import common.Period;

public abstract class Timeline {
    public abstract boolean isEmpty();

    // Fills out with the period that has this uid; null when the timeline has no such period.
    public abstract Period getPeriod(Object periodUid, Period out);
}
