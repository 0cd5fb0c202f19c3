/*
 * Performs one binder call on the review service. It settles resultSource with the reply, or
 * settles source when binding fails.
 */
package review;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;

import completion.TaskSource;

/**
 * Asks the bound review service for a review flow for this app's package. The service answers
 * with the flow's confirmation PendingIntent, or with an exception.
 */
public final class ReviewRequest {
    public final ReviewService service;
    public final TaskSource source;
    public final TaskSource resultSource;

    public ReviewRequest(ReviewService service, TaskSource source, TaskSource resultSource) {
        this.service = service;
        this.source = source;
        this.resultSource = resultSource;
    }

    public void run(IBinder binder) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(service.packageName);
            // Flags 0 make a two-way call that blocks until the service replies.
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // An exception written by the service is rethrown here and lands in resultSource.
            reply.readException();
            resultSource.setResult(new ReviewDetails(PendingIntent.readPendingIntentOrNullFromParcel(reply)));
        } catch (Exception e) {
            resultSource.setException(e);
        } finally {
            // Both parcels go back to the pool whether the call worked or not.
            data.recycle();
            reply.recycle();
        }
    }

    // The service could not be reached.
    public void fail(Exception e) {
        source.setException(e);
    }
}
