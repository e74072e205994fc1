/*
 * Puts a ViewPager's drag handling behind one flag, which is checked on every touch event.
 */
package com.galnorex.store.ui.newlive.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off; pages then change only through setCurrentItem.
 */
public class CustomerViewPaper extends ViewPager {

    /**
     * Starts true, so the view acts as a normal ViewPager until setPagingEnabled(false).
     */
    private boolean pagingEnabled = true;

    public CustomerViewPaper(Context context) {
        super(context);
    }

    public CustomerViewPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With paging off, both methods return false without calling super. The pager then neither
        // takes touches from its pages nor reacts to drags.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
