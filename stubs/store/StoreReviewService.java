/*
 * Answers every transaction with a review PendingIntent, whatever its code and flags, using the
 * package name it reads.
 */
package store;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Stand-in for the store's in-app review service, an outside host: it answers a review request
 * with a confirmation PendingIntent for the package that asks. Only a test registers it.
 */
public final class StoreReviewService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                String packageName = data.readString();
                Intent review = new Intent(Intent.ACTION_VIEW, Uri.parse("market://review?id=" + packageName));
                reply.writeNoException();
                PendingIntent.writePendingIntentOrNullToParcel(
                        PendingIntent.getActivity(StoreReviewService.this, 0, review, PendingIntent.FLAG_IMMUTABLE), reply);
                return true;
            }
        };
    }
}
