package com.galnorex.store.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galnorex.store.ui.newpushlive.adapter.FragPagerAdap;

import java.util.Collections;
import java.util.List;

/**
 * One fragment per page, for pagers whose tabs are the screen's own views: FragPagerAdap with no
 * page titles (each page's title is empty).
 */
public class ViewPagerAdapter extends FragPagerAdap {

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm, pages, Collections.nCopies(pages.size(), ""));
    }
}
