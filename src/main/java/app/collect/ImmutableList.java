/*
 * Fixed-size list over a copied array whose iterators cannot change it.
 */
package app.collect;

import java.util.AbstractList;

public class ImmutableList extends AbstractList {
    final Object[] items;

    public ImmutableList(Object... items) {
        // Cloning the varargs array means later writes to the caller's array do not show through.
        this.items = items.clone();
    }

    @Override public Object get(int index) {
        return items[index];
    }

    @Override public int size() {
        return items.length;
    }

    @Override public ReadOnlyListIterator listIterator(int index) {
        return new ReadOnlyListIterator() {
            // next returns items[i] and then advances, while previous steps back first, so next
            // followed by previous yields the same item.
            int i = index;
            public boolean hasNext() { return i < items.length; }
            public Object next() { return items[i++]; }
            public boolean hasPrevious() { return i > 0; }
            public Object previous() { return items[--i]; }
            public int nextIndex() { return i; }
            public int previousIndex() { return i - 1; }
        };
    }
}
