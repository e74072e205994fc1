package com.galnorex.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontal strip of items made by an Adapter: its one child is a row holding one view per
 * item, in adapter order.
 */
public class TXHorizontalPickerView extends HorizontalScrollView {

    private final LinearLayout row;

    public TXHorizontalPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            row.addView(adapter.getView(i, null, row));
        }
    }

    /**
     * Clicks the item at this position, as a tap would, and scrolls it into view.
     */
    public void setClicked(int position) {
        if (position < 0 || position >= row.getChildCount()) {
            return;
        }
        row.getChildAt(position).performClick();
        smoothScrollTo(row.getChildAt(position).getLeft(), 0);
    }
}
