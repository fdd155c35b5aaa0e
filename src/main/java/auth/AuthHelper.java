/*
 * Holds the stored prompt information as one untyped, public mutable field.
 */
package auth;

// The authentication helper, holding the stored prompt information.
public class AuthHelper {
    public Object promptInfo;
}
