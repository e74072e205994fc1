/*
 * Lists a live session's products in a refreshable, paged list and lets the user pick some or all.
 * A non-empty added_pro extra switches the screen to view-only: the buttons are hidden and paging
 * is off. Otherwise pages come from LiveController.getLivePro, and checked items are tracked in
 * proParaMap. With a liveId, picks are posted through addLivePro and removed from the list on
 * success. Without one, the picked ProLive objects are returned with result code 2 under "cl_pro".
 */
package com.galnorex.store.ui.newpushlive.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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

public class LiveAssistantAddProActivity extends BABaseActivity {

    /**
     * Set true after every successful add; this class never resets it.
     */
    public static boolean need_refresh;
    TextView webviewTitleText;
    RecyclerView rv;
    LinearLayout llEmptyView;
    SmartRefreshLayout refreshLayout;
    TextView btnAssistantAddAllPro;
    TextView btnAssistantAddSomePro;


    private LiveAssistantAddProRvAdap adap;
    private ArrayList<ProLive> prolist, added_pro;
    /**
     * Maps product id to quantity for checked items; its size is the count shown on the confirm
     * button.
     */
    private Map<String, String> proParaMap;

    private LiveController controller;
    private String liveId;

    /**
     * Page number starting at 1. Load-more increments it before the request, and a failed load
     * rolls it back.
     */
    private int pagee = 1;
    private boolean has_next = true;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_assistant_add_pro;
    }

    @Override
    protected void initGui() {
        // A null or empty liveId makes selection return results to the caller instead of posting
        // them.
        liveId = getIntent().getStringExtra("liveId");
        added_pro= (ArrayList)getIntent().getSerializableExtra("added_pro");
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        webviewTitleText.setText("添加商品");
        controller = new LiveController();
        proParaMap = new HashMap<>();
        prolist = new ArrayList<>();
        adap = new LiveAssistantAddProRvAdap(prolist, activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adap);
    }

    @Override
    protected void initData() {
        // View-only mode shows the passed list and never requests pages.
        if(added_pro != null && added_pro.size() > 0){
            webviewTitleText.setText("查看添加商品");
            adap.setList(added_pro, false);
            llEmptyView.setVisibility(View.GONE);
            btnAssistantAddAllPro.setVisibility(View.GONE);
            btnAssistantAddSomePro.setVisibility(View.GONE);
        }else {
            webviewTitleText.setText("添加商品");
            getPro(pagee, true);

            btnAssistantAddAllPro.setVisibility(View.VISIBLE);
            btnAssistantAddSomePro.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initAction() {
        adap.setLiveProClick(new LiveAssistantAddProRvAdap.AddProClick() {
            @Override
            public void checkPro(int position) {
                // The position comes from the adapter and is assumed to index prolist.
                if (prolist == null || prolist.size() <= 0) {
                    return;
                }
                ProLive pro = prolist.get(position);
                if (pro.isCheck()){
                    pro.setCheck(false);
                    // Products that share an id share one map key, so the count can be lower than
                    // the number of checked rows.
                    proParaMap.remove(pro.getProduct_id());
                }else {
                    pro.setCheck(true);
                    proParaMap.put(pro.getProduct_id(), pro.getQuantity());
                }
                // For example, after three different products are checked the button reads 确定（3）.
                btnAssistantAddSomePro.setText("确定（"+proParaMap.size()+"）");
                adap.setList(prolist, true);
            }
        });

        if(added_pro != null && added_pro.size() > 0){
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refreshing reloads page 1; on success that clears both the list and the
                // selection.
                pagee = 1;
                getPro(pagee, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pagee ++;
                getPro(pagee, false);
            }
        });
    }

    /**
     * isLoad only decides whether the progress dialog is shown.
     */
    private void getPro(final int page, boolean isLoad){
        if(isLoad)showProgressDialog();
        controller.getLivePro(liveId, page, new IService.ILiveProList() {
            @Override
            public void onSuccess(LiveProList response) {
                hideProgressDialog();
                // Page 1 replaces the list and resets the selection; later pages append and end
                // the load-more gesture.
                if(page == 1){
                    prolist.clear();
                    btnAssistantAddSomePro.setText("确定（0）");
                    proParaMap.clear();
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                }
                if(response != null){
                    // Load-more stays enabled only while the server reports a next page. A null
                    // response leaves the paging state unchanged.
                    has_next = response.isNext_page();
                    refreshLayout.setEnableLoadMore(has_next);
                    if(response.getList() != null && response.getList().size() > 0){
                        prolist.addAll(response.getList());
                    }
                }

                if(prolist.size() > 0){
                    adap.setList(prolist, true);
                    llEmptyView.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                }else {
                    llEmptyView.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                if(page == 1){
                    refreshLayout.finishRefresh();
                }else {
                    // Rolls pagee back so the next load-more asks for the same page again. For
                    // example, a failed page 3 sets pagee to 2, and the next pull requests 3. A
                    // failed page 1 leaves the list as it was.
                    pagee = page - 1;
                    refreshLayout.finishLoadMore();
                }
                DialogUtil.getInstance().makeToast(msg);
            }
        });
    }



    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_assistant_add_all_pro:
                getAllSelect();
                break;
            case R.id.btn_assistant_add_some_pro:
                getSelectPara();
                break;
        }
    }

    /**
     * 获取选中商品的id与库存
     */
    private void getSelectPara(){
        // With a liveId, the map becomes ProPara entries that are posted, and nothing is sent when
        // the map is empty. Without a liveId, the matching ProLive objects are returned.
        final String paraStr;

        if(liveId != null && !liveId.equals("")){

            //拼接数据
            if(proParaMap != null && proParaMap.size() > 0) {
                List<ProPara> paras = new ArrayList<>();
                for (Map.Entry<String, String> entry : proParaMap.entrySet()) {
                    paras.add(new ProPara(entry.getKey(), entry.getValue()));
                }
                // The payload is ArrayList.toString, so its format depends on each ProPara's
                // toString.
                paraStr = paras.toString();

                addPro(paraStr, false);

            }else {
                paraStr = "";
            }

            Log.e("选中的参数", paraStr);
        }else {
            //拼接数据
            if(proParaMap != null && proParaMap.size() > 0){
                ArrayList<ProLive> cl_pros = new ArrayList<>();
                for (Map.Entry<String, String> entry : proParaMap.entrySet()) {
                    // Compares every selected id with every loaded product, so duplicate ids add
                    // each matching row.
                    for (ProLive pro :prolist){
                        if(entry.getKey().equals(pro.getProduct_id())){
                            cl_pros.add(pro);
                        }
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("cl_pro", cl_pros);
                setResult(2, intent);
                finish();
                Log.e("选中的参数", cl_pros.toString());
            }
        }

    }

    private void getAllSelect(){
        List<ProPara> paras = new ArrayList<>();
        // Only pages loaded so far are selected.
        if(prolist == null || prolist.size() <= 0)return;

        for(ProLive pro :prolist){
            pro.setCheck(true);
            paras.add(new ProPara(pro.getProduct_id(), pro.getQuantity()));
            // The map is not cleared first, but every earlier key also belongs to prolist, so
            // nothing extra remains.
            proParaMap.put(pro.getProduct_id(), pro.getQuantity());
        }

        final String paraStr = paras.toString();
        adap.setList(prolist, true);
        Log.e("全选参数", paraStr);
        if(liveId == null || liveId.equals("")){
            Intent intent = new Intent();
            // The whole loaded list is returned, not only previously checked rows.
            intent.putExtra("cl_pro", prolist);
            setResult(2, intent);
            finish();
        }else {
            addPro(paraStr, true);
        }

    }

    /**
     * On success the added products leave the list and the selection resets. On failure the
     * selection is kept so the user can retry.
     */
    private void addPro(final String pros, final boolean isAll){
        showProgressDialog();
        controller.addLivePro(liveId, pros, new IService.ILiveTip() {
            @Override
            public void onSuccess(String response) {
                need_refresh = true;
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(response);
                // An add-all empties the list and shows the empty view.
                if(isAll){
                    prolist.clear();
                    rv.setVisibility(View.GONE);
                    llEmptyView.setVisibility(View.VISIBLE);
                }else {
                    for (Map.Entry<String, String> entry : proParaMap.entrySet()) {
                        // Removes through the iterator so prolist can change while it is being
                        // walked.
                        for (Iterator<ProLive> it = prolist.iterator(); it.hasNext(); ) {
                            ProLive pro = it.next();
                            if(entry.getKey().equals(pro.getProduct_id())){
                                it.remove();
                            }
                        }
                    }
                    adap.setList(prolist, true);
                }
                btnAssistantAddSomePro.setText("确定（0）");
                proParaMap.clear();

            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(msg);
            }
        });
    }
}
