/*
 * Holds the formats of one track group; the array is stored as given, not copied.
 */
package app.media;

public class TrackGroup {
    public final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
    }
}
