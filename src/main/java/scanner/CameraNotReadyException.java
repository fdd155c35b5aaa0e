/*
 * Checked exception with no message or state of its own, so callers tell it apart by type alone.
 */
package scanner;

public class CameraNotReadyException extends Exception {
}
