/*
 * Shared Option keys for image output settings, told apart by identity.
 */
package impl;

public final class ImageOutputOptions {
    public static final Option DEFAULT_RESOLUTION = new Option(), ASPECT_RATIO = new Option(), RESOLUTION_SELECTOR = new Option();
}
