/*
 * Checked exception with no fields; its type alone identifies the failure.
 */
package audio;

public class AudioSourceException extends Exception {
}
