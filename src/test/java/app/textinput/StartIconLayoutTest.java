/*
 * Tests StartIconLayout, the row of start icon and prefix text that a TextInputLayout shows, built
 * either from real layout attributes or from a bare attribute set. The checks cover child order
 * and visibility, the prefix padding with and without an icon, and the rejection of a negative
 * minimum icon size.
 */
package app.textinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import po.abia.libs.grandpa.house.R;

@RunWith(RobolectricTestRunner.class)
public class StartIconLayoutTest {
    /**
     * The app theme supplies the attributes that TextInputLayout and the row resolve.
     */
    final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** As the README shows: the row for a field with a prefix and a start icon. */
    StartIconLayout fromLayout() throws Exception {
        XmlResourceParser parser = context.getResources().getLayout(R.layout.start_icon_field);
        // Skips to the first start tag, so the attribute set describes the layout's root element.
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        AttributeSet attrs = Xml.asAttributeSet(parser);
        // The same layout is inflated separately to get a real TextInputLayout whose EditText the
        // row can read.
        TextInputLayout layout = (TextInputLayout) LayoutInflater.from(context).inflate(R.layout.start_icon_field, null);
        StartIconLayout row = new StartIconLayout(layout, TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TextInputLayout));
        layout.addView(row);
        return row;
    }

    StartIconLayout fromAttributes(AttributeSet attrs) {
        TextInputLayout layout = new TextInputLayout(context);
        return new StartIconLayout(layout, TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TextInputLayout));
    }

    @Test
    public void prefixAndIconShowIconFirst() throws Exception {
        StartIconLayout row = fromLayout();
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(row.startIconView, row.getChildAt(0));
        assertEquals(row.prefixTextView, row.getChildAt(1));
        assertEquals(View.VISIBLE, row.startIconView.getVisibility());
        assertEquals(View.VISIBLE, row.prefixTextView.getVisibility());
        assertEquals("$", row.prefixTextView.getText().toString());
        // With an icon in front, the prefix needs no start padding of its own.
        assertEquals(0, row.prefixTextView.getPaddingStart());
    }

    @Test
    public void withNeitherTheRowStaysGone() {
        assertEquals(View.GONE, fromAttributes(Robolectric.buildAttributeSet().build()).getVisibility());
    }

    @Test
    public void withoutIconThePrefixTakesTheEditTextsPadding() throws Exception {
        StartIconLayout row = fromLayout();
        // Removing the icon also clears its content description and hides only the icon, not the
        // row.
        row.setStartIconDrawable(null);
        assertEquals(View.GONE, row.startIconView.getVisibility());
        assertNull(row.startIconView.getContentDescription());
        assertEquals(View.VISIBLE, row.getVisibility());
        int padding = row.inputLayout.getEditText().getPaddingStart();
        assertTrue(padding > 0);
        // Without the icon, the prefix takes over the EditText's start padding, which must be
        // positive for this check to mean anything.
        assertEquals(padding, row.prefixTextView.getPaddingStart());
    }

    @Test
    public void negativeIconSizeIsRejected() {
        // -1dp passes through the attribute set and makes the constructor throw.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.startIconMinSize, "-1dp").build();
        assertThrows(IllegalArgumentException.class, () -> fromAttributes(attrs));
    }
}
