/*
 * Shows a paged list of live streams in a RecyclerView inside a SmartRefreshLayout, and lets the
 * user switch between a two-column grid and a single-column list. Every load goes through
 * getLiveList, which hands a page number and keyword to LiveController. The callback either
 * replaces the list (page 1) or appends to it, and keeps pagee, has_next and lastKeyword in step
 * so that load-more continues the same query. Data loads when the view is created while visible,
 * and again each time the fragment becomes visible after its controller exists. Item taps open a
 * booking, watch or finished screen through Display, chosen by the item's status.
 */
package com.galnorex.store.ui.newlive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.adapter.LiveListRvAdap;
import com.galnorex.store.ui.newlive.controller.Display;
import com.galnorex.store.ui.newlive.controller.IServiece;
import com.galnorex.store.ui.newlive.controller.LiveController;
import com.galnorex.store.ui.newlive.entity.LiveList;
import com.galnorex.store.ui.newlive.event.ItemClick;
import com.galnorex.store.ui.newlive.util.SizeUtil;
import com.galnorex.store.ui.newpushlive.activity.LiveManagerActivity;
import com.galnorex.store.utils.DialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/***
 * 直播列表
 */
public class liveListFragment extends Fragment implements View.OnClickListener {
    protected Display display;
    private LiveController controller;
    Context activity;
    TextView webviewTitleText, webview_title_right_text;
    EditText et_search;
    ImageView iv_title_back;
    TextView btn_go_search;
    /**
     * 1为线性
     * 2为grid
     */
    private int viewType = 2;
    ImageView btnView;
    SmartRefreshLayout refresh_layout;
    RecyclerView rv_livelist;
    private LiveListRvAdap adap;
    private List<LiveList.ListBean> list;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Set from the server's next-page flag on each successful response and drives whether the
     * footer's load-more is enabled; it starts true so the first load-more is allowed.
     */
    private boolean has_next = true;
    /**
     * Last page number requested: load-more increments it before the request, and a failed later
     * page rolls it back.
     */
    private int pagee = 1;
    private boolean toRefresh = false;
    /**
     * Keyword of the last page 1 that loaded; load-more pages reuse it.
     */
    private String lastKeyword = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_live_manager, container, false);
        activity = getActivity();
        webviewTitleText = view.findViewById(R.id.webview_title_text);
        rv_livelist = view.findViewById(R.id.rv);
        refresh_layout = view.findViewById(R.id.refresh_layout);
        btnView = view.findViewById(R.id.btn_view);
        btn_go_search = view.findViewById(R.id.btn_go_search);
        et_search = view.findViewById(R.id.et_search);
        btnView.setOnClickListener(this);
        btn_go_search.setOnClickListener(this);

        iv_title_back = view.findViewById(R.id.iv_title_back);
        iv_title_back.setVisibility(View.GONE);
        webviewTitleText.setText("直播列表");
        SizeUtil.getRoundDrawable(50, btn_go_search, new int[]{40, 0, 40, 0});
        controller = new LiveController();
        display = new Display(getActivity());
        list = new ArrayList<>();
        // The adapter receives the same list instance that getLiveList clears and fills, and each
        // change is pushed to it through setList.
        adap = new LiveListRvAdap(list, activity);
        linearLayoutManager = new LinearLayoutManager(activity);
        gridLayoutManager = new GridLayoutManager(activity, 2);
        // The grid manager is installed first because viewType starts at 2.
        rv_livelist.setLayoutManager(gridLayoutManager);
        rv_livelist.setAdapter(adap);

        refresh_layout.setRefreshHeader(new ClassicsHeader(activity));
        refresh_layout.setRefreshFooter(new ClassicsFooter(activity));

        LinearLayout webviewTitleRightLin = view.findViewById(R.id.webview_title_rightLin);
        webviewTitleRightLin.setVisibility(View.VISIBLE);
        webview_title_right_text = view.findViewById(R.id.webview_title_right_text);
        webview_title_right_text.setVisibility(View.VISIBLE);
        webview_title_right_text.setText("开播");

        webview_title_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, LiveManagerActivity.class));
            }
        });
        initAction();
        // setUserVisibleHint may arrive before this view exists and skip loading because
        // controller is still null, so the first load for a visible fragment happens here.
        if (getUserVisibleHint()) {
            initData();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // initData touches controller and views, so a visibility change before onCreateView is
        // ignored and onCreateView performs the load instead.
        if (isVisibleToUser && controller != null){
            initData();
        }
    }

    public void initData(){
        // Always restarts at page 1 with an empty keyword, whatever the search box holds.
        pagee = 1;
        this.getLiveList(1, "");
        controller.getMainTab();
        // The anchor's login runs while the "开播" entry is shown (onCreateView shows it).
        if (webview_title_right_text.getVisibility()== View.VISIBLE) {
            controller.loginInterface();
        }
    }

    protected void initAction() {
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pagee = 1;
                getLiveList(1, "");
                // Clearing the box matches it to the empty keyword that this page 1 used.
                et_search.setText("");
            }
        });
        //加载更多
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 with keyword "a", pagee is 2, so this requests page
                // 3 with "a".
                if (has_next == true) {
                    // The keyword is the one the last page 1 loaded with, not what the box holds
                    // now.
                    if (lastKeyword.length() > 0) {
                        getLiveList(++pagee, lastKeyword);
                    } else {
                        getLiveList(++pagee, "");
                    }
                } else {
                    DialogUtil.getInstance().makeToast("没有更多了");
                    refresh_layout.finishLoadMore();
                }
            }
        });
        adap.setItemClick(new ItemClick() {
            @Override
            public void itemClick(View view, int position) {
                // The status codes map to screens as follows: 0 opens booking, 1 opens the live
                // watch screen with the cover image, and any other value opens the finished
                // screen.
                if (list != null && list.size() > 0) {
                    int status = list.get(position).getStatus();
                    //预约
                    if (status == 0) {
                        display.goLiveBook(list.get(position).getId());
                    } else if (status == 1) {
                        //直播
                        display.goLiveWatch(list.get(position).getId(), list.get(position).getCover_img());
                    } else {
                        //直播结束
                        display.goLiveFinish(list.get(position).getId());
                    }
                }
            }
        });
    }

    /**
     * Requests one page; page 1 starts a new result set for keyword, and any later page extends
     * the current one.
     */
    private void getLiveList(int page, String keyword) {
        controller.getLiveList(page, keyword, new IServiece.ILiveList() {
            @Override
            public void onFailure(String msg) {
                DialogUtil.getInstance().makeToast(msg);
                // A failed later page is requested again on the next load-more.
                if (page > 1 && page == pagee) {
                    pagee--;
                }
                // The failure callback ends both the refresh and the load-more states.
                refresh_layout.finishRefresh(true);
                refresh_layout.finishLoadMore();
            }

            @Override
            public void onSuccess(LiveList response) {
                // Page 1 records its keyword and empties the list before adding, so a search with
                // no results shows an empty list rather than the old rows.
                if (page == 1) {
                    lastKeyword = keyword;
                    list.clear();
                    adap.setList(list, viewType);
                    refresh_layout.finishRefresh(true);
                } else {
                    refresh_layout.finishLoadMore();
                }
                if (response != null) {
                    has_next = response.isNext_page();
                    // A null or empty page adds nothing to what the adapter shows.
                    if (response.getList() != null && response.getList().size() > 0) {
                        list.addAll(response.getList());
                        adap.setList(list, viewType);
                    }
                }
                // When response is null, has_next keeps its previous value, so the footer state is
                // unchanged.
                refresh_layout.setEnableLoadMore(has_next);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_view:
                //左右箭头换圖
                if (viewType == 1) {
                    viewType = 2;
                    btnView.setImageResource(R.drawable.view_one);
                    rv_livelist.setLayoutManager(gridLayoutManager);
                } else {
                    viewType = 1;
                    btnView.setImageResource(R.drawable.view_two);
                    rv_livelist.setLayoutManager(linearLayoutManager);
                }
                // viewType is passed along so the adapter can bind rows for the layout now in use.
                adap.setList(list, viewType);
                break;
            case R.id.btn_go_search:
                // Blank or whitespace-only input starts no search, and the trimmed text is used as
                // the keyword.
                if (et_search.getText().toString().trim().length() > 0) {
                    pagee = 1;
                    getLiveList(pagee, et_search.getText().toString().trim());
                }
                break;
        }
    }
}
