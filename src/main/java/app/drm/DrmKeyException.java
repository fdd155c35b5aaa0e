/*
 * Checked exception with no message or cause; only its type tells the failure apart.
 */
package app.drm;

public class DrmKeyException extends Exception {
}
