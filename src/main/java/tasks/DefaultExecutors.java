/*
 * Holds one shared executor that runs callbacks on the main thread.
 */
package tasks;

import executors.TaskExecutor;

public final class DefaultExecutors {
    public static final TaskExecutor main = new TaskExecutor();

    private DefaultExecutors() {
    }
}
