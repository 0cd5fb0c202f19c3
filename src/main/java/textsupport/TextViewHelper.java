/*
 * Applies a text appearance style resource to a TextView through the compat library.
 */
package textsupport;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

public final class TextViewHelper {
    private TextViewHelper() {
    }

    public static void setTextAppearance(TextView view, int resId) {
        TextViewCompat.setTextAppearance(view, resId);
    }
}
