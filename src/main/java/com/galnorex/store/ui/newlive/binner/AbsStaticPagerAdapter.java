/*
 * Adapts a fixed set of page views to ViewPager. instantiateItem asks the subclass's getView for a
 * page, attaches it to the container and returns the view itself as the page key, so
 * isViewFromObject can compare by identity and destroyItem can detach the same object.
 */
package com.galnorex.store.ui.newlive.binner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of a BannerView: a subclass makes the view of each page.
 */
public abstract class AbsStaticPagerAdapter extends PagerAdapter {

    /**
     * Must return a view with no parent, because instantiateItem adds it to the container and
     * Android rejects a child that is already attached.
     */
    public abstract View getView(ViewGroup container, int position);

    @Override
    public abstract int getCount();

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
