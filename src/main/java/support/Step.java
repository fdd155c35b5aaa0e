/*
 * Single-method interface that maps one untyped input to one untyped output.
 */
package support;

public interface Step {
    Object run(Object input);
}
