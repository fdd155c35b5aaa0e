/*
 * Wraps java.util.Objects so that two nulls count as equal and the hash of null is 0.
 */
package c0;

import java.util.Objects;

// Null-safe equality and hash.
public final class NullSafe {
    public static boolean equals(Object x, Object y) {
        return Objects.equals(x, y);
    }

    public static int hash(Object o) {
        return Objects.hashCode(o);
    }
}
