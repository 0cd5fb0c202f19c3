/*
 * Robolectric tests that drive the post rating dialog and check what each star count leads to.
 * Each test starts the app, opens the dialog, sets the stars and presses the positive button
 * through rate. The first two tests check whether the dialog stays open and what is saved under
 * "rbxrating" and in RatingPrefs.rbxRating. The last three give five stars and vary the store
 * setup on the shadow application to reach the review flow, the market page or the browser.
 */
package com.relineer.medivi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.RatingBar;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import po.abia.libs.grandpa.house.R;
import review.ReviewResultReceiver;
import review.ReviewService;
import settings.RatingPrefs;
import store.StoreReviewService;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    /**
     * The shadow of this application records the service bindings and started activities that the
     * tests assert on.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by rate, so a test must call rate before reading it.
     */
    MainActivity activity;

    /** Opens a post from the app's start and submits its rating dialog with the given stars. */
    AlertDialog rate(float stars) {
        activity = AppTest.start();
        AppTest.click(activity, 0, 0);
        // The cast assumes the click has just opened the rating dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, such as binding and its callbacks, so
        // that it happens before the asserts.
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void noStarsKeepTheDialog() {
        assertTrue(rate(0).isShowing());
        assertTrue(RatingPrefs.rbxRating);
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).contains("rbxrating"));
    }

    @Test
    public void lowRatingIsStoredWithoutReview() {
        assertFalse(rate(3).isShowing());
        assertFalse(RatingPrefs.rbxRating);
        // The default of true means this passes only if false was actually stored.
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("rbxrating", true));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void highRatingShowsTheStoresReviewFlow() {
        // The action and package must match the app's bind request, or the shadow will not return
        // the stub's binder.
        Intent bind = new Intent(ReviewService.Connection.ACTION).setPackage(ReviewService.Connection.STORE_PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(ReviewService.Connection.STORE_PACKAGE, StoreReviewService.class.getName()),
                Robolectric.setupService(StoreReviewService.class).onBind(bind));
        rate(5);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), started.getComponent().getClassName());
        PendingIntent confirmation = started.getParcelableExtra("confirmation_intent");
        // The package in this URI shows that the app sent its own package name to the service.
        assertEquals("market://review?id=" + app.getPackageName(), shadowOf(confirmation).getSavedIntent().getDataString());
        assertTrue(started.getParcelableExtra("result_receiver") instanceof ReviewResultReceiver);
    }

    @Test
    public void highRatingWithoutStoreServiceOpensTheStorePage() {
        rate(5);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void highRatingWithoutStoreAppOpensTheBrowser() {
        // Makes startActivity throw when nothing resolves, so the market intent fails and only the
        // browser intent registered below succeeds.
        shadowOf(app).checkActivities(true);
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browser, new ResolveInfo());
        rate(5);
        assertEquals(browser.getDataString(), shadowOf(app).getNextStartedActivity().getDataString());
    }
}
