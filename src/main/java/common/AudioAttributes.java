/*
 * An empty class in the common package with no fields or methods.
 */
package common;

public class AudioAttributes {
}
