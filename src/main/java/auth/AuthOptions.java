/*
 * Immutable set of three authentication flags with value semantics: two instances are equal when
 * all three flags match, and hashCode mixes the same three flags. equals admits only objects whose
 * runtime class is exactly AuthOptions, and checks null before identity.
 */
package auth;

public final class AuthOptions {

    public final boolean biometricOnly;
    public final boolean sensitiveTransaction;
    public final boolean sticky;

    public AuthOptions(boolean biometricOnly, boolean sensitiveTransaction, boolean sticky) {
        this.biometricOnly = biometricOnly;
        this.sensitiveTransaction = sensitiveTransaction;
        this.sticky = sticky;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(AuthOptions.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        AuthOptions that = (AuthOptions) other;
        return c0.NullSafe.equals(this.biometricOnly, that.biometricOnly) &&
                c0.NullSafe.equals(this.sensitiveTransaction, that.sensitiveTransaction) &&
                c0.NullSafe.equals(this.sticky, that.sticky);
    }

    @Override
    public final int hashCode() {
        // The seed is the Class object's identity hash, which can differ from one process run to
        // the next, so these hash values must not be stored or compared across runs. Each step
        // multiplies by 31 and adds the next field's hash, wrapping on int overflow: ((seed*31 +
        // h1)*31 + h2)*31 + h3.
        int result = AuthOptions.class.hashCode();
        result = 31 * result + c0.NullSafe.hash(this.biometricOnly);
        result = 31 * result + c0.NullSafe.hash(this.sensitiveTransaction);
        result = 31 * result + c0.NullSafe.hash(this.sticky);
        return result;
    }

    @Override
    public final String toString() {
        return "AuthOptions(biometricOnly=" + biometricOnly + ", sensitiveTransaction=" + sensitiveTransaction + ", sticky=" + sticky + ")";
    }

}
