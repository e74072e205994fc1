/*
 * Shows a paged, pull-to-refresh list of live sessions and routes taps on an entry to the push,
 * assistant or data screens. onCreateView binds the views and calls init, which wires the adapter,
 * click handlers and refresh listeners and then loads page 1. Each load goes through
 * LiveController with list type "2". Page 1 replaces the shared lives list while later pages
 * append to it, and the server's next-page flag decides whether loading more stays enabled.
 */
package com.galnorex.store.ui.newpushlive.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galnorex.store.R;
import com.galnorex.store.ui.newpushlive.activity.LiveDataActivity;
import com.galnorex.store.ui.newpushlive.adapter.LiveListRvAdap;
import com.galnorex.store.ui.newpushlive.controller.IService;
import com.galnorex.store.ui.newpushlive.controller.LiveController;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveDetailBean;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveList;
import com.galnorex.store.utils.DialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LiveHistoryFragment extends BaseFragment2 {

    RecyclerView rv;
    LinearLayout ll_empty_view;
    SmartRefreshLayout smartRefresh;

    /**
     * Shared by the adapter and the click handlers; positions reported by the adapter index into
     * it.
     */
    private List<LiveDetailBean> lives;
    private LiveListRvAdap adapter;
    private LiveController controller;
    /**
     * The page last requested: reset to 1 on refresh, and decremented when a load-more request
     * fails.
     */
    private int currentPage = 1;
    /**
     * Copied from each successful response; load-more only advances the page while it is true.
     */
    private boolean nextPage = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_refresh_rv2, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }


    private void init() {
        smartRefresh.setRefreshHeader(new ClassicsHeader(activity));
        smartRefresh.setRefreshFooter(new ClassicsFooter(activity));
        controller = new LiveController();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        lives = new ArrayList<>();
        // The adapter gets the same list instance, and setList is called again after every load.
        adapter = new LiveListRvAdap(lives, getContext(), 2);
        rv.setAdapter(adapter);
        adapter.setiLiveListClick(new LiveListRvAdap.ILiveListClick() {
            @Override
            public void clickAnchor(int position) {
                // The empty check keeps a tap from indexing an empty list; the same guard appears
                // in each handler.
                if (lives != null && lives.size() > 0) {
                    router.goLivePush(lives.get(position).getId(), lives.get(position).getAnchor_id());
                }
            }

            @Override
            public void clickAssistant(int position, int actionId) {
                if (lives != null && lives.size() > 0) {
                    String live_id = lives.get(position).getId();
                    // Only action ids 1 and 4 do anything; any other id is ignored.
                    switch (actionId) {
                        case 1:
                            // The selected entry is stored in the static
                            // LiveDataActivity.liveDetail before navigation. The status flag is
                            // true only when status equals 1.
                            LiveDataActivity.liveDetail = lives.get(position);
                            boolean liveStatus = lives.get(position).getStatus() == 1;
                            router.goLiveAssistant(live_id, liveStatus);
                            break;
                        case 4:
                            router.goLiveData(live_id);
                            break;
                    }
                }
            }


            @Override
            public void clickHistory(int position) {
                if (lives != null && lives.size() > 0) {
                    LiveDataActivity.liveDetail = lives.get(position);
                    router.goLiveData(lives.get(position).getId());
                }
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                getLiveList(currentPage);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When nextPage is false, the page counter stays put and no request is sent.
                if (nextPage) {
                    currentPage++;
                    getLiveList(currentPage);
                }
            }
        });
        getLiveList(1);
    }


    private void getLiveList(final int page) {
        controller.getLiveList("2", "" + page, new IService.ILiveList() {
            @Override
            public void onSuccess(LiveList list) {
                // smartRefresh is null once onDestroyView has unbound the views, so a reply that
                // arrives after that is dropped.
                if (smartRefresh == null) {
                    return;
                }
                // Clearing only on page 1 means a refresh replaces the list, while pages 2 and up
                // append to it.
                if (page == 1) {
                    lives.clear();
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                nextPage = list.isNext_page();
                smartRefresh.setEnableLoadMore(nextPage);
                if (list.getList() != null && list.getList().size() > 0) {
                    lives.addAll(list.getList());
                }
                adapter.setList(lives);
                // The empty view shows only when no entries remain after the merge.
                ll_empty_view.setVisibility(lives.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                // On failure, a toast is shown, the spinner stops and the page counter steps back.
                DialogUtil.getInstance().makeToast(msg);
                if (smartRefresh == null) {
                    return;
                }
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    // Steps back only if no newer request has moved the counter. Example: page 3
                    // fails with currentPage 3, so it becomes 2 and the next load-more asks for 3
                    // again; if a refresh has already reset it to 1, it stays 1.
                    if (currentPage == page) {
                        currentPage--;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields that the callbacks check to null.
        ButterKnife.unbind(this);
    }
}
