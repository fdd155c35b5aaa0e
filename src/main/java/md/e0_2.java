package md;

public final class e0_2 {
    public static void g(a0_2 scope) {
        scope.cancel();
    }
}
