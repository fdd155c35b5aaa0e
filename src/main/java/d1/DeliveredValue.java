/*
 * An empty class with no fields or methods.
 */
package d1;

public class DeliveredValue {
}
