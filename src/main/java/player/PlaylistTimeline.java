/*
 * Combines the child timelines in order. It is empty only when all children are empty, which
 * includes having no children at all. getPeriod returns out as filled by the first child that
 * knows the uid, or null when none does.
 */
package player;

import common.Period;
import app.media.Timeline;

public class PlaylistTimeline extends Timeline {
    // One child timeline per source holder, in playlist order.
    public final Timeline[] timelines;

    public PlaylistTimeline(Timeline... timelines) {
        this.timelines = timelines;
    }

    @Override
    public boolean isEmpty() {
        for (Timeline t : timelines) {
            if (!t.isEmpty()) return false;
        }
        return true;
    }

    @Override
    public Period getPeriod(Object periodUid, Period out) {
        for (Timeline t : timelines) {
            if (t.getPeriod(periodUid, out) != null) return out;
        }
        return null;
    }
}
