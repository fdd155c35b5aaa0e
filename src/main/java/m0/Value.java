/*
 * An empty value type with no fields or methods.
 */
package m0;

public class Value {
}
