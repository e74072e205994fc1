/*
 * Fixes the grid at two columns in both constructors, which replaces any column count read from
 * the XML attributes with 2.
 */
package com.galnorex.store.ui.newlive.util.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A list of items in two columns.
 */
public class MultiColumnListView extends GridView {

    public MultiColumnListView(Context context) {
        super(context);
        setNumColumns(2);
    }

    public MultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(2);
    }
}
