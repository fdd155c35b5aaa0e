/*
 * Empty class with no state; TrackEntry instances carry one alongside each track.
 */
package tracks;

public class SelectionParameters {
}
