/*
 * Creates an instance, reading its dependencies from the given container.
 */
package app.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
