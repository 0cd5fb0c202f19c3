/*
 * Receives the outcome of an in-app review request and decides how to ask the user for a review.
 * On success it wraps the review's confirmation intent in the Play Core dialog wrapper activity,
 * adds a result receiver bound to the client's handler, and starts it from the fragment's
 * activity. On failure it opens the store intent and, if no app handles that, the browser intent,
 * giving up quietly when neither can be launched.
 */
package app.rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import checks.Checks;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.relineer.medivi.fragments.post.RbxPostFragment;

import completion.TaskSource;

import review.ReviewClient;
import review.ReviewDetails;
import review.ReviewResultReceiver;

import tasks.PlayTask;

public final class InAppReviewLauncher {
    public final ReviewClient manager;
    public final RbxPostFragment fragment;
    public final Intent marketIntent;
    public final Intent browserIntent;

    public InAppReviewLauncher(ReviewClient manager, RbxPostFragment fragment, Intent marketIntent, Intent browserIntent) {
        this.manager = manager;
        this.fragment = fragment;
        this.marketIntent = marketIntent;
        this.browserIntent = browserIntent;
    }

    public final void onRequestFinished(PlayTask it) {
        int i = RbxPostFragment.RBX_DEFAULT_FLAG;
        ReviewClient manager = this.manager;
        Checks.checkNotNull("$manager", manager);
        RbxPostFragment this$0 = this.fragment;
        Checks.checkNotNull("this$0", this$0);
        Intent marketIntent = this.marketIntent;
        Checks.checkNotNull("$market", marketIntent);
        Intent browserIntent = this.browserIntent;
        Checks.checkNotNull("$browser", browserIntent);
        Checks.checkNotNull("task", it);
        Intent intent;
        // A failed task carries no review details, so the user is sent to the store listing
        // instead of the in-app flow.
        if (it.isSuccessful()) {
            Activity context;
            // requireActivity() throws IllegalStateException if the fragment was detached before
            // the request finished, so a late result fails here rather than launching anything.
            context = this$0.requireActivity();
            ReviewDetails reviewInfo;
            reviewInfo = (ReviewDetails) it.getResult();
            intent = new Intent(context, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.getConfirmationIntent());
            TaskSource taskSource;
            taskSource = new TaskSource(1);
            ReviewResultReceiver resultReceiver;
            // The receiver gets its own fresh TaskSource and the manager's handler, and travels to
            // the wrapper activity as the result_receiver extra.
            resultReceiver = new ReviewResultReceiver(manager.handler, taskSource);
            intent.putExtra("result_receiver", resultReceiver);
            context.startActivity(intent);
        } else {
            // Fall back to the store app, then to the browser.
            try {
                this$0.requireActivity().startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                try {
                    // Reached only when the store app is missing; if no browser exists either, the
                    // second ActivityNotFoundException is swallowed and the user sees nothing.
                    this$0.requireActivity().startActivity(browserIntent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        }
    }
}
