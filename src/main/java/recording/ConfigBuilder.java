/*
 * Holds a kind and its own MutableOptions; each builder starts with an empty option map.
 */
package recording;

import impl.MutableOptions;

public final class ConfigBuilder {
    // 1 builds the image-analysis config, 3 the image-capture config.
    public final int kind;
    public final MutableOptions options = new MutableOptions();

    public ConfigBuilder(int kind) {
        this.kind = kind;
    }
}
