/*
 * A single-method function from one untyped value to another.
 */
package i3;

public interface StateFunction {
    Object apply(Object value);
}
