/*
 * Checked exception with no fields, message or cause; its type alone identifies the failure.
 */
package app.drm;

public class DrmSchemeException extends Exception {
}
