package md;

import java.io.Closeable;
import java.io.IOException;

public final class e0_2 {
    // Tears the scope down: a closeable scope is closed.
    public static void g(a0_2 scope) {
        if (scope instanceof Closeable) {
            try {
                ((Closeable) scope).close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
