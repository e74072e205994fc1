/*
 * A ListView that asks a listener for more data once the user stops scrolling with the last row
 * visible. onScroll records the total item count, and onScrollStateChanged compares it with the
 * last visible position. On a match it sets a loading flag and adds a footer, so the request fires
 * once; setLoadCompleted clears the flag and removes the footer. The scroll offset is also saved
 * whenever scrolling goes idle, for scrollToSelect to restore.
 */
package com.galnorex.store.ui.newlive.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.galnorex.store.R;

public class MyLoadMoreListView extends ListView implements AbsListView.OnScrollListener
{
    private View mFootView;
    private int mTotalItemCount;
    /**
     * Blocks repeat load requests until setLoadCompleted is called.
     */
    private boolean mIsLoading = false;
    private OnLoadMoreListener mLoadMoreListener;
    
    int scrolledX;
	int scrolledY;

    public MyLoadMoreListView(Context context)
    {
        super(context);
        init(context);
    }

    public MyLoadMoreListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public MyLoadMoreListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        mFootView = LayoutInflater.from(context).inflate(R.layout.listview_footer, null);
        mFootView.measure(0, 0);
        mFootView.setPadding(0, 0, 0, 0);
        mFootView.setEnabled(false);
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    	int bottomLastVisibleId = view.getLastVisiblePosition();
    	if(scrollState == OnScrollListener.SCROLL_STATE_IDLE){
    		scrolledX = view.getScrollX();
			scrolledY = view.getScrollY();
    	}
        // A scrollState of 0 is the idle state; with 20 items, the load fires only when the last
        // visible position is 19.
        if (!mIsLoading && scrollState == 0 && bottomLastVisibleId == mTotalItemCount - 1)
        {
            mIsLoading = true;
            addFooterView(mFootView);
            if (mLoadMoreListener != null) {
            	mLoadMoreListener.onloadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        this.mTotalItemCount = totalItemCount;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener)
    {
        this.mLoadMoreListener = loadMoreListener;
    }
    
    public void setLoadCompleted()
    {
        mIsLoading = false;
        removeFooterView(mFootView);
    }
    
    public void scrollToSelect(){
    	// Restores the offset saved at the last idle state; both values are 0 before any idle
    	// state.
    	this.scrollTo(scrolledX, scrolledY);
    }

    public interface OnLoadMoreListener
    {
        public void onloadMore();
    }
}
