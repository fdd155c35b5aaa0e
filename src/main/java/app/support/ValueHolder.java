/*
 * Immutable holder of a value, an int code, an extra object and a kind that says how to read the
 * other three.
 */
package app.support;

// Kind 4: a pending track format; code is its selection reason, extra the session id.
public class ValueHolder {
    public final Object value;
    public final int code;
    public final Object extra;
    public final int kind;

    public ValueHolder(Object value, int code, Object extra, int kind) {
        this.value = value;
        this.code = code;
        this.extra = extra;
        this.kind = kind;
    }
}
