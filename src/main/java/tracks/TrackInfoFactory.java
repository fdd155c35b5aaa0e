/*
 * Builds a list of entries for one renderer's track group from the given per-track support values.
 */
package tracks;

import lists.BuiltList;
import media.TrackGroup;

public interface TrackInfoFactory {
    BuiltList buildEntries(int rendererIndex, TrackGroup group, int[] support);
}
