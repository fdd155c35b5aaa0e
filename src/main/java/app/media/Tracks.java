/*
 * Lists the track groups; containsType scans them in order for a matching type and returns false
 * when none matches or the list is empty.
 */
package app.media;

import app.collect.ImmutableList;

public class Tracks {
    public final ImmutableList groups;

    public Tracks(ImmutableList groups) {
        this.groups = groups;
    }

    public boolean containsType(int trackType) {
        for (int i = 0; i < groups.size(); i++) {
            if (((TrackGroupInfo) groups.get(i)).type == trackType) return true;
        }
        return false;
    }
}
