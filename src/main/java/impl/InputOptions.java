/*
 * Holds the shared Option key for the input dynamic range setting.
 */
package impl;

public final class InputOptions {
    public static final Option DYNAMIC_RANGE = new Option();
}
