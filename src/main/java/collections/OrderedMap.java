/*
 * A raw LinkedHashMap created with a given initial capacity; iteration follows insertion order.
 */
package collections;

import java.util.LinkedHashMap;

public class OrderedMap extends LinkedHashMap {
    public OrderedMap(int capacity) {
        super(capacity);
    }
}
