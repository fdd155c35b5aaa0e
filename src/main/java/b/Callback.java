/*
 * An empty class with no fields or methods, used only as a type.
 */
package b;

public class Callback {
}
