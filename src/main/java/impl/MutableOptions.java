/*
 * A writable option map in which insert replaces any earlier value for the key.
 */
package impl;

import java.util.HashMap;
import java.util.Map;

public class MutableOptions {
    public final Map<Option, Object> values = new HashMap<>();

    public void insert(Option key, Object value) {
        values.put(key, value);
    }
}
