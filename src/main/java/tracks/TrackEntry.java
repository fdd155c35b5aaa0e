/*
 * Immutable record of one track: its renderer index, its TrackGroup and its index within that
 * group, the selection parameters and an integer format support value, all set once in the
 * constructor.
 */
package tracks;

import media.TrackGroup;

public class TrackEntry {
    public final int rendererIndex, trackIndex, formatSupport;
    public final TrackGroup group;
    public final SelectionParameters parameters;

    public TrackEntry(int rendererIndex, TrackGroup group, int trackIndex, SelectionParameters parameters, int formatSupport) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
    }
}
