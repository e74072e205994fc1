/*
 * Shows a two-column grid of live entries fetched page by page from the server, with
 * pull-to-refresh and load-more driven by a SmartRefreshLayout. A refresh goes through initData,
 * which bumps a generation counter and resets the page to 0. Each request captures the page and
 * generation it was sent with. A successful response from an older generation is dropped, so it
 * cannot overwrite or extend the newer list. Tapping an item opens either a review screen or a
 * play screen, depending on the tab index, and only when the user is logged in.
 */
package com.galnorex.store.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnorex.store.MLBaseVFragment;
import com.galnorex.store.R;
import com.galnorex.store.adapter.LiveIndexAdapter;
import com.galnorex.store.bean.JsonTCLive;
import com.galnorex.store.bean.LiveListResult;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.http.UrlClass;
import com.galnorex.store.utils.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class LiveInternalFragment extends MLBaseVFragment {

    /**
     * Next page to request; starts at 0, reset by initData and advanced only by a successful
     * response from the current generation.
     */
    private int page;
    /**
     * Tab index from the arguments; it is sent as type index + 1 and also picks which activity an
     * item tap opens.
     */
    private int index;
    /**
     * Incremented on every initData. Example: a refresh while page 2 is loading moves the counter
     * from 1 to 2, so the page-2 response (captured 1) returns early without appending or
     * advancing page.
     */
    private int generation;

    private SmartRefreshLayout srlLive;
    private RecyclerView rvLive;

    private LiveIndexAdapter mContentAdapter;

    public LiveInternalFragment() {
    }

    /**
     * initView reads "index" from the arguments, so instances need the bundle built here.
     */
    public static LiveInternalFragment newInstance(int index) {
        LiveInternalFragment fragment = new LiveInternalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // Bumped before page is reset so any request still in flight is treated as stale when it
        // returns.
        generation++;
        page = 0;
        setLoadedData(false);
        getList();
    }

    private void getList() {
        // Snapshots taken at send time, because page and generation may change before the callback
        // runs.
        final int requestPage = page;
        final int requestGeneration = generation;
        Map<String, Object> params = RequestParams.fillCommonParamsMap(context);
        params.put("page", String.valueOf(requestPage));
        // Example: tab index 0 is sent as type "1".
        params.put("type", String.valueOf(index + 1));
        // The common params plus page and type are encrypted, and only the encrypted map is
        // posted.
        Map<String, Object> encryptParams = RequestParams.encryptParamsRsa(params);
        String url = UrlClass.newInstance().tcLiveList();
        OKHttpUtils.getInstance().requestPost(url, encryptParams, new ResponseCallBack<LiveListResult>(context, LiveListResult.class) {

            @Override
            public void onFailure(int code) {
                // requestPage holds the requested page here, so 0 stops the refresh indicator and
                // anything else stops load-more.
                finishRefresh(srlLive, requestPage == 0);
            }

            @Override
            public void onSuccess(LiveListResult result) {
                // The indicator is stopped before the generation check, so a stale response still
                // ends a refresh or load-more.
                finishRefresh(srlLive, requestPage == 0);
                if (requestGeneration != generation) {
                    return;
                }
                // A null or failed result leaves the list and page untouched, so the next
                // load-more asks for the same page again.
                if (null != result && result.isSuccess()) {
                    // Page 0 replaces the list (a refresh); later pages are appended.
                    if (0 == requestPage) {
                        mContentAdapter.setNewData((List) result.data);
                    } else {
                        mContentAdapter.addData((Collection) result.data);
                    }
                    // page advances only after a successful response arrives, so the next load-more
                    // asks for the following page: 0, then 1, then 2.
                    page = requestPage + 1;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    public void initView() {
        // Read before the adapter is built, because the adapter takes index too.
        index = getArguments().getInt("index");

        srlLive = (SmartRefreshLayout) view.findViewById(R.id.srl_news);
        rvLive = (RecyclerView) view.findViewById(R.id.rv_news);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rvLive.setLayoutManager(gridLayoutManager);

        List<JsonTCLive> list = new ArrayList<>();
        mContentAdapter = new LiveIndexAdapter(list, index);
        // With no item animator, setNewData and addData redraw without change animations.
        rvLive.setItemAnimator(null);
        rvLive.setAdapter(mContentAdapter);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding comes
        // first.
        mContentAdapter.bindToRecyclerView(rvLive);
        mContentAdapter.setEmptyView(R.layout.layout_empty);
    }

    @Override
    public void setListener() {
        // Load-more requests the current page without resetting; refresh starts over through
        // initData.
        srlLive.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

        mContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!CommonUtil.isLogin(context)) {
                    return;
                }

                // position indexes the adapter's current data list.
                JsonTCLive item = (JsonTCLive) mContentAdapter.getData().get(position);
                // Tab 1 opens LiveReviewActivity; every other tab opens LivePlayActivity. Both
                // receive the item id and its is_mobile value under "is_landscape".
                if (index == 1) {
                    Intent intent = new Intent(context, LiveReviewActivity.class);
                    intent.putExtra("is_landscape", item.is_mobile);
                    intent.putExtra("intent_id", item.id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LivePlayActivity.class);
                    intent.putExtra("intent_id", item.id);
                    intent.putExtra("is_landscape", item.is_mobile);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * up true ends the pull-down refresh, false ends load-more.
     */
    public void finishRefresh(SmartRefreshLayout smartRefreshLayout, boolean up) {
        if (up) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }
}
