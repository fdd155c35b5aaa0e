/*
 * Immutable bundle of four display strings for a sign-in prompt: the reason shown, a hint, the
 * cancel button label and the title. Two bundles are equal only when the other object's runtime
 * class is exactly AuthStrings and all four strings match pairwise through NullSafe.equals.
 * toString prints every field.
 */
package auth;

public final class AuthStrings {
    public final String reason;
    public final String signInHint;
    public final String cancelButton;
    public final String signInTitle;

    public AuthStrings(String reason, String signInHint, String cancelButton, String signInTitle) {
        this.reason = reason;
        this.signInHint = signInHint;
        this.cancelButton = cancelButton;
        this.signInTitle = signInTitle;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(AuthStrings.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        AuthStrings that = (AuthStrings) other;
        return c0.NullSafe.equals(this.reason, that.reason) &&
                c0.NullSafe.equals(this.signInHint, that.signInHint) &&
                c0.NullSafe.equals(this.cancelButton, that.cancelButton) &&
                c0.NullSafe.equals(this.signInTitle, that.signInTitle);
    }

    @Override
    public final int hashCode() {
        // Each of the four field hashes is folded in with the usual multiply-by-31 step, in
        // declaration order, so swapping two strings (for example reason and signInTitle) normally
        // changes the result. The seed is the class's identity hash, which is not stable across
        // runs.
        int result = AuthStrings.class.hashCode();
        result = 31 * result + c0.NullSafe.hash(this.reason);
        result = 31 * result + c0.NullSafe.hash(this.signInHint);
        result = 31 * result + c0.NullSafe.hash(this.cancelButton);
        result = 31 * result + c0.NullSafe.hash(this.signInTitle);
        return result;
    }

    @Override
    public final String toString() {
        return "AuthStrings(reason=" + reason + ", signInHint=" + signInHint + ", cancelButton=" + cancelButton + ", signInTitle=" + signInTitle + ")";
    }

}
