/*
 * Starts a task given a completer and returns an object.
 */
package app.concurrent;

import futures.Completer;

public interface Resolver {
    Object startTask(Completer completer);
}
