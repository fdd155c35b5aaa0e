/*
 * Null check that returns its argument so it can be used inline.
 */
package app.async;

public final class Guards {
    public static Object checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
