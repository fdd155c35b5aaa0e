/*
 * Holds the factory that builds a component's instance.
 */
package app.components;

public class Component {
    public ComponentFactory factory;
}
