/*
 * An empty details type passed to PlayerListener.onMediaDetailsChanged.
 */
package media;

public class MediaDetails {
}
