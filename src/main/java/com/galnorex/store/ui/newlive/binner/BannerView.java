/*
 * Stacks a ViewPager and a horizontal row of dot views in a FrameLayout, with the dots pinned to
 * the bottom end corner. setAdapter wraps the given adapter in ClickablePages, which gives each
 * page a tap handler, and builds one dot per page. Page-change callbacks then recolour the dots so
 * only the selected page's dot is opaque white.
 */
package com.galnorex.store.ui.newlive.binner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A row of swipeable pictures with a dot per page at the bottom right; the dot of the page shown
 * is filled. Tapping a page tells the OnBannerClickListener.
 */
public class BannerView extends FrameLayout {

    private static final int DOT_ON = Color.WHITE;
    /**
     * White at about half opacity, used for the dots of pages not shown.
     */
    private static final int DOT_OFF = 0x80FFFFFF;

    private final ViewPager pager;
    private final LinearLayout hints;
    private AbsStaticPagerAdapter adapter;
    /**
     * May stay null; taps are then ignored.
     */
    private OnBannerClickListener clickListener;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hints = new LinearLayout(context);
        hints.setOrientation(LinearLayout.HORIZONTAL);
        // Added after the pager, so the dots draw on top of the pages.
        addView(hints, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showHint(position);
            }
        });
    }

    public void setAdapter(AbsStaticPagerAdapter adapter) {
        this.adapter = adapter;
        // The pager gets a wrapper instead of the adapter itself, so every page view receives a
        // click handler that reports its own position.
        pager.setAdapter(new ClickablePages());
        hints.removeAllViews();
        // Dot size is 6 dp. At density 2.0 this gives 6 * 2 + 0.5 = 12.5, cast to 12 px, and each
        // dot gets half of that, 6 px, as its left margin.
        int size = dp(6);
        // Dots are built only here, one for each page the adapter reports at the time of the call.
        for (int i = 0; i < adapter.getCount(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            hints.addView(dot, params);
        }
        // The pager starts on page 0, so the first dot is lit. With zero pages, showHint finds no
        // children and lights nothing.
        showHint(0);
    }

    /**
     * Padding around the row of dots, in pixels.
     */
    public void setHintPadding(int left, int top, int right, int bottom) {
        hints.setPadding(left, top, right, bottom);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Builds a new oval drawable for each dot on every call. A position outside the dot range
     * leaves all dots dim.
     */
    private void showHint(int position) {
        for (int i = 0; i < hints.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? DOT_ON : DOT_OFF);
            hints.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Adding 0.5 before the int cast truncates rounds to the nearest pixel.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The adapter's pages, each reporting a tap with its position. */
    private class ClickablePages extends AbsStaticPagerAdapter {
        @Override
        public View getView(android.view.ViewGroup container, final int position) {
            // The user's adapter builds the view. The position parameter is final, so each
            // listener keeps the page it was built for.
            View view = adapter.getView(container, position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            });
            return view;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }
    }
}
