/*
 * Turns adapter data into child views in rebuild, which runs on setAdapter and on every change the
 * registered observer reports. onMeasure gives each child its natural size, and onLayout places
 * the children side by side from the left padding, recording the total width. Dragging changes the
 * view's own scroll offset, clamped between 0 and that width minus the view's width. The intercept
 * check leaves touches with the children until a drag of more than 10 px.
 */
package com.galnorex.store.ui.newlive.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's items out in one row, left to right, and scrolls sideways when
 * dragged. Every item view is made once per data change; there is no recycling.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * X of the last touch seen, used to turn each move into a scroll step.
     */
    private float lastX;
    /**
     * Width of all children plus both paddings, set in onLayout. It is 0 before the first layout,
     * so maxScroll is 0 until then.
     */
    private int contentWidth;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    private void rebuild() {
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // convertView is always null, so the adapter creates every item view anew on each
                // rebuild.
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                // preventRequestLayout is true, so no layout is requested per child; the single
                // requestLayout below covers them all.
                addViewInLayout(child, -1, params, true);
            }
        }
        // Any data change jumps back to the first item.
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // Puts the item's left edge at the view's left, capped at maxScroll; positions out of
            // range are ignored.
            scrollTo(Math.min(getChildAt(position).getLeft(), maxScroll()), 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED in both directions lets each child take its natural size whatever the
            // parent's width.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            tallest = Math.max(tallest, child.getMeasuredHeight());
        }
        // For example, a tallest child of 80 px with 8 px padding above and below gives 96 px,
        // unless the height is EXACTLY fixed.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : tallest + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Used by maxScroll; it is stale until the next layout after a rebuild.
        contentWidth = x + getPaddingRight();
    }

    private int maxScroll() {
        return Math.max(0, contentWidth - getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
        }
        // The gesture is taken from the children only once a move drifts more than 10 px from the
        // DOWN point.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - lastX) > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int dx = (int) (lastX - ev.getX());
            // For example, if the finger goes from x=300 to x=260, dx is 40 and scrollX grows by
            // 40, clamped to the range 0 to maxScroll.
            scrollTo(Math.max(0, Math.min(maxScroll(), getScrollX() + dx)), 0);
            lastX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
        }
        // Every event is consumed, so touches inside the list never reach views behind it.
        return true;
    }
}
