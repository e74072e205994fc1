package com.galnorex.store.ui.newlive.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * <p>自定义的网格布局，用来解决滑动冲突造成的点击空白处，没触发子项的点击事件</p>
 */
public class MyGridView extends GridView {
    /**
     * <p>接口回调，主要用来调用未完全被点击的Item的监听器</p>
     */
    private OnTouchInvalidPositionListener onTouchInvalidPositionListener;
    
    public MyGridView(Context context)
    {
        super(context);
    }
    
    public MyGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
    {
    	//让高度按全部内容展开
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE  >> 2, MeasureSpec.AT_MOST));
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) 
    {
        // Without a listener, the view behaves as a plain GridView.
        if(this.onTouchInvalidPositionListener==null){
            return super.onTouchEvent(ev);
        }
 
        if(!isEnabled()){
            // A disabled view that is clickable still consumes the touch
            // events, it just doesn't respond to them.
            return isClickable() || isLongClickable();
        }
 
        // INVALID_POSITION when the finger is between items or past the last one.
        final int motionPosition = pointToPosition((int)ev.getX(), (int)ev.getY());
 
        if(ev.getAction() == MotionEvent.ACTION_UP  && motionPosition == INVALID_POSITION){
            // The parent still receives the UP so its press and scroll state ends. The listener's
            // result becomes the return value.
            super.onTouchEvent(ev);
            return onTouchInvalidPositionListener.onTouchInvalidPosition(motionPosition);
        }
 
        return super.onTouchEvent(ev);
    }

    /**
     * Register a callback to be invoked when a touch event has happened on an invalid position.
     */
    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener){
        this.onTouchInvalidPositionListener = listener;
 
    }

    /**
     * 手指在没有子项的位置抬起时回调
     */
    public static interface OnTouchInvalidPositionListener {
        /**
         *
         * motionPosition==-1 表示 没完全触摸到item
         *
         * @return 作为onTouchEvent的返回值
         */
        public boolean onTouchInvalidPosition(int motionPosition);
    }
}
