/*
 * Lookup of component instances by their class.
 */
package app.components;

public interface ComponentContainer {
    Object get(Class type);
}
