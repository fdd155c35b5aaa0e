/*
 * Single-method callback interface that accepts one untyped value and returns nothing.
 */
package util;

public interface Consumer {
    void accept(Object value);
}
