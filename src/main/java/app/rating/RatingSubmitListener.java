/*
 * Handles the submit button of the rating dialog. A rating that truncates to zero is ignored and
 * the dialog stays open; any other rating closes the dialog and writes false to both the static
 * rbxRating flag and the rbxrating preference. Ratings of four stars or more then set the state of
 * the Play Core dialog wrapper component, build a review client on the application context, queue
 * an in-app review request, and register an InAppReviewLauncher on the main executor to act on the
 * result.
 */
package app.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import binding.RatingDialogBinding;

import checks.Checks;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.relineer.medivi.fragments.post.RbxPostFragment;

import completion.TaskSource;

import components.ComponentHelper;

import executors.TaskExecutor;

import review.ReviewClient;
import review.ReviewRequest;
import review.ReviewService;

import settings.RatingPrefs;

import tasks.CompleteListener;
import tasks.DefaultExecutors;
import tasks.PlayTask;

public final class RatingSubmitListener implements View.OnClickListener {
    public final RatingDialogBinding dialogBinding;
    public final AlertDialog dialog;
    public final RbxPostFragment fragment;

    public RatingSubmitListener(RatingDialogBinding dialogBinding, AlertDialog dialog, RbxPostFragment fragment) {
        this.dialogBinding = dialogBinding;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        int i = RbxPostFragment.RBX_DEFAULT_FLAG;
        RatingDialogBinding dialogBinding = this.dialogBinding;
        Checks.checkNotNull("$dialogBinding", dialogBinding);
        RbxPostFragment this$0 = this.fragment;
        Checks.checkNotNull("this$0", this$0);
        RatingBar ratingBar;
        ratingBar = dialogBinding.ratingBar;
        // getRating() returns a float and the cast truncates, so a rating of 0.5 counts as no
        // rating and leaves the dialog open, while 1.0 and above continue.
        if ((int) ratingBar.getRating() != 0) {
            dialog.dismiss();
            Activity activity = this$0.requireActivity();
            // The static flag and the activity-private preference are written together so the
            // in-memory and stored values agree; apply() commits the edit asynchronously.
            RatingPrefs.rbxRating = false;
            SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
            editor.putBoolean("rbxrating", RatingPrefs.rbxRating);
            editor.apply();
            // High ratings start the in-app review flow, falling back to the store page.
            if (ratingBar.getRating() >= (float) 4) {
                Context context;
                context = this$0.requireContext();
                int wrapperFlag;
                ComponentName componentName;
                PackageManager packageManager;
                packageManager = context.getPackageManager();
                componentName = new ComponentName(context.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity");
                // Sets the state of the wrapper activity component, which InAppReviewLauncher
                // later targets by class, before any review request is made.
                ComponentHelper.setComponentState(packageManager, componentName, 1);
                Context applicationContext;
                applicationContext = context.getApplicationContext();
                // The fragment's own context is used only when getApplicationContext() returns
                // null.
                if (applicationContext != null) {
                    context = applicationContext;
                }
                ReviewService reviewService;
                ReviewClient reviewManager;
                reviewService = new ReviewService(context);
                reviewManager = new ReviewClient(reviewService);
                Intent marketIntent;
                // Both fallback intents point at this app's listing by its package name: the
                // market scheme for the store app, and an https link for a browser.
                marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this$0.requireActivity().getPackageName()));
                Intent browserIntent;
                browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this$0.requireActivity().getPackageName()));
                ReviewService service;
                service = reviewManager.service;
                ReviewService.logger.log(4, "requestInAppReview (%s)", new Object[]{service.packageName});
                TaskSource taskSource;
                // One TaskSource is passed as both the second and third argument of the request;
                // its task is the one the launcher listens on below.
                taskSource = new TaskSource(1);
                ReviewRequest request;
                request = new ReviewRequest(service, taskSource, taskSource);
                // Queues the request on the service's connection; the result arrives later through
                // the TaskSource rather than from this call.
                service.connection.execute(request);
                PlayTask task;
                task = (PlayTask) taskSource.task;
                InAppReviewLauncher inAppReviewLauncher;
                inAppReviewLauncher = new InAppReviewLauncher(reviewManager, this$0, marketIntent, browserIntent);
                task.getClass();
                TaskExecutor executor;
                executor = DefaultExecutors.main;
                CompleteListener listener;
                // The launcher is wrapped with the main executor from DefaultExecutors and added
                // to the task's listener list; notifyListeners() runs right after, so the listener
                // is registered before that notification pass.
                listener = new CompleteListener<>(executor, inAppReviewLauncher);
                task.listeners.add(listener);
                task.notifyListeners();
            }
        }
    }
}
