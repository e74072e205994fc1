/*
 * Hosts two IncomeFragment pages, type 0 and type 1, in a ViewPager with two TextView tabs. Tab
 * taps and page swipes both go through selectTab, which highlights one tab and moves the pager to
 * the matching page, keeping the two in step.
 */
package com.galnorex.store.ui.store;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galnorex.store.MLBaseActivity;
import com.galnorex.store.R;
import com.galnorex.store.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class IncomeRecordsActivity extends MLBaseActivity {

    private TextView tvPrice;
    private ViewPager vpIncome;
    /**
     * The index matches the pager position: 0 is the transfer tab and 1 is the partner tab.
     */
    private TextView[] textViews = new TextView[2];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_records;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.income_records));
        tvPrice = findViewById(R.id.tv_price);
        textViews[0] = findViewById(R.id.tv_transfer);
        textViews[1] = findViewById(R.id.tv_partner);
        vpIncome = findViewById(R.id.vp_income);
        List<Fragment> list = new ArrayList<>();
        list.add(IncomeFragment.newInstance(0));
        list.add(IncomeFragment.newInstance(1));
        vpIncome.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), list));
        vpIncome.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Styles the first tab at start, before any swipe or tap.
        selectTab(0);
    }

    @Override
    public void setListener() {
        for (int i = 0; i < textViews.length; i++) {
            // The tag stores the index, so onClick maps a tapped tab back to its page.
            textViews[i].setTag(i);
            textViews[i].setOnClickListener(this);
        }

    }

    @Override
    public void getData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.tv_transfer:
            case R.id.tv_partner:
                selectTab((int) v.getTag());
                break;
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < textViews.length; i++) {
            boolean select = i == position;
            textViews[i].setSelected(select);
            // The selected tab gets the selected state, fake bold text and the bottom line
            // drawable. The others get 0, meaning no drawable.
            textViews[i].getPaint().setFakeBoldText(select);
            textViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, select ? R.drawable.rebate_tab_line : 0);
        }
        vpIncome.setCurrentItem(position);
    }
}
