/*
 * Holds a fixed length value for a group of tracks.
 */
package media;

public class TrackGroup {
    public final int length;

    public TrackGroup(int length) {
        this.length = length;
    }
}
