/*
 * Wraps a Class; isInstance is false for null and true for subclasses.
 */
package reflect;

public class TypeRef {
    public final Class javaClass;

    public TypeRef(Class javaClass) {
        this.javaClass = javaClass;
    }

    public boolean isInstance(Object value) {
        return javaClass.isInstance(value);
    }
}
