/*
 * Hosts two tabbed pages, a preview list and a history list, in a ViewPager under a fixed
 * TabLayout. initGui binds the views, and initData then builds the titles, fragments and
 * FragPagerAdap, so initData relies on initGui having run first.
 */
package com.galnorex.store.ui.newpushlive.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.store.R;
import com.galnorex.store.ui.newpushlive.adapter.FragPagerAdap;
import com.galnorex.store.ui.newpushlive.fragment.LiveHistoryFragment;
import com.galnorex.store.ui.newpushlive.fragment.LivePreviewFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveManagerActivity extends BABaseActivity {
    TextView webviewTitleText;
    LinearLayout webview_title_rightLin;
    ImageView webview_title_right_icon;

    TabLayout liveTitleTab;
    ViewPager vpLiveMain;

    private List<Fragment> pages;
    private List<String> tabTitles;
    private FragPagerAdap pagerAdap;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_manager2;
    }

    @Override
    protected void initGui() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        webviewTitleText.setText("直播管理");

        // The titles' order must match the fragments' order below, because the adapter pairs them
        // by position.
        tabTitles = new ArrayList<>();
        tabTitles.add("直播预告");
        tabTitles.add("历史直播");

        //自己创建Fragment tab填充模式
        pages = new ArrayList<>();
        pages.add(new LivePreviewFragment());
        pages.add(new LiveHistoryFragment());

        liveTitleTab.setTabMode(TabLayout.MODE_FIXED);
        // These tabs are added by hand, while setTabsFromPagerAdapter and setupWithViewPager below
        // also build tabs from the adapter.
        liveTitleTab.addTab(liveTitleTab.newTab().setText(tabTitles.get(0)));
        liveTitleTab.addTab(liveTitleTab.newTab().setText(tabTitles.get(1)));

        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdap = new FragPagerAdap(fragmentManager, pages, tabTitles);

        liveTitleTab.setTabsFromPagerAdapter(pagerAdap);
        vpLiveMain.setAdapter(pagerAdap);
        // Links the tab strip and the pager so that a tab tap switches the page and a swipe moves
        // the selected tab.
        liveTitleTab.setupWithViewPager(vpLiveMain);
    }

    @Override
    protected void initAction() {
        // With only two pages, a limit of 3 keeps both fragments alive instead of recreating them
        // when switching tabs.
        vpLiveMain.setOffscreenPageLimit(3);
    }

    @Override
    protected void topRightClick() {
        super.topRightClick();
    }

    /**
     * Called by the generated binder when the left title area is tapped; it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("上传图片回调111", "onActivityResult: ");
    }
}
