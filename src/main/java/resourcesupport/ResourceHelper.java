/*
 * Reads a colour state list from styled attributes and tells whether the font scale is large.
 */
package resourcesupport;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.resources.MaterialResources;

public final class ResourceHelper {
    private ResourceHelper() {
    }

    // A colour state list given as a resource or as a plain colour.
    public static ColorStateList getColorStateList(Context context, TintTypedArray attrs, int index) {
        return MaterialResources.getColorStateList(context, attrs, index);
    }

    // Large fonts leave no room for the margin after an icon.
    public static boolean shouldDropIconMargin(Context context) {
        // True from a font scale of 1.3 up, so 1.3 drops the margin and 1.15 keeps it.
        return MaterialResources.isFontScaleAtLeast1_3(context);
    }
}
