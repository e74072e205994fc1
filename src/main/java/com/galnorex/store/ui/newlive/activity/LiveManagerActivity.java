/*
 * Shows a paged, searchable list of live broadcasts as a two-column grid or a single column.
 * getLiveList fills list, which LiveListRvAdap shares. pagee tracks the last page asked for and
 * has_next gates load-more. Pull-to-refresh, every resume after the first, and the search button
 * each restart at page 1, and load-more reuses the current search text. Tapping an item routes by
 * its status to the booking, watching or finished screen. The screen registers with EventBusUtil
 * in initGui and unregisters in onDestroy.
 */
package com.galnorex.store.ui.newlive.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.adapter.LiveListRvAdap;
import com.galnorex.store.ui.newlive.base.BABaseActivity;
import com.galnorex.store.ui.newlive.controller.IServiece;
import com.galnorex.store.ui.newlive.controller.LiveController;
import com.galnorex.store.ui.newlive.entity.LiveList;
import com.galnorex.store.ui.newlive.event.ItemClick;
import com.galnorex.store.ui.newlive.util.EventBusUtil;
import com.galnorex.store.ui.newlive.util.SizeUtil;
import com.galnorex.store.utils.DialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LiveManagerActivity extends BABaseActivity implements View.OnClickListener {
    private static final String TAG = "LiveManagerActivity";

    /**
     * 2 selects the grid and 1 the linear list. It is passed with every setList call so the
     * adapter renders items for the active layout.
     */
    private int viewType = 2;
    private List<LiveList.ListBean> list;
    TextView webviewTitleText;
    RecyclerView rv_livelist;
    SmartRefreshLayout refresh_layout;
    ImageView btnView;
    TextView btn_go_search;
    EditText et_search;
    private LiveListRvAdap adap;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private LiveController controller;

    /**
     * Starts true and is overwritten by each successful response that is not null.
     */
    private boolean has_next = true;//是否有下一页数据
    /**
     * Last page requested. Load-more pre-increments it, and a failed request rolls it back only if
     * nothing reset it in the meantime.
     */
    private int pagee = 1;//默认第一页数据

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_manager;
    }

    @Override
    protected void initGui() {
        webviewTitleText = findViewById(R.id.webview_title_text);
        rv_livelist = findViewById(R.id.rv);
        refresh_layout = findViewById(R.id.refresh_layout);
        btnView = findViewById(R.id.btn_view);
        btn_go_search = findViewById(R.id.btn_go_search);
        et_search = findViewById(R.id.et_search);
        btnView.setOnClickListener(this);
        btn_go_search.setOnClickListener(this);

        EventBusUtil.register(this);

        webviewTitleText.setText("直播列表");

        SizeUtil.getRoundDrawable(50,btn_go_search,new int[]{40,0,40,0});

        controller = new LiveController();

        list = new ArrayList<>();
        adap = new LiveListRvAdap(list,activity);

        linearLayoutManager = new LinearLayoutManager(activity);
        // Both layout managers are built once and swapped by the view button, so each keeps its
        // own instance.
        gridLayoutManager = new GridLayoutManager(activity,2);

        rv_livelist.setLayoutManager(gridLayoutManager);
        rv_livelist.setAdapter(adap);

        refresh_layout.setRefreshHeader(new ClassicsHeader(activity));
        refresh_layout.setRefreshFooter(new ClassicsFooter(activity));
        LinearLayout rightLin = findViewById(R.id.webview_title_rightLin);
        rightLin.setVisibility(View.VISIBLE);
        TextView txt_right = findViewById(R.id.webview_title_right_text);
        txt_right.setVisibility(View.GONE);

        if (txt_right.getVisibility()==View.VISIBLE){
            controller.loginInterface();
        }

        txt_right.setText("开播");
        txt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same-named activity from the newpushlive package, not this class.
                startActivity(new Intent(LiveManagerActivity.this, com.galnorex.store.ui.newpushlive.activity.LiveManagerActivity.class));
            }
        });

        // Attaches the refresh, load-more and item listeners before getMainTab runs.
        initAction();
        controller.getMainTab();
    }

    @Override
    public void initData() {
        // Shown for the first load and hidden by either getLiveList callback.
        showProgressDialog();

        getLiveList(1,"");
    }

    @Override
    protected void initAction(){
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh clears the search text, so later load-more pages are unfiltered.
                pagee = 1;
                getLiveList(1,"");
                et_search.setText("");
            }
        });

        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if(has_next){
                    // Uses the trimmed search text, and empty text means no filter.
                    if(et_search.getText().toString().trim().length()>0){
                        getLiveList(++pagee,et_search.getText().toString().trim());
                    }else{
                        getLiveList(++pagee,"");
                    }

                }else {
                    DialogUtil.getInstance().makeToast("没有更多了");
                    refresh_layout.finishLoadMore();
                }
            }
        });

        adap.setItemClick(new ItemClick() {
            @Override
            public void itemClick(View v, int position) {
                if(list != null && list.size() > 0){
                    int _status = list.get(position).getStatus();//直播状态， 0未开播 1直播中 2已关闭

                    if(_status == 0){//预约
                        display.goLiveBook(list.get(position).getId());
                    }else if(_status == 1){//直播中，进入直播观看
                        display.goLiveWatch(list.get(position).getId(),list.get(position).getCover_img());
                    }else {//直播已结束，进入结束直播界面
                        display.goLiveFinish(list.get(position).getId());
                    }

                }
            }
        });


    }

    /**
     * The first onResume only sets this flag. Each later resume reloads page 1 and clears the
     * search text.
     */
    private boolean toRefresh = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (toRefresh){
            pagee = 1;
            getLiveList(1,"");
            et_search.setText("");
        }else {
            toRefresh = true;
        }
    }



    //获取直播列表
    private void getLiveList(final int pager, String key){
        controller.getLiveList(pager, key, new IServiece.ILiveList() {
            @Override
            public void onFailure(String error) {
                hideProgressDialog();
                // For example, pagee is 3 and the request for page 3 fails, so pagee becomes 2. If
                // a search or refresh has already reset pagee to 1, nothing is rolled back.
                if (pager > 1 && pagee == pager) {
                    pagee--;
                }
                DialogUtil.getInstance().makeToast(error);

                refresh_layout.finishRefresh(true);
                refresh_layout.finishLoadMore();
            }

            @Override
            public void onSuccess(LiveList liveList) {
                //隐藏加载框
                hideProgressDialog();
                // Page 1 clears the list and pushes the empty list to the adapter first, so a
                // page-1 response with no items leaves the list empty.
                if(pager == 1){
                    list.clear();
                    adap.setList(list,viewType);
                    refresh_layout.finishRefresh(true);
                }else {
                    refresh_layout.finishLoadMore();
                }

                if(liveList != null){
                    // has_next is updated only when the response is not null, so a null response
                    // keeps the earlier value.
                    has_next = liveList.isNext_page();
                    if(liveList.getList() != null && liveList.getList().size() > 0){
                        list.addAll(liveList.getList());
                        adap.setList(list,viewType);
                    }
                }

                refresh_layout.setEnableLoadMore(has_next);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_go_search://搜索
                // Blank search text is ignored and does not reset pagee.
                if(et_search.getText().toString().trim().length() > 0){
                    pagee = 1;
                    showProgressDialog();
                    getLiveList(pagee,et_search.getText().toString().trim());

                }

                break;
            case R.id.btn_view://列表展示方式
                if(viewType == 1){
                    viewType = 2;
                    btnView.setImageResource(R.drawable.view_one);
                    rv_livelist.setLayoutManager(gridLayoutManager);
                }else {
                    viewType = 1;
                    btnView.setImageResource(R.drawable.view_two);
                    rv_livelist.setLayoutManager(linearLayoutManager);
                }
                // Re-sends the same list with the new viewType so the adapter matches the layout
                // manager just set.
                adap.setList(list,viewType);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initGui.
        EventBusUtil.unregister(this);
    }

}
