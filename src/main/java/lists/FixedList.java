/*
 * A BuiltList subtype whose builder collects items before creating it.
 */
package lists;

public class FixedList extends BuiltList {
    public FixedList(Object... items) {
        super(items);
    }

    public static FixedListBuilder builder() {
        return new FixedListBuilder();
    }
}
