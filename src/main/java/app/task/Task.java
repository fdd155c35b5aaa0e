/*
 * Empty task type passed to CompleteListener and Continuation.
 */
package app.task;

public class Task {
}
