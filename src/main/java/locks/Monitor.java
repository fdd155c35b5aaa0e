/*
 * An empty class whose instances carry no state beyond their identity.
 */
package locks;

public class Monitor {
}
