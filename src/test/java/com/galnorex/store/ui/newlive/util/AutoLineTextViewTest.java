/*
 * Checks the text helpers of AutoLineTextView on a plain TextView. They colour one part of a
 * three-part text, prefix a product name and cap it at two lines, and strike through a price while
 * keeping other paint flags.
 */
package com.galnorex.store.ui.newlive.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AutoLineTextViewTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own TextView.
     */
    private final TextView view = new TextView(RuntimeEnvironment.getApplication());

    @Test
    public void onlyTheMiddlePartTakesTheColour() {
        // The parts are joined as first, middle, last. With an empty first part, the coloured
        // middle spans characters 0 to 2.
        AutoLineTextView.setSomeColor(view, Color.RED, "", "小美", " 你好");
        Spanned text = (Spanned) view.getText();
        assertEquals("小美 你好", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(2, text.getSpanEnd(spans[0]));
    }

    @Test
    public void missingPartsCountAsEmpty() {
        // Null middle and last parts add nothing, so only the first part is left.
        AutoLineTextView.setSomeColor(view, Color.BLUE, "[", null, null);
        assertEquals("[", view.getText().toString());
    }

    @Test
    public void nameUnderATagLeavesTwoPlacesFreeOnceAndKeepsToTwoLines() {
        view.setText("纯棉四件套");
        AutoLineTextView.setTwoMiss(view);
        // The second call must not add the prefix again. The text keeps exactly two ideographic
        // spaces ahead of the name.
        AutoLineTextView.setTwoMiss(view);
        assertEquals("\u3000\u3000纯棉四件套", view.getText().toString());
        assertEquals(2, view.getMaxLines());
        assertEquals(TextUtils.TruncateAt.END, view.getEllipsize());
    }

    @Test
    public void oldPriceIsStruckThroughKeepingOtherFlags() {
        // The underline flag is set first so that the test can see the strike-through is added to
        // the existing flags and does not replace them.
        view.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        AutoLineTextView.addLine(view);
        assertTrue((view.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue((view.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
    }
}
