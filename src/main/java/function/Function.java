/*
 * An untyped one-argument function that returns an Object.
 */
package function;

public interface Function {
    Object invoke(Object argument);
}
