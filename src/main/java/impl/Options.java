/*
 * A read-only snapshot of option values: from copies the mutable map, so later inserts there leave
 * this snapshot unchanged.
 */
package impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Options {
    public final Map<Option, Object> values;

    Options(Map<Option, Object> values) {
        this.values = values;
    }

    public static Options from(MutableOptions options) {
        return new Options(Collections.unmodifiableMap(new HashMap<>(options.values)));
    }
}
