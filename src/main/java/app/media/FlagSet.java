/*
 * A mutable set of integer flags backed by a SparseBooleanArray.
 */
package app.media;

import android.util.SparseBooleanArray;

public final class FlagSet {
    public final SparseBooleanArray flags = new SparseBooleanArray();
}
