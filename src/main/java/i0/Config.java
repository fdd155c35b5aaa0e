/*
 * Holds one collection of items that callers assign and read directly.
 */
package i0;

import java.util.Collection;

public class Config {
    public Collection items;
}
