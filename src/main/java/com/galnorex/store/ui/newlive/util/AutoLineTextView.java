package com.galnorex.store.ui.newlive.util;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Text styling for product names, prices and chat rows.
 */
public class AutoLineTextView {

    /** Two ideographic spaces: the room a two-character tag (such as 自营) covers. */
    static final String TAG_ROOM = "\u3000\u3000";

    /**
     * Strikes the text through, as for an original price next to the current one.
     */
    public static void addLine(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * For a name with a two-character tag laid over its start: leaves the first two character
     * places free for the tag and keeps the name to two lines, ending in "…". Calling it again on
     * the same text changes nothing.
     */
    public static void setTwoMiss(TextView textView) {
        String text = textView.getText().toString();
        if (!text.startsWith(TAG_ROOM)) {
            textView.setText(TAG_ROOM + text);
        }
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Shows start + middle + end with only the middle part in the given colour. A null part
     * counts as empty.
     */
    public static void setSomeColor(TextView textView, int color, String start, String middle, String end) {
        String head = start == null ? "" : start;
        String colored = middle == null ? "" : middle;
        SpannableStringBuilder builder = new SpannableStringBuilder(head);
        builder.append(colored);
        builder.setSpan(new ForegroundColorSpan(color), head.length(), head.length() + colored.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(end == null ? "" : end);
        textView.setText(builder);
    }
}
