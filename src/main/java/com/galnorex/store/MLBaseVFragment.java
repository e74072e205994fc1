/*
 * Gives every fragment one start-up sequence and a data load that runs once per created view.
 * onViewCreated binds the views and then either loads at once or hands over to lazyLoad, which
 * setUserVisibleHint also calls. The viewCreated and loadedData flags are shared by these two
 * entry points, so initData runs once whichever call comes last, unless setLoadedData(false)
 * clears the guard. onDestroyView clears both flags, so a recreated view loads again.
 */
package com.galnorex.store;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnorex.store.utils.DialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base of the app's fragments: inflates getLayoutId, runs initView and setListener, then initData.
 * A lazy fragment (the default) runs initData the first time it is visible; setLoadedData(false)
 * makes the next visit load again.
 */
public abstract class MLBaseVFragment extends Fragment {

    protected View view;
    protected Context context;
    /**
     * True only between onViewCreated and onDestroyView. setUserVisibleHint can arrive before the
     * view exists, and lazyLoad must then wait.
     */
    private boolean viewCreated;
    private boolean loadedData;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void setListener();

    public abstract void initData();

    public boolean isLazyLoadFragment() {
        return true;
    }

    public void setLoadedData(boolean loadedData) {
        this.loadedData = loadedData;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListener();
        // Raised only after initView and setListener, so any load started from here or by a later
        // visibility change finds the views already bound.
        viewCreated = true;
        if (isLazyLoadFragment()) {
            lazyLoad();
        } else {
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change. lazyLoad decides whether to load, so becoming visible
        // before the view exists does nothing and onViewCreated loads later.
        lazyLoad();
    }

    private void lazyLoad() {
        // All four must hold. A pager page shown before its view exists fails viewCreated;
        // onViewCreated then calls again and loads. The flag is set before initData, so further
        // calls skip.
        if (isLazyLoadFragment() && viewCreated && getUserVisibleHint() && !loadedData) {
            loadedData = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Reset so that a view rebuilt after coming back from the back stack fetches its data
        // again.
        loadedData = false;
    }

    public void showLoadingDialog() {
        DialogUtil.getInstance().showLoadingDialog(context);
    }

    public void dismissLoadingDialog() {
        DialogUtil.getInstance().dismissLoading();
    }

    public String getStringRes(int resId) {
        // context is set in onAttach, so these helpers need an attached fragment.
        return context.getString(resId);
    }

    public int getColorRes(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public void finishSmartRefresh(boolean isRefresh, SmartRefreshLayout refreshLayout) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
