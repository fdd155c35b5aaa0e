/*
 * Mutable holder of three untyped public references that callers set and read directly, with no
 * checks.
 */
package routing;

public class RoutingHandler {
    public Object listener, sinkRef, handler;
}
