/*
 * Builds the leading part of a Material text input: a horizontal row that holds a checkable start
 * icon and a prefix label, placed at the start of the parent frame. The constructor reads the
 * start-icon and prefix attributes from the styled array, applies size, tint, scale type and text
 * appearance, then works out the row's visibility. The row is shown when the icon is visible, or
 * when the prefix has text while hintEnabled is false, and each change asks the owning
 * TextInputLayout to lay out again. The prefix padding is recomputed on every measure from the
 * edit text's padding.
 */
package app.textinput;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

import po.abia.libs.grandpa.house.R;

import resourcesupport.ResourceHelper;

import textsupport.TextViewHelper;

import tintsupport.TintModes;

import viewsupport.MarginHelper;
import viewsupport.ViewHelper;
import viewsupport.ViewState;

@SuppressLint("ViewConstructor")
public final class StartIconLayout extends LinearLayout {
    public final TextInputLayout inputLayout;
    public final AppCompatTextView prefixTextView;
    public final CheckableImageButton startIconView;
    public View.OnLongClickListener longClickListener;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    /**
     * Minimum icon width and height in pixels; it starts at 0 and changes only when the attribute
     * value differs.
     */
    public int startIconSize;
    public ImageView.ScaleType startIconScaleType;
    public CharSequence prefixText;
    /**
     * When true the prefix stays hidden even if prefixText is set.
     */
    public boolean hintEnabled;

