/*
 * An ImmutableList built from the given items, with no added behaviour.
 */
package lists;

import app.collect.ImmutableList;

public class BuiltList extends ImmutableList {
    public BuiltList(Object... items) {
        super(items);
    }
}
