/*
 * Collects elements in order and builds a FixedList from a fresh array, so adds made after build
 * do not reach lists already built.
 */
package lists;

import java.util.ArrayList;

public class FixedListBuilder {
    final ArrayList<Object> items = new ArrayList<>();

    public FixedListBuilder add(Object element) {
        items.add(element);
        return this;
    }

    public BuiltList build() {
        return new FixedList(items.toArray());
    }
}
