/*
 * Empty class with no state or behaviour of its own.
 */
package text;

public class CueBatch {
}
