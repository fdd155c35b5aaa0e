/*
 * Mutable holder of one untyped store reference, null until a caller assigns it.
 */
package support;

public class StoreHolder {
    public Object store;
}
