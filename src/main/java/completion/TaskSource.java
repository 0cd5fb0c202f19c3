package completion;

import tasks.PlayTask;

/**
 * Completes its task with a result or an exception.
 */
public final class TaskSource<ResultT> {
    public final PlayTask<ResultT> task = new PlayTask<>();

    public TaskSource(int unused) {
    }

    public boolean setResult(ResultT result) {
        return task.complete(result, null);
    }

    public boolean setException(Exception exception) {
        return task.complete(null, exception);
    }
}
