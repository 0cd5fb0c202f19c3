/*
 * Groups compat calls for live regions and for start and end padding, and keeps a per-view state
 * map.
 */
package viewsupport;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ViewHelper {
    /**
     * Weak keys let a view's entry go once the view is otherwise unreachable; the map is not
     * synchronized.
     */
    public static final WeakHashMap<View, ViewState> viewStates = new WeakHashMap<>();

    private ViewHelper() {
    }

    public static final class Accessibility {
        private Accessibility() {
        }

        public static void setLiveRegion(View view, int mode) {
            ViewCompat.setAccessibilityLiveRegion(view, mode);
        }
    }

    public static final class Padding {
        private Padding() {
        }

        public static int getPaddingStart(View view) {
            // Start is the left side in left-to-right layouts and the right side in right-to-left
            // ones.
            return ViewCompat.getPaddingStart(view);
        }

        public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
            ViewCompat.setPaddingRelative(view, start, top, end, bottom);
        }
    }
}
