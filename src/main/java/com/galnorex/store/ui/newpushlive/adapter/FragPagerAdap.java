/*
 * Serves a list of fragments to a ViewPager, one page per entry, titled by the entry at the same
 * index in titles. Both lists are held as passed in, so titles needs an entry for every page
 * index.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragPagerAdap extends FragmentPagerAdapter {

    private List<Fragment> pages;
    private List<String> titles;

    public FragPagerAdap(FragmentManager fm, List<Fragment> pages, List<String> titles) {
        super(fm);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages.size() == 0 ? 0 : pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