    public StartIconLayout(TextInputLayout layout, TintTypedArray attrs) {
        super(layout.getContext());
        inputLayout = layout;
        // Starts hidden; updateVisibility at the end of the constructor sets the final state.
        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.START));

        // Inflated without attaching, so it is added with addView only after its margins and
        // attributes are set.
        startIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(
                R.layout.design_text_input_start_icon, this, false);
        IconHelper.setUpIcon(startIconView);

        prefixTextView = new AppCompatTextView(getContext(), null);
        // When ResourceHelper.shouldDropIconMargin returns true the icon's margins are set to 0;
        // the cast needs the inflated layout to give the icon margin layout params.
        if (ResourceHelper.shouldDropIconMargin(getContext())) MarginHelper.setMargin((ViewGroup.MarginLayoutParams) startIconView.getLayoutParams(), 0);
        View.OnLongClickListener listener = longClickListener;
        // Clears both the click and the long-click listener and updates the icon's clickable state
        // after each, so the icon has no handlers until a caller sets them.
        startIconView.setOnClickListener(null);
        IconHelper.setIconClickable(startIconView, listener);
        longClickListener = null;
        startIconView.setOnLongClickListener(null);
        IconHelper.setIconClickable(startIconView, null);
        // Tint list and mode are read before the drawable so that setStartIconDrawable can apply
        // them at once.
        if (attrs.hasValue(R.styleable.TextInputLayout_startIconTint)) {
            startIconTintList =
                    ResourceHelper.getColorStateList(getContext(), attrs, R.styleable.TextInputLayout_startIconTint);
        }
        if (attrs.hasValue(R.styleable.TextInputLayout_startIconTintMode)) {
            startIconTintMode = TintModes.parseTintMode(
                    attrs.getInt(R.styleable.TextInputLayout_startIconTintMode, -1),
                    null);
        }
        if (attrs.hasValue(R.styleable.TextInputLayout_startIconDrawable)) {
            setStartIconDrawable(attrs.getDrawable(R.styleable.TextInputLayout_startIconDrawable));
            // Content description and checkable flag are read only when a drawable attribute
            // exists, and checkable defaults to true; without a drawable the icon stays hidden.
            if (attrs.hasValue(R.styleable.TextInputLayout_startIconContentDescription)) {
                CharSequence contentDescription = attrs.getText(R.styleable.TextInputLayout_startIconContentDescription);
                // Compared by reference, so the description is set unless that same object is
                // already in place.
                if (startIconView.getContentDescription() != contentDescription) {
                    startIconView.setContentDescription(contentDescription);
                }
            }
            startIconView.setCheckable(attrs.getBoolean(R.styleable.TextInputLayout_startIconCheckable, true));
        }
        // Falls back to the minimum touch-target dimension when the attribute is absent; a
        // negative size throws.
        int iconSize = attrs.getDimensionPixelSize(
                R.styleable.TextInputLayout_startIconMinSize,
                getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (iconSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        // Because startIconSize starts at 0, a size of 0 skips this block and the view keeps its
        // own minimum size.
        if (iconSize != startIconSize) {
            this.startIconSize = iconSize;
            startIconView.setMinimumWidth(iconSize);
            startIconView.setMinimumHeight(iconSize);
        }
        if (attrs.hasValue(R.styleable.TextInputLayout_startIconScaleType)) {
            ImageView.ScaleType scaleType = IconHelper.toScaleType(attrs.getInt(R.styleable.TextInputLayout_startIconScaleType, -1));
            startIconScaleType = scaleType;
            startIconView.setScaleType(scaleType);
        }
        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(
                new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        WeakHashMap<View, ViewState> viewStates = ViewHelper.viewStates;
        ViewHelper.Accessibility.setLiveRegion(prefixTextView, 1);
        TextViewHelper.setTextAppearance(prefixTextView, attrs.getResourceId(R.styleable.TextInputLayout_prefixTextAppearance, 0));
        if (attrs.hasValue(R.styleable.TextInputLayout_prefixTextColor)) {
            prefixTextView.setTextColor(attrs.getColorStateList(R.styleable.TextInputLayout_prefixTextColor));
        }
        CharSequence prefix = attrs.getText(R.styleable.TextInputLayout_prefixText);
        // An empty prefix is stored as null so updateVisibility hides it, while the text view
        // still receives the raw value.
        this.prefixText = TextUtils.isEmpty(prefix) ? null : prefix;
        prefixTextView.setText(prefix);
        // Visibility is settled before the children are added; by now the icon's visibility has
        // been set by setStartIconDrawable, or it keeps the inflated default.
        updateVisibility();
        addView(startIconView);
        addView(prefixTextView);
    }

    // Shown while either the start icon or the prefix text is visible.
    @SuppressLint("WrongConstant")
    public final void updateVisibility() {
        // Worked case: with the icon GONE, a prefix of "$" and hintEnabled false, the icon test
        // gives GONE and the prefix test VISIBLE, so the row shows only the prefix; with no prefix
        // as well, the whole row is GONE.
        int endVisibility = startIconView.getVisibility() == VISIBLE ? View.VISIBLE : View.GONE;
        int prefixVisibility =
                prefixText != null && !hintEnabled ? View.VISIBLE : View.GONE;

        setVisibility(endVisibility == View.VISIBLE || prefixVisibility == View.VISIBLE
                ? View.VISIBLE : View.GONE);
        prefixTextView.setVisibility(prefixVisibility);
        // Asks the owning TextInputLayout to re-measure with the new visibility.
        inputLayout.requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Padding is refreshed after each measure, so changes to the edit text's padding reach the
        // prefix on the next layout pass.
        updatePrefixPadding();
    }

    public final void updatePrefixPadding() {
        TextView editText = inputLayout.getEditText();
        // Before an edit text is attached there is nothing to align with, so the prefix padding is
        // left unchanged.
        if (editText == null) {
            return;
        }
        // With the icon visible the prefix starts at 0, otherwise it copies the edit text's start
        // padding; top and bottom copy the edit text's compound padding, and the end gap is a
        // fixed dimension.
        int paddingStart =
                startIconView.getVisibility() == VISIBLE
                        ? 0
                        : ViewHelper.Padding.getPaddingStart(editText);
        int compoundPaddingTop = editText.getCompoundPaddingTop();
        int paddingEnd = getContext()
                .getResources()
                .getDimensionPixelSize(
                        R.dimen.material_input_text_to_prefix_suffix_padding);
        int compoundPaddingBottom = editText.getCompoundPaddingBottom();
        WeakHashMap<View, ViewState> viewStates = ViewHelper.viewStates;
        ViewHelper.Padding.setPaddingRelative(
                prefixTextView,
                paddingStart,
                compoundPaddingTop,
                paddingEnd,
                compoundPaddingBottom);
    }

    public final void setStartIconVisible(boolean visible) {
        // Does nothing when the visibility already matches, which avoids extra padding work and
        // layout requests.
        if ((startIconView.getVisibility() == VISIBLE) != visible) {
            startIconView.setVisibility(visible ? VISIBLE : GONE);
            // Padding is updated first because the prefix start padding depends on the icon's
            // visibility, then the row's visibility is recomputed.
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void setStartIconDrawable(Drawable startIconDrawable) {
        startIconView.setImageDrawable(startIconDrawable);
        // A non-null drawable is tinted, shown, and has its tint refreshed; null hides the icon
        // and removes its click handlers and content description.
        if (startIconDrawable != null) {
            IconHelper.applyIconTint(
                    inputLayout,
                    startIconView,
                    startIconTintList,
                    startIconTintMode);
            setStartIconVisible(true);
            IconHelper.refreshIconTint(inputLayout, startIconView, startIconTintList);
        } else {
            setStartIconVisible(false);
            View.OnLongClickListener listener = longClickListener;
            startIconView.setOnClickListener(null);
            IconHelper.setIconClickable(startIconView, listener);
            this.longClickListener = null;
            startIconView.setOnLongClickListener(null);
            IconHelper.setIconClickable(startIconView, null);
            if (startIconView.getContentDescription() != null) {
                startIconView.setContentDescription(null);
            }
        }
    }
}
