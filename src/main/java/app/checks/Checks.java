/*
 * Returns index unless it is outside 0 to size minus 1, which throws; with size 3, index 3 throws.
 */
package app.checks;

public final class Checks {
    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException();
        return index;
    }
}
