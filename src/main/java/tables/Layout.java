/*
 * Mutable holder of one integer count, zero until a caller assigns it.
 */
package tables;

public class Layout {
    public int count;
}
