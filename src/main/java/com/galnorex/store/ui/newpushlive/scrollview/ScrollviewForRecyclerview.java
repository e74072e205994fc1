/*
 * A ScrollView that takes a gesture away from its children once the finger has moved vertically
 * past the system touch slop, so a nested list keeps only touches that stay near their starting
 * height. The down position is stored on ACTION_DOWN and compared on each ACTION_MOVE. The
 * horizontal position is stored but never compared.
 */
package com.galnorex.store.ui.newpushlive.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ScrollviewForRecyclerview extends ScrollView{

    private int downX;
    private int downY;
    /**
     * Touch slop in pixels from ViewConfiguration, already scaled for screen density; every
     * constructor sets it.
     */
    private int mTouchSlop;

    public ScrollviewForRecyclerview(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollviewForRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollviewForRecyclerview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action=e.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so the measured distance does not depend on
                // where the view sits or how far it has scrolled.
                downX = (int) e.getRawX();
                downY = (int) e.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                int moveY = (int) e.getRawY();
                //纵向滑动超过阈值时拦截事件 拦截后将由自己的ontouch处理
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }
        }
        // ACTION_DOWN and short moves fall through to ScrollView's own interception logic.
        return super.onInterceptTouchEvent(e);
    }
}
