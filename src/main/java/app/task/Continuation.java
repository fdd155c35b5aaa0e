/*
 * Maps a finished Task to the next result through then.
 */
package app.task;

public interface Continuation {
    Object then(Task task);
}
