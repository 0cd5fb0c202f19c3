/*
 * Runs the review launcher's onRequestFinished for a completed PlayTask, on whatever executor it
 * was built with.
 */
package tasks;

import app.rating.InAppReviewLauncher;

import java.util.concurrent.Executor;

/**
 * Hands a finished task to the review launcher on the given executor.
 */
public final class CompleteListener<ResultT> {
    public final Executor executor;
    public final InAppReviewLauncher launcher;

    public CompleteListener(Executor executor, InAppReviewLauncher launcher) {
        this.executor = executor;
        this.launcher = launcher;
    }

    public void onComplete(PlayTask<ResultT> task) {
        // onComplete returns at once; the launcher runs later on the executor.
        executor.execute(() -> launcher.onRequestFinished(task));
    }
}
