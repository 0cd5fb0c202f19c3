/*
 * Carries the PendingIntent read from the review service's reply; it is null when the reply held
 * none.
 */
package review;

import android.app.PendingIntent;

/**
 * A review flow granted by the store: the intent that shows it.
 */
public final class ReviewDetails {
    private final PendingIntent confirmationIntent;

    public ReviewDetails(PendingIntent confirmationIntent) {
        this.confirmationIntent = confirmationIntent;
    }

    public PendingIntent getConfirmationIntent() {
        return confirmationIntent;
    }
}
