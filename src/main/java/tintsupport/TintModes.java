/*
 * Turns a tintMode attribute value into a PorterDuff mode through the Material library's helper.
 */
package tintsupport;

import android.graphics.PorterDuff;

import com.google.android.material.internal.ViewUtils;

public final class TintModes {
    private TintModes() {
    }

    // The tintMode attribute's value as a PorterDuff mode, or defaultMode when it names none.
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        return ViewUtils.parseTintMode(value, defaultMode);
    }
}
