/*
 * Shows a single GoodsFragment, built from the intent's url extra, inside a ViewPager. onCreate
 * sets the layout and lets ButterKnife fill vpLiveMain through the generated binder. Only then
 * does it run initData, which needs that field.
 */
package com.galnorex.store.ui.newlive.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.galnorex.store.R;
import com.galnorex.store.ui.home.GoodsFragment;
import com.galnorex.store.ui.newpushlive.adapter.FragPagerAdap;

import java.util.ArrayList;
import java.util.List;

public class GoodsActivity extends FragmentActivity {

    /**
     * Package-private so the generated binder in this package can assign it; it stays null until
     * ButterKnife.bind runs.
     */
    ViewPager vpLiveMain;
    private List<Fragment> pages;
    private List<String> tabTitles;
    private FragPagerAdap pagerAdap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galnorex.store.R.layout.activity_live_goods);
        ButterKnife.bind(this);
        initData();
    }


    protected void initData() {
        pages = new ArrayList<>();
        // Only one page is added; getStringExtra gives null if the caller set no url.
        pages.add(GoodsFragment.newInstance(getIntent().getStringExtra("url")));

        FragmentManager fm = getSupportFragmentManager();
        pagerAdap = new FragPagerAdap(fm, pages, tabTitles);
        vpLiveMain.setAdapter(pagerAdap);

    }
}
