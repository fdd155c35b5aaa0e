/*
 * Holds one untyped scope reference in a public mutable field and nothing else.
 */
package bd;

public class ScopeHolder {
    public Object scope;
}
