/*
 * Sets a margin that follows layout direction, landing on the right in left-to-right layouts.
 */
package viewsupport;

import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;

public final class MarginHelper {
    private MarginHelper() {
    }

    // Sets the end margin, right or left by layout direction.
    public static void setMargin(ViewGroup.MarginLayoutParams params, int margin) {
        MarginLayoutParamsCompat.setMarginEnd(params, margin);
    }
}
