/*
 * Sets up a text field's icon button and tints its drawable. setUpIcon and setIconClickable fix
 * its background and its click, focus and accessibility flags, and toScaleType maps a layout
 * attribute. applyIconTint and refreshIconTint tint a wrapped, mutated drawable through tintFor.
 * tintFor reduces a stateful tint to one colour for the layout's drawable state followed by the
 * icon's, so refreshIconTint must run again after either state changes.
 */
package app.textinput;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

/**
 * Set-up, click state and tint of a text field's icon.
 */
final class IconHelper {
    private IconHelper() {
    }

    // API 21 and 22 draw no ripple behind an image button: the icon gets an oval one.
    static void setUpIcon(CheckableImageButton icon) {
        if (Build.VERSION.SDK_INT <= 22) {
            icon.setBackground(RippleUtils.createOvalRippleLollipop(
                    icon.getContext(), (int) ViewUtils.dpToPx(icon.getContext(), 4)));
        }
    }

    // The icon is focusable and important for accessibility while it reacts to a click or a long
    // click.
    static void setIconClickable(CheckableImageButton icon, View.OnLongClickListener longClickListener) {
        // Click comes from the button's own listener, but long click comes only from the argument,
        // so passing null turns long clicks off.
        boolean clickable = icon.hasOnClickListeners();
        boolean longClickable = longClickListener != null;
        boolean focusable = clickable || longClickable;
        icon.setFocusable(focusable);
        icon.setClickable(clickable);
        icon.setPressable(clickable);
        icon.setLongClickable(longClickable);
        icon.setImportantForAccessibility(
                focusable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    // The attribute's values 0 to 6 are fitXY to centerInside, in ScaleType's order after MATRIX.
    static ImageView.ScaleType toScaleType(int value) {
        // 0 picks values()[1], FIT_XY, and 6 picks values()[7], CENTER_INSIDE, while -1 or 7 fall
        // back to CENTER.
        return value >= 0 && value <= 6 ? ImageView.ScaleType.values()[value + 1] : ImageView.ScaleType.CENTER;
    }

    static void applyIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint, PorterDuff.Mode mode) {
        Drawable drawable = icon.getDrawable();
        if (drawable == null) {
            return;
        }
        // Wrapping and mutating keeps the tint from reaching other users of the same drawable
        // resource.
        drawable = DrawableCompat.wrap(drawable).mutate();
        if (tint != null) {
            DrawableCompat.setTintList(drawable, tintFor(layout, icon, tint));
        }
        if (mode != null) {
            DrawableCompat.setTintMode(drawable, mode);
        }
        // The image is set again only when wrapping produced a new object.
        if (icon.getDrawable() != drawable) {
            icon.setImageDrawable(drawable);
        }
    }

    // A stateful tint follows the states of the layout and the icon together.
    static void refreshIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint) {
        Drawable drawable = icon.getDrawable();
        // A non-stateful tint is one colour that applyIconTint already set, so it needs no
        // refresh.
        if (drawable == null || tint == null || !tint.isStateful()) {
            return;
        }
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(drawable, tintFor(layout, icon, tint));
        icon.setImageDrawable(drawable);
    }

    private static ColorStateList tintFor(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint) {
        if (!tint.isStateful()) {
            return tint;
        }
        int[] layoutState = layout.getDrawableState();
        int[] iconState = icon.getDrawableState();
        int[] state = Arrays.copyOf(layoutState, layoutState.length + iconState.length);
        System.arraycopy(iconState, 0, state, layoutState.length, iconState.length);
        // When no state set of the tint matches the combined states, the tint's default colour is
        // used. The result is a single colour that no longer follows state.
        return ColorStateList.valueOf(tint.getColorForState(state, tint.getDefaultColor()));
    }
}
