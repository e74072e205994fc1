/*
 * Adds two triggers to a plain ListView. A downward drag of more than 60 dp, released while the
 * list is at its top, starts a refresh. Coming to rest on the last position, or tapping the
 * footer, starts a load-more. Each trigger checks its enable flag and its in-progress flag first,
 * so a repeat before stopRefresh or stopLoadMore is ignored. The header shows only during a
 * refresh, and the footer shows whenever loading is enabled, changing its text while a load runs.
 */
package com.galnorex.store.ui.newlive.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that refreshes when pulled down at its top and loads more when its end is reached
 * (scrolled to, or its "查看更多" footer tapped). The listener does the work and then calls
 * stopRefresh or stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** Pull distance in dp that starts a refresh. */
    private static final int PULL_DP = 60;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView header;
    private final TextView footer;
    private IXListViewListener listener;
    private boolean pullRefreshEnable;
    private boolean pullLoadEnable;
    /**
     * Set by startRefresh and cleared only by stopRefresh; while it is true, further pulls do
     * nothing.
     */
    private boolean refreshing;
    private boolean loading;
    private String refreshTime = "";
    /**
     * Y of the last ACTION_DOWN, or -1 when no gesture is tracked, so an UP without a DOWN never
     * starts a refresh.
     */
    private float downY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = line(context);
        footer = line(context);
        footer.setText("查看更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Both are non-selectable, and once an adapter is set, positions and getCount include
        // them, so the last position is the footer's.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        // The list is its own scroll listener. A later setOnScrollListener call replaces it and
        // stops loading when the end is reached.
        super.setOnScrollListener(this);
    }

    private static TextView line(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // 10 dp in pixels, for example 20 px at density 2.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        // Enabling alone keeps the header hidden; it shows only if a refresh is already running.
        header.setVisibility(enable && refreshing ? VISIBLE : GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loading = false;
        // Only the text is restored; visibility stays as setPullLoadEnable left it.
        footer.setText("查看更多");
    }

    /**
     * The text shown as the time of the last refresh, e.g. "刚刚".
     */
    public void setRefreshTime(String time) {
        // A null time becomes empty. startRefresh reuses the stored text for its header.
        refreshTime = time == null ? "" : time;
        header.setText("正在刷新…  上次更新：" + refreshTime);
    }

    private void startRefresh() {
        if (!pullRefreshEnable || refreshing) {
            return;
        }
        refreshing = true;
        header.setText("正在刷新…  上次更新：" + refreshTime);
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!pullLoadEnable || loading) {
            return;
        }
        loading = true;
        footer.setText("正在加载…");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The distance is checked only on release. For example, at density 3 the finger
                // must end more than 180 px below where it went down.
                if (downY >= 0 && ev.getY() - downY > PULL_DP * getResources().getDisplayMetrics().density && atTop()) {
                    startRefresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        // The event always reaches ListView, so normal scrolling and row taps keep working.
        return super.onTouchEvent(ev);
    }

    private boolean atTop() {
        // An empty child list also counts as being at the top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Runs once per stop, not per scroll frame; startLoadMore drops repeats while a load is
        // running.
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
