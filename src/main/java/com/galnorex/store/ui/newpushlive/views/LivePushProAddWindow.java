/*
 * A full-screen popup that lists, page by page, the products that can be added to a live session.
 * The user checks products, and the window tracks the selection in proParaMap, mapping product id
 * to quantity. Confirming turns that map into a ProPara list and sends it through
 * controller.addLivePro. On success the added products drop out of the list. Pull-to-refresh
 * reloads page 1, while load-more fetches the next page as long as the last response said one
 * exists. The constructor must run initView before initData, because initData wires the adapter
 * and listeners onto views found in initView.
 */
package com.galnorex.store.ui.newpushlive.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.ui.newpushlive.adapter.LiveAssistantAddProRvAdap;
import com.galnorex.store.ui.newpushlive.controller.IService;
import com.galnorex.store.ui.newpushlive.controller.LiveController;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveProList;
import com.galnorex.store.ui.newpushlive.entiy.live.ProLive;
import com.galnorex.store.ui.newpushlive.entiy.live.ProPara;
import com.galnorex.store.utils.DialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LivePushProAddWindow extends PopupWindow {
    private static final String TAG = "直播中---商品添加:";
    private View btn_pro_manager_add_close;
    private ImageView btn_pro_manager_add_back;
    private TextView btn_pro_manager_add_sure;
    private RecyclerView rv;
    private LinearLayout llEmptyView;
    private SmartRefreshLayout refreshLayout;
    private LiveAssistantAddProRvAdap adap;
    private ArrayList<ProLive> prolist;
    /**
     * Selected products, keyed by product id with the quantity taken when checked; cleared after a
     * successful add and on every page-1 load.
     */
    private Map<String, String> proParaMap;
    private Activity context;
    private LiveController controller;
    private String liveId;
    private IService.IAnchorProManager iAnchorProManager;
    /**
     * One-based number of the last page requested; getPro rolls it back when a later page fails.
     */
    private int pagee=1;
    private boolean has_next =true;

    public LivePushProAddWindow(Activity context, LiveController controller, String liveId, IService.IAnchorProManager iAnchorProManager) {
        this.context = context;
        this.controller = controller;
        this.liveId = liveId;
        this.iAnchorProManager = iAnchorProManager;
        initView(context);
        initData();
        // The first page loads with the shared progress indicator; refreshes and load-more rely on
        // the refresh layout's own header and footer.
        getPro(pagee,true);
    }

    private void initView(Activity context) {
        //窗口布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.popuwin_live_push_add, null);
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable colorDrawable = new ColorDrawable(0);
        this.setBackgroundDrawable(colorDrawable);
        btn_pro_manager_add_close = mView.findViewById(R.id.btn_pro_manager_add_close);
        btn_pro_manager_add_back = mView.findViewById(R.id.btn_pro_manager_add_back);
        btn_pro_manager_add_sure = mView.findViewById(R.id.btn_pro_manager_add_sure);
        rv = mView.findViewById(R.id.rv);
        llEmptyView = mView.findViewById(R.id.tv_empty);
        refreshLayout =  mView.findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        btn_pro_manager_add_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Intentionally does nothing
            }
        });
        btn_pro_manager_add_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_pro_manager_add_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelectPara();
            }
        });

    }

    /**
     * The request parameter is the ProPara list's toString, so its wire format comes from ProPara.
     * With nothing selected, no request is made and only an empty string is logged.
     */
    private void getSelectPara() {
        String serchData = "";
        if (proParaMap!=null && proParaMap.size()>0) {
            List<ProPara> list = new ArrayList<>();
            for (Map.Entry<String, String> entry : proParaMap.entrySet()) {
                list.add(new ProPara(entry.getKey(), entry.getValue()));
            }
            serchData =list.toString();
            addPro(serchData);
        }

        Log.e("选中的参数", serchData);
    }
    /**
     * On success, every selected id is matched against every product in prolist, and all matches
     * are removed. For example, with A, B, C listed and A and C checked, only B remains. The
     * selection is then cleared. On failure the list and the selection stay as they were, so the
     * user can confirm again.
     */
    private void addPro(String para) {
        iAnchorProManager.showProgress();
        controller.addLivePro(liveId, para, new IService.ILiveTip() {
            @Override
            public void onSuccess(String msg) {
                iAnchorProManager.hideProgress();
                DialogUtil.getInstance().makeToast(msg);
                // Drop the products that were just added from the list
                for (Map.Entry<String, String> entry : proParaMap.entrySet()) {
                    Iterator<ProLive> iterator = prolist.iterator();
                    while (iterator.hasNext()) {
                        ProLive workmates = iterator.next();
                        if (entry.getKey().equals(workmates.getProduct_id())) {
                            iterator.remove();
                        }
                    }
                }
                adap.setList(prolist,true);
                proParaMap.clear();
            }

            @Override
            public void onFailure(String msg) {
                iAnchorProManager.hideProgress();
                DialogUtil.getInstance().makeToast(msg);
            }
        });
    }

    private void initData() {
        controller = new LiveController();
        proParaMap = new HashMap<>();
        prolist = new ArrayList<>();
        adap = new LiveAssistantAddProRvAdap(prolist,context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adap);
        adap.setLiveProClick(new LiveAssistantAddProRvAdap.AddProClick() {
            @Override
            public void checkPro(int position) {
                // The guard covers clicks that arrive while the list is empty, such as right after
                // a page-1 reload cleared it.
                if (prolist == null || prolist.size()<=0){
                    return;
                }
                // The check flag and the map entry are toggled together, so the map always matches
                // the rows shown as checked.
                ProLive live = prolist.get(position);
                if (live.isCheck()){
                    live.setCheck(false);
                    proParaMap.remove(live.getProduct_id());
                }else{
                    live.setCheck(true);
                    proParaMap.put(live.getProduct_id(),live.getQuantity());
                }
                adap.setList(prolist,true);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes getPro replace the list and drop the current
                // selection.
                pagee = 1;
                getPro(pagee,false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page only advances when the last response reported a next page; getPro
                // undoes the increment if the request fails.
                if (has_next){
                    pagee++;
                    getPro(pagee,false);
                }
            }
        });

    }

    /**
     * page is final so the callback can tell a first-page load, which replaces the contents, from
     * a later page, which appends. hideProgress is called on both outcomes even when
     * isShowProgress was false.
     */
    private void getPro(final int page,boolean isShowProgress){
        if (isShowProgress)
            iAnchorProManager.showProgress();
        controller.getLivePro(liveId, page, new IService.ILiveProList() {
            @Override
            public void onSuccess(LiveProList info) {
                iAnchorProManager.hideProgress();
                // Clearing here, inside the callback, keeps the old rows on screen until new data
                // arrives. It also discards checked items, because their rows are about to be
                // replaced.
                if (page ==1) {
                    prolist.clear();
                    proParaMap.clear();
                    refreshLayout.finishRefresh();
                }
                else
                    refreshLayout.finishLoadMore();
                if (info!=null){
                    // The response's next-page flag turns the load-more footer on or off. A null
                    // info leaves has_next and the footer unchanged.
                    has_next = info.isNext_page();
                    refreshLayout.setEnableLoadMore(has_next);
                    if (info.getList()!=null && info.getList().size()>0)
                        prolist.addAll(info.getList());
                }
                // The empty view is shown only when nothing has accumulated across all loaded
                // pages, not when just the latest page came back empty.
                if (prolist.size()>0) {
                    adap.setList(prolist,true);
                    llEmptyView.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                }else{
                    llEmptyView.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                iAnchorProManager.hideProgress();
                if (page ==1)
                    refreshLayout.finishRefresh();
                else {
                    refreshLayout.finishLoadMore();
                    // Rolling back keeps pagee on the last page that loaded. If page 3 fails,
                    // pagee returns to 2, and the next load-more asks for page 3 again. A failed
                    // page 1 keeps the existing list.
                    pagee = page - 1;
                }
                DialogUtil.getInstance().makeToast(msg);
            }
        });
    }
}
