/*
 * Immutable pairing of a result code with an error message, compared by value over both fields.
 * equals requires the exact runtime class AuthResult. hashCode folds the two field hashes into a
 * seed taken from the class's identity hash, so the same result can hash differently in another
 * run.
 */
package auth;

public final class AuthResult {

    public final AuthResultCode code;
    public final String errorMessage;

    public AuthResult(AuthResultCode code, String errorMessage) {
        this.code = code;
        this.errorMessage = errorMessage;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(AuthResult.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        AuthResult that = (AuthResult) other;
        return c0.NullSafe.equals(this.code, that.code) &&
                c0.NullSafe.equals(this.errorMessage, that.errorMessage);
    }

    @Override
    public final int hashCode() {
        int result = AuthResult.class.hashCode();
        result = 31 * result + c0.NullSafe.hash(this.code);
        result = 31 * result + c0.NullSafe.hash(this.errorMessage);
        return result;
    }

    @Override
    public final String toString() {
        return "AuthResult(code=" + code + ", errorMessage=" + errorMessage + ")";
    }

}
