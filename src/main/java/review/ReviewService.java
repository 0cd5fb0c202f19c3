/*
 * Binds to the store's review service by action and package, hands the binder to a ReviewRequest,
 * and unbinds after that one call. execute must come before the connection fires, since
 * onServiceConnected uses the request that execute stored.
 */
package review;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * The store's in-app review service as seen from this app: its connection binds to the service
 * and runs a request once bound.
 */
public final class ReviewService {
    public static final Logger logger = new Logger();
    public final String packageName;
    public final Connection connection;

    public ReviewService(Context context) {
        // The app's own package name, which ReviewRequest sends to the service.
        packageName = context.getPackageName();
        connection = new Connection(context);
    }

    public static final class Logger {
        public void log(int priority, String format, Object[] args) {
            // Formatting uses String.format, so args must match the format's placeholders or
            // formatting throws.
            Log.println(priority, "ReviewService", String.format(format, args));
        }
    }

    public static final class Connection implements ServiceConnection {
        public static final String ACTION = "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE";
        public static final String STORE_PACKAGE = "com.android.vending";
        private final Context context;
        /**
         * Only the request from the latest execute is kept.
         */
        private ReviewRequest request;

        Connection(Context context) {
            this.context = context;
        }

        // When no app serves the review service, the request's task fails.
        public void execute(ReviewRequest request) {
            this.request = request;
            Intent intent = new Intent(ACTION).setPackage(STORE_PACKAGE);
            // bindService returns false when nothing matches the intent; the request then fails at
            // once and onServiceConnected never runs.
            if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                request.fail(new IllegalStateException("No in-app review service"));
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            request.run(binder);
            // Unbinding right after the call means each request binds anew.
            context.unbindService(this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
