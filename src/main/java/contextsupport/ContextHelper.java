/*
 * Starts an activity from whatever context it is given, passing the intent and options through
 * unchanged. The class holds a shared lock object and no other state.
 */
package contextsupport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities from any context.
 */
public final class ContextHelper {
    public static final Object lock = new Object();

    private ContextHelper() {
    }

    public static final class Launcher {
        private Launcher() {
        }

        public static void startActivity(Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }
    }
}
