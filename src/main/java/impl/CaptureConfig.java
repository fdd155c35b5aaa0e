/*
 * Wraps one Options set in a final field and adds no logic.
 */
package impl;

public class CaptureConfig {
    public final Options options;

    public CaptureConfig(Options options) {
        this.options = options;
    }
}
