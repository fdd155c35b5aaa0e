/*
 * Action applied to a listener through accept.
 */
package app.util;

public interface ListenerAction {
    void accept(Object listener);
}
