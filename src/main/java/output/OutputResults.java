/*
 * An empty result type with no state or behaviour.
 */
package output;

public class OutputResults {
}
