/*
 * Wraps one Options set in a final field and adds no behaviour.
 */
package impl;

public class AnalysisConfig {
    public final Options options;

    public AnalysisConfig(Options options) {
        this.options = options;
    }
}
