/*
 * Holds options in a mutable HashMap with string keys, which also accepts null values.
 */
package core;

import java.util.HashMap;
import java.util.Map;

public class MutableOptions {
    public final Map<String, Object> values = new HashMap<>();
}
