/*
 * Mutable holder of one source's current Timeline.
 */
package player;

import app.media.Timeline;

public class SourceHolder {
    public Timeline timeline;
}
