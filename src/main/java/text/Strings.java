/*
 * builderOf returns a new StringBuilder holding a followed by b, ready for more appends.
 */
package text;

public final class Strings {
    public static StringBuilder builderOf(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
