/*
 * Shared Option keys for target priority and capture enablement, compared by identity.
 */
package impl;

public final class UseCaseOptions {
    public static final Option TARGET_PRIORITY = new Option(), CAPTURE_ENABLED = new Option();
}
