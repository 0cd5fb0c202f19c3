/*
 * Creates a PlayTask and completes it. Only the first call to setResult or setException counts,
 * since PlayTask ignores later completions.
 */
package completion;

import tasks.PlayTask;

/**
 * Completes its task with a result or an exception.
 */
public final class TaskSource<ResultT> {
    public final PlayTask<ResultT> task = new PlayTask<>();

    public TaskSource(int unused) {
    }

    public void setResult(ResultT result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
