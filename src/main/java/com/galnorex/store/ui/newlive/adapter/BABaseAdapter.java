/*
 * Abstract ListView adapter that holds a context and an untyped item list for subclasses, with
 * null-tolerant count and item access and helpers that refresh the view after changing the list.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter
 */
public abstract class BABaseAdapter extends BaseAdapter {

    protected Context context;
    protected List items;

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows.
        return (items == null || items.size() == 0) ? 0 : items.size();
    }


    @Override
    public Object getItem(int position) {
        // Returns null only when the list is null or empty; otherwise the position must be in
        // range.
        return (items == null || items.size() == 0) ? null : items.get(position);
    }


    public List getItems() {
        return items;
    }


    /**
     * Replaces the reference without notifying; changeItems is the variant that also refreshes.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public void changeItems(List items) {
        setItems(items);
        notifyDataSetChanged();
    }

    public void deleteItem(Object item) {
        // Requires a non-null list, and refreshes only when remove reports that the item was
        // found.
        if (items.remove(item))
            notifyDataSetChanged();
    }

    public void addItem(Object item) {
        if (items.add(item))
            notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
