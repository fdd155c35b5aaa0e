/*
 * Callback interface that is told which Task has completed.
 */
package tasks;

public interface CompletionListener {
    void onComplete(Task task);
}
