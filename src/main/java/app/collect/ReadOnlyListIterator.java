/*
 * Base for list iterators that can only read: remove, set and add always throw
 * UnsupportedOperationException, and being final, subclasses cannot override them.
 */
package app.collect;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator implements ListIterator {
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }

    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }
}
