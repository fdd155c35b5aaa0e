package c0;

import java.util.Objects;

// Null-safe equality and hash.
public final class i_2 {
    public static boolean a(Object x, Object y) {
        return Objects.equals(x, y);
    }

    public static int b(Object o) {
        return Objects.hashCode(o);
    }
}
