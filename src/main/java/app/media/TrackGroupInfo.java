/*
 * Describes a track group with its type and selection flags; length is the group's format count,
 * fixed at construction.
 */
package app.media;

public class TrackGroupInfo {
    public final TrackGroup group;
    public final int length;
    // Player track type: 1 audio, 2 video, 3 text.
    public final int type;
    public final boolean[] selected;

    public TrackGroupInfo(TrackGroup group, int type, boolean[] selected) {
        this.group = group;
        this.length = group.formats.length;
        this.type = type;
        this.selected = selected;
    }
}
