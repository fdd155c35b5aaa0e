/*
 * An empty interface that declares no methods.
 */
package encoder;

public interface InputBuffer {
}
