/*
 * Keeps one TaskExecutor, built when the class loads, and returns that same instance on every
 * call.
 */
package helpers;

import executors.TaskExecutor;

public class CameraExecutors {
    static final TaskExecutor DIRECT = new TaskExecutor();

    public static TaskExecutor directExecutor() {
        return DIRECT;
    }
}
