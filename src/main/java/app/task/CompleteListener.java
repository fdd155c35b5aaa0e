/*
 * Callback told with the finished Task when it completes.
 */
package app.task;

public interface CompleteListener {
    void onComplete(Task task);
}
