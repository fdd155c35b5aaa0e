/*
 * An empty interface with no methods, serving only as a type.
 */
package audiosink;

public interface AudioListener {
}
