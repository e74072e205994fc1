/*
 * PagerAdapter over a fixed list of views made beforehand. Each page's key object is the view
 * itself, so isViewFromObject is an identity check, and instantiateItem and destroyItem only
 * attach and detach that view.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages a ViewPager through views made beforehand, one page per view, in list order.
 */
public class MyPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public MyPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view that still has a parent is detached first, because addView throws for a view that
        // already has one.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. It stays in the list and is attached again when its page comes
        // back.
        container.removeView((View) object);
    }
}
