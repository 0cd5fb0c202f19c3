/*
 * Holds a result or an exception set once by complete, and afterwards hands itself to each waiting
 * listener. The fields are guarded by the task's lock.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of an asynchronous request, completed once by its TaskSource.
 */
public final class PlayTask<ResultT> {
    public final List<CompleteListener<ResultT>> listeners = new ArrayList<>();
    private boolean complete;
    private ResultT result;
    private Exception exception;

    public synchronized boolean isSuccessful() {
        // An incomplete task is never successful.
        return complete && exception == null;
    }

    public synchronized ResultT getResult() {
        return result;
    }

    // A task completes once; later results are ignored.
    public void complete(ResultT result, Exception exception) {
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
        }
        // Listeners are run outside the lock.
        notifyListeners();
    }

    // Each listener runs once, when the task is complete.
    public void notifyListeners() {
        List<CompleteListener<ResultT>> ready;
        synchronized (this) {
            if (!complete) {
                return;
            }
            // Copying and then clearing means each listener runs once, even if notifyListeners is
            // called again. A listener added after completion waits for the next call.
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (CompleteListener<ResultT> listener : ready) {
            listener.onComplete(this);
        }
    }
}
