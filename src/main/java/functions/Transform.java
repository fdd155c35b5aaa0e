/*
 * An untyped mapping from one input object to an output object.
 */
package functions;

public interface Transform {
    Object map(Object input);
}
