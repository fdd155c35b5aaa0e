/*
 * Abstract base type with no members; CompletionListener receives one when work completes.
 */
package tasks;

public abstract class Task {
}
