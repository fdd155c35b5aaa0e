package tracks;

import media.TrackGroup;

public class TrackEntry {
    public final int rendererIndex, trackIndex, formatSupport;
    public final TrackGroup group;
    public final SelectionParameters parameters;
    // Eligible when the renderer handles the format (support level 4 in the low 3 bits).
    public final boolean eligible;

    public TrackEntry(int rendererIndex, TrackGroup group, int trackIndex, SelectionParameters parameters, int formatSupport) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        eligible = (formatSupport & 7) == 4;
    }
}
