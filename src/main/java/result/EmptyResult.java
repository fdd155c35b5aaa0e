/*
 * Singleton marker value: the private constructor leaves EMPTY as the only instance, so callers
 * can compare it by identity.
 */
package result;

public final class EmptyResult {
    public static final EmptyResult EMPTY = new EmptyResult();

    private EmptyResult() {
    }
}
