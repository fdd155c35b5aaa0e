/*
 * An empty interface used as the type of encoder output.
 */
package encoder;

public interface EncodedData {
}
