/*
 * An empty key type whose instances differ only by identity.
 */
package keys;

public class ExtrasKey {
}
