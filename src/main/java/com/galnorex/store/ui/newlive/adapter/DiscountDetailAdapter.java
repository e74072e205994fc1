/*
 * BaseAdapter over DiscountBean rows. getView builds each row in code rather than from a layout: a
 * horizontal LinearLayout with a name TextView that takes the spare width and an amount TextView
 * sized to its text. Rows handed back as convertView are reused. setList replaces the list the
 * adapter reads and tells the view to redraw.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.entity.DiscountBean;
import com.galnorex.store.ui.newlive.util.SizeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the checkout's price breakdown: the item's name on the left, its amount on the right.
 */
public class DiscountDetailAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The constructor keeps the caller's list as given, while setList keeps a copy. getCount and
     * getView both read this field, so it must not be null.
     */
    private List<DiscountBean> list;

    public DiscountDetailAdapter(Context context, List<DiscountBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Shows a copy of the given rows, so later changes to that list need another call.
     */
    public void setList(List<DiscountBean> list) {
        // Copying a null argument throws here.
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id changes when its row moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows reaching convertView were made by this method, so they are always LinearLayouts.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // 6 dp at top and bottom, converted to pixels with the device density.
            int padding = SizeUtil.dip2px(context, 6);
            row.setPadding(0, padding, 0, padding);
            // A width of 0 with weight 1 gives the name all the width the amount leaves, which
            // keeps the amount at the right end.
            row.addView(text(Gravity.START), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(text(Gravity.END), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Children are read by index, 0 for the name and 1 for the amount, which matches the order
        // they were added.
        DiscountBean bean = list.get(position);
        ((TextView) row.getChildAt(0)).setText(bean.getDisName());
        ((TextView) row.getChildAt(1)).setText(bean.getDisCount());
        return row;
    }

    private TextView text(int gravity) {
        TextView view = new TextView(context);
        view.setGravity(gravity);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(context.getResources().getColor(R.color.black_333));
        return view;
    }
}
