/*
 * Shows a full-screen popup where the anchor manages products during a live broadcast. Products
 * are split into three tabs: store, shown and sold out. Each tab has its own list, page counter
 * and has-next flag. Tab buttons, pull-to-refresh and load-more all go through getPro, which asks
 * LiveController for one page of the current tab and hands the matching list to the single shared
 * row adapter. Row actions call controller methods; on success they either patch the affected
 * ProLive and push the list back to the adapter, or reload page 1. The price, stock and recording
 * dialogs are overlays in the same layout, switched by visibility, and each receives the row
 * position through its buttons' view tags.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.ui.newpushlive.adapter.ChangePriceSkuAdap;
import com.galnorex.store.ui.newpushlive.adapter.LiveAssistantProRvAdap;
import com.galnorex.store.ui.newpushlive.controller.IService;
import com.galnorex.store.ui.newpushlive.controller.LiveController;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveProList;
import com.galnorex.store.ui.newpushlive.entiy.live.ProLive;
import com.galnorex.store.ui.newpushlive.entiy.live.Recordvideo;
import com.galnorex.store.ui.newpushlive.entiy.productedit.SkuDataVo;
import com.galnorex.store.ui.newpushlive.util.TextViewUtil;
import com.galnorex.store.utils.DialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播助手商品管理
 */
public class LivePushProPopupWindow extends PopupWindow {

    /**
     * Log tag used only by the recording-status traces in startRecord.
     */
    private static final String TAG = "直播中---商品管理:";
    /**
     * Optional; until setiAddPro supplies it, the add button's click is ignored.
     */
    private IAddPro iAddPro;
    private LinearLayout ll_change_pro_input;
    private RecyclerView rv;
    private View btnProManagerClose;
    private TextView tvPushProShow;
    private View vPushPro1;
    private LinearLayout btnPushProShow;
    private TextView tvPushProSoldOut;
    private View vPushPro2;
    private LinearLayout btnPushProSoldOut;
    private TextView tvPushProStore;
    private View vPushPro3;
    private LinearLayout btnPushProStore;
    private TextView ivBtnLiveProAdd;
    private LinearLayout llEmptyView;
    private TextView tvEmptyTip;
    private SmartRefreshLayout refreshLayout;


    private ToggleButton btnChangeProSyncSku;
    /**
     * Price overlay. Most row actions open an overlay only while this one and dialogChangeQuantity
     * are GONE, so normally one overlay is visible at a time.
     */
    private RelativeLayout dialog_change_price;
    private TextView tvChangeProSort;
    private TextView tvChangeProName;
    private TextView tvChangeProPrice;
    private EditText etChangeProPrice;
    private LinearLayout llChangeProSyncPrice;
    private LinearLayout llChangeProSkuTitle;
    private RecyclerView lvChangeProSku;
    private TextView btnChangeProCancel;
    private TextView btnChangeProStart;
    private TextView tvChangeQuantityProSort;
    private TextView tvChangeQuantityProName;
    private TextView tvChangeQuantityAll;
    private LinearLayout llChangeQuantityNoSku;
    private EditText etChangeQuantity;
    private LinearLayout llChangeQuantitySkuTitle;
    private RecyclerView rvChangeQuantitySku;
    private TextView btnChangeQuantityCancel;
    private TextView btnChangeQuantityStart;
    private TextView tvDialogLiveRecordTitle;
    private TextView tvDialogLiveRecordCnotent;
    private TextView btnLiveRecordReset;
    private TextView btnLiveRecordConfirm;

    /**
     * One adapter instance serves both the price SKU list and the quantity SKU list. The price
     * dialog loads it with setList(list, 0) and the quantity dialog with setList(list, 1), so
     * whichever dialog opened last decides its contents.
     */
    private ChangePriceSkuAdap sku_adap; //改价的sku配置
    /**
     * Replaced by the product's own SKU list every time a price or quantity dialog opens, so after
     * the first opening it is no longer the list the adapter was built with.
     */
    private List<SkuDataVo> sku_list; //改价的sku list
    private RelativeLayout dialogChangeQuantity;
    /**
     * Recording overlay. Its two buttons mean different things depending on the recording status
     * it was opened for; see showRecordDialog.
     */
    private RelativeLayout dialogLiveRecord;
    private LiveController controller;
    private Activity context;
    private LiveAssistantProRvAdap proRvAdap;
    /**
     * Owns the progress view; controller calls are bracketed by its showProgress and hideProgress.
     */
    private IService.IAnchorProManager iAnchorProManager;

    //当前显示的列表 0：storeList 1：showList 2：soldOutList
    private int current_status = 1;
    /**
     * These three values are used in three ways: as the status sent to getAssitantProStore, as the
     * tab index given to proRvAdap.setList, and as switch labels. Being final with constant
     * initializers is what lets them serve as case labels.
     */
    private final int current_store = 0;
    private final int current_show = 1;
    private final int current_soldOut = 2;

    //当前页码
    private int page_sotre = 1;
    /**
     * Each page counter starts at 1. It is reset to 1 by a tab switch, a refresh or resetPage,
     * raised by load-more, and lowered again by rollBackPage when that later page fails.
     */
    private int page_show =1;
    private int page_soldOut =1;

    //是否有新的数据
    private boolean has_next_store = true;
    /**
     * Each flag is copied from the response's isNext_page on every successful load of its tab, and
     * it also switches load-more on or off in refreshLayout.
     */
    private boolean has_next_show = true;
    private boolean has_next_soldOut = true;

    /**
     * Only one of these lists is bound to proRvAdap at a time, through setList. The row positions
     * the adapter reports index into whichever list that is.
     */
    private List<ProLive> storeList;
    private List<ProLive> showList;
    private List<ProLive> soldOutList;
    /**
     * Sent with every controller request made from this window.
     */
    private String liveId;
    /**
     * Set by the sync toggle. It decides whether changPrice sends the single price input (sync on)
     * or the per-SKU edits (sync off) for products with SKUs.
     */
    private boolean syncPrice = false; //修改商品价格是否保存sku售价一致 默认不一致
    /**
     * Becomes true after startRecord succeeds, and false after a reset or stop succeeds. While it
     * is true, startProRecord refuses to begin another recording.
     */
    private boolean recording = false; //是否有录制视频

    /**
     * Order matters here. initView must find the views before initData attaches adapters and
     * listeners to them. The first load then requests page 1 of the shown tab, because
     * current_status starts at 1, and displays the progress view.
     */
    public LivePushProPopupWindow(Activity context, LiveController controller, String liveId, IService.IAnchorProManager iAnchorProManager) {
        this.context = context;
        this.controller = controller;
        this.liveId = liveId;
        this.iAnchorProManager = iAnchorProManager;
        initView(context);
        initData();
        getPro(page_show,true);
    }

    /**
     * Can be called after construction; the add button checks for null at click time.
     */
    public void setiAddPro(IAddPro iAddPro) {
        this.iAddPro = iAddPro;
    }

    /**
     * Inflates the layout and makes the popup fill the screen and take focus, so the EditTexts in
     * the overlays can receive keyboard input. SOFT_INPUT_ADJUST_PAN pans the window when the
     * keyboard opens instead of resizing it.
     */
    private void initView(Activity context) {
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popuwin_live_push_manager, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        btnProManagerClose = view.findViewById(R.id.btn_pro_manager_close);
        tvPushProShow = view.findViewById(R.id.tv_push_pro_show);
        vPushPro1 = view.findViewById(R.id.v_push_pro1);
        btnPushProShow = view.findViewById(R.id.btn_push_pro_show);
        tvPushProSoldOut = view.findViewById(R.id.tv_push_pro_sold_out);
        vPushPro2 = view.findViewById(R.id.v_push_pro2);
        btnPushProSoldOut =  view.findViewById(R.id.btn_push_pro_sold_out);
        tvPushProStore =  view.findViewById(R.id.tv_push_pro_store);
        vPushPro3 = view.findViewById(R.id.v_push_pro3);
        btnPushProStore =  view.findViewById(R.id.btn_push_pro_store);
        ivBtnLiveProAdd =  view.findViewById(R.id.iv_btn_live_pro_add);
        rv =  view.findViewById(R.id.rv);
        tvEmptyTip = view.findViewById(R.id.tv_empty_tip);
        llEmptyView = view.findViewById(R.id.tv_empty);
        refreshLayout =  view.findViewById(R.id.refresh_layout);
        // Header and footer give the pull-to-refresh and load-more gestures their visible
        // indicators.
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        //关闭
        btnProManagerClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Each tab button enlarges its own label to 14, shows its underline and shrinks the other
        // two labels to 12. It then resets that tab's page to 1 and loads it with the progress
        // view. current_status is assigned before getPro because getPro reads it both for the
        // request and for the staleness check in its callback.
        btnPushProShow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tvPushProShow.setTextSize(14);
                vPushPro1.setVisibility(View.VISIBLE);
                tvPushProSoldOut.setTextSize(12);
                vPushPro2.setVisibility(View.GONE);
                tvPushProStore.setTextSize(12);
                vPushPro3.setVisibility(View.GONE);

                page_show = 1;
                current_status = current_show;
                getPro(page_show,true);
            }
        });
        btnPushProSoldOut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tvPushProShow.setTextSize(12);
                vPushPro1.setVisibility(View.GONE);
                tvPushProSoldOut.setTextSize(14);
                vPushPro2.setVisibility(View.VISIBLE);
                tvPushProStore.setTextSize(12);
                vPushPro3.setVisibility(View.GONE);
                page_soldOut = 1;
                current_status = current_soldOut;
                getPro(page_soldOut,true);
            }
        });
        btnPushProStore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tvPushProShow.setTextSize(12);
                vPushPro1.setVisibility(View.GONE);
                tvPushProSoldOut.setTextSize(12);
                vPushPro2.setVisibility(View.GONE);
                tvPushProStore.setTextSize(14);
                vPushPro3.setVisibility(View.VISIBLE);
                page_sotre = 1;
                current_status = current_store;
                getPro(page_sotre,true);
            }
        });
        //添加商品
        ivBtnLiveProAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens when no IAddPro has been set.
                if(iAddPro!=null){
                    iAddPro.showProWindow();
                }
            }
        });
        // The overlay views must be found here, because initData attaches sku_adap to
        // lvChangeProSku and rvChangeQuantitySku.
        initPriceView(view);
        initQuantityView(view);
        initRecordView(view);
    }

    /**
     * Finds the price overlay's views and wires the sync toggle, cancel and confirm. The confirm
     * button learns which row to change from the tag that the row callback sets.
     */
    private void initPriceView(View view) {
        dialog_change_price = view.findViewById(R.id.dialog_change_price);
        tvChangeProSort = view.findViewById(R.id.tv_change_pro_sort);
        tvChangeProName = view.findViewById(R.id.tv_change_pro_name);
        tvChangeProPrice = view.findViewById(R.id.tv_change_pro_price);
        ll_change_pro_input = view.findViewById(R.id.ll_change_pro_input);
        btnChangeProSyncSku = view.findViewById(R.id.btn_change_pro_sync_sku);
        etChangeProPrice = view.findViewById(R.id.et_change_pro_price);
        llChangeProSyncPrice = view.findViewById(R.id.ll_change_pro_sync_price);
        llChangeProSkuTitle = view.findViewById(R.id.ll_change_pro_sku_title);
        lvChangeProSku =  view.findViewById(R.id.lv_change_pro_sku);
        btnChangeProCancel =  view.findViewById(R.id.btn_change_pro_cancel);
        btnChangeProStart =  view.findViewById(R.id.btn_change_pro_start);
        //一致开关
        btnChangeProSyncSku.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // With sync on, per-SKU editing is disabled and the single price input is shown,
                // so one price is sent for all SKUs. With sync off, the per-SKU editors are used
                // and the single input is hidden.
                syncPrice = on;
                sku_adap.setEditEnable(!on);
                ll_change_pro_input.setVisibility(on?View.VISIBLE:View.GONE);
            }
        });
        //取消
        btnChangeProCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the adapter's pending price edits keeps them from leaking into the next
                // product opened in the dialog.
                dialog_change_price.setVisibility(View.GONE);
                sku_adap.clearPriceMap();
            }
        });
        //确定
        btnChangeProStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the row position and becomes null after a successful change, so a
                // tap without a pending row does nothing.
                if(btnChangeProStart.getTag()!=null){
                    final int position = (int) btnChangeProStart.getTag();
                    changPrice(position);
                }
            }
        });
    }

    /**
     * Finds the stock overlay's views. Confirm reads the row position from its tag in the same way
     * as the price overlay.
     */
    private void initQuantityView(View view) {
        tvChangeQuantityProSort = view.findViewById(R.id.tv_change_quantity_pro_sort);
        tvChangeQuantityProName = view.findViewById(R.id.tv_change_quantity_pro_name);
        tvChangeQuantityAll =  view.findViewById(R.id.tv_change_quantity_all);
        llChangeQuantityNoSku =  view.findViewById(R.id.ll_change_quantity_no_sku);
        etChangeQuantity =  view.findViewById(R.id.et_change_quantity);
        llChangeQuantitySkuTitle =  view.findViewById(R.id.ll_change_quantity_sku_title);
        rvChangeQuantitySku =  view.findViewById(R.id.rv_change_quantity_sku);
        btnChangeQuantityCancel =  view.findViewById(R.id.btn_change_quantity_cancel);
        btnChangeQuantityStart =  view.findViewById(R.id.btn_change_quantity_start);
        dialogChangeQuantity =  view.findViewById(R.id.dialog_change_quantity);
        //确定
        btnChangeQuantityStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is set by changeCanSale and becomes null after a successful change.
                if(btnChangeQuantityStart.getTag()!=null){
                    final int position = (int) btnChangeQuantityStart.getTag();
                    changQuantity(position);
                }
            }
        });
        //取消
        btnChangeQuantityCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the pending quantity edits keeps the next opening from inheriting them.
                dialogChangeQuantity.setVisibility(View.GONE);
                sku_adap.clearQuantityMap();
            }
        });
    }

    /**
     * Both recording buttons read the row position that showRecordDialog stored in their tags.
     * recordDialogBtn1 and recordDialogBtn2 then choose the action from the recording status of
     * that row.
     */
    private void initRecordView(View view) {
        tvDialogLiveRecordTitle = view.findViewById(R.id.tv_dialog_live_record_title);
        tvDialogLiveRecordCnotent = view.findViewById(R.id.tv_dialog_live_record_cnotent);
        btnLiveRecordReset =  view.findViewById(R.id.btn_live_record_reset);
        btnLiveRecordConfirm = view.findViewById(R.id.btn_live_record_confirm);
        dialogLiveRecord = view.findViewById(R.id.dialog_live_record);

        // Runs the reset or delete action, depending on the row's current recording status.
        btnLiveRecordReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = (int) btnLiveRecordReset.getTag();

                recordDialogBtn1(position);

            }
        });
        // Runs the stop action, or just closes the overlay, depending on the row's current
        // recording status.
        btnLiveRecordConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = (int) btnLiveRecordConfirm.getTag();
                recordDialogBtn2(position);

            }
        });
    }

    /**
     * Builds the SKU adapter and the product-list adapter, then attaches the refresh, load-more
     * and row-action listeners. It runs after initView because it uses the views initView found.
     */
    private void initData() {
        //数据和rv适配器
        sku_list= new ArrayList<>();
        // The same adapter is attached to both SKU RecyclerViews below.
        sku_adap= new ChangePriceSkuAdap(sku_list);
        lvChangeProSku.setLayoutManager(new LinearLayoutManager(context));
        lvChangeProSku.setAdapter(sku_adap);
        rvChangeQuantitySku.setLayoutManager(new LinearLayoutManager(context));
        rvChangeQuantitySku.setAdapter(sku_adap);

        storeList = new ArrayList<>();
        showList = new ArrayList<>();
        soldOutList = new ArrayList<>();
        // The adapter starts bound to showList, which matches the initial tab.
        proRvAdap = new LiveAssistantProRvAdap(showList,context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(proRvAdap);

        // A refresh resets only the current tab's page to 1 and reloads without the progress view,
        // because the refresh header already shows activity.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                switch (current_status){
                    case current_store:
                        page_sotre = 1;
                        getPro(page_sotre,false);
                        break;
                    case current_show:
                        page_show = 1;
                        getPro(page_show,false);
                        break;
                    case current_soldOut:
                        page_soldOut = 1;
                        getPro(page_soldOut,false);
                        break;
                }
            }
        });
        // Load-more advances the current tab's page only while its has-next flag is true;
        // otherwise it shows a "no more" toast and ends the footer animation. Example: on the
        // shown tab at page 2 with has_next_show true, load-more requests page 3. If that request
        // fails, rollBackPage puts page_show back to 2.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                switch (current_status){
                    case current_store:
                        if(has_next_store) {
                            page_sotre = page_sotre+1;
                            getPro(page_sotre,false);
                        }else{
                            DialogUtil.getInstance().makeToast("没有更多了");
                            refreshLayout.finishLoadMore();
                        }
                        break;
                    case current_show:
                        if(has_next_show) {
                            page_show = page_show+1;
                            getPro(page_show,false);
                        }else{
                            DialogUtil.getInstance().makeToast("没有更多了");
                            refreshLayout.finishLoadMore();
                        }
                        break;
                    case current_soldOut:
                        if(has_next_soldOut) {
                            page_soldOut = page_soldOut+1;
                            getPro(page_soldOut,false);
                        }else{
                            DialogUtil.getInstance().makeToast("没有更多了");
                            refreshLayout.finishLoadMore();
                        }
                        break;
                }
            }
        });
        // Receives row actions from the adapter. Each position is looked up in the list of the tab
        // named in the branch, or in showList where no tab is checked.
        proRvAdap.setLiveProClick(new LiveAssistantProRvAdap.LiveAssistantClick() {
            // Pinning always looks the product up in showList.
            @Override
            public void goTop(int position) {  goTopPro(showList,position);

            }

            // Hiding always works on showList; showing always works on storeList.
            @Override
            public void goHide(int position) {  hidePro(position); }

            @Override
            public void show(int position) { showPro(position); }

            // Price changes are handled on the shown and store tabs only. A product with
            // price_status 0 opens the price dialog. Any other value calls changPrice directly
            // without a dialog, which then sends no typed price. The position is stored in the
            // confirm button's tag first so the dialog's confirm knows the row.
            @Override
            public void changePrice(int position) {
                if(current_status==current_show) {
                     if(showList!=null&&showList.size()>0){
                        ProLive proLive = showList.get(position);
                        btnChangeProStart.setTag(position);
                        if(proLive.getPrice_status()==0) {
                            showChangePriceDialog(proLive);
                        }else{
                            changPrice(position);
                        }
                    }
                }else if(current_status== current_store){
                     if(storeList!=null&&storeList.size()>0){
                        ProLive proLive = storeList.get(position);
                        btnChangeProStart.setTag(position);
                         if(proLive.getPrice_status()==0) {
                             showChangePriceDialog(proLive);
                         }else{
                             changPrice(position);
                         }
                    }
                }
            }

            @Override
            public void changeCanSale(int position) {
                // Stock changes are allowed on all three tabs. The position goes into the confirm
                // button's tag before the dialog opens.
                if(current_status==current_show) {
                    if(showList!=null&&showList.size()>0){
                        ProLive proLive = showList.get(position);
                        btnChangeQuantityStart.setTag(position);
                        showChangeQuantityDialog(proLive);
                    }
                }else if(current_status== current_store){
                    if(storeList!=null&&storeList.size()>0){
                        ProLive proLive = storeList.get(position);
                        btnChangeQuantityStart.setTag(position);
                        showChangeQuantityDialog(proLive);
                    }
                }else{
                    if(soldOutList!=null&&soldOutList.size()>0){
                        ProLive proLive = soldOutList.get(position);
                        btnChangeQuantityStart.setTag(position);
                        showChangeQuantityDialog(proLive);
                    }
                }
            }

            @Override
            public void startIntro(int position) {
                // teach_status 0 sends a start request (1), and any other value sends an end
                // request (-1). On success introPro writes the value sent back into teach_status.
                ProLive proLive = showList.get(position);
                if(proLive.getTeach_status()==0){
                    //开始讲解
                    introPro(position,1);
                }else{
                    //结束讲解
                    introPro(position,-1);
                }
            }

            @Override
            public void startRecord(int position) {
                // The status defaults to "-1". It comes from the first Recordvideo when that entry
                // has a status, and otherwise from the product's record_status. "0" and "1" open
                // the recording dialog; any other value starts a new recording. Example: a product
                // with no Recordvideo and record_status "-1" starts recording.
                String record_status = "-1";
                if(showList!=null&&showList.size()>0&&showList.get(position)!=null){
                    ProLive proLive = showList.get(position);
                    if(proLive.getRecordvideo()!=null&&proLive.getRecordvideo().size()>0&&proLive.getRecordvideo().get(0)!=null&&proLive.getRecordvideo().get(0).getStatus()!=null){
                        record_status = proLive.getRecordvideo().get(0).getStatus();
                        Log.e(TAG, position + "<<<startRecord1111: "+record_status );
                    }else{
                        record_status = proLive.getRecord_status();
                        Log.e(TAG, position + "<<<startRecord3333: "+record_status );
                    }
                }
                Log.e(TAG, position + "---录制状态---: "+record_status );
                if(record_status.equals("0")){
                    showRecordDialog(position,record_status);
                }else if(record_status.equals("1")){
                    showRecordDialog(position,record_status);
                }else{
                    startProRecord(position);
                }
            }
        });
    }

    /**
     * 显示商品
     * @param position
     */
    private void showPro(int position) {
        // Sends show flag 1 for the store-tab product. On success the product stays in storeList
        // with is_show set to "1", and the adapter is refreshed in store mode (0) instead of
        // reloading.
        if(storeList!=null&&storeList.size()>0) {
            iAnchorProManager.showProgress();
            controller.showPro(liveId, storeList.get(position).getProduct_id(), 1, new IService.ILiveTip() {
                @Override
                public void onSuccess(String tip) {

                    iAnchorProManager.hideProgress();
                    //设置显示字段为1
                    storeList.get(position).setIs_show("1");
                    proRvAdap.setList(storeList,0);

                }

                @Override
                public void onFailure(String err) {
                    iAnchorProManager.hideProgress();
                    DialogUtil.getInstance().makeToast(err);
                }
            });
        }
    }

    /**
     * The response fills the tab that was current when it was requested, and is dropped if the
     * tab has changed since. Page 1 replaces the
     * list and later pages append to it: page 1 with 10 items followed by page 2 with 10 items
     * gives 20. Both callbacks hide the progress view, which also closes one opened by the calling
     * action.
     */
    private void getPro(int page,boolean showProgress) {
        // With showProgress false, nothing is shown here, but both callbacks still call
        // hideProgress.
        if (iAnchorProManager != null&&showProgress) {
            iAnchorProManager.showProgress();
        }
        // The tab is captured at request time so the callback can tell whether the user has
        // switched tabs since.
        final int status = current_status;
        controller.getAssitantProStore(liveId, "", current_status, page, new IService.ILiveProList() {
            @Override
            public void onSuccess(LiveProList proList) {
                iAnchorProManager.hideProgress();
                // Page 1 comes from a refresh or a first load, and later pages come from
                // load-more, so the matching indicator is ended.
                if(page==1){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
                // A null body, or a response for a tab that is no longer current, updates nothing.
                // Only the indicators have been ended.
                if (proList != null && status == current_status) {
                    switch (current_status){
                        case current_store:
                            // Clearing only on page 1 is what makes later pages append to the
                            // list.
                            if(page==1) {
                                storeList.clear();
                            }
                            has_next_store =  proList.isNext_page();
                            // Load-more is switched off once the server reports no next page, so
                            // the footer stops triggering.
                            refreshLayout.setEnableLoadMore(has_next_store);
                            storeList.addAll(proList.getList());
                            // An empty list shows the empty view and does not call setList, so the
                            // adapter keeps whatever it last received.
                            if (storeList.size() == 0) {
                                rv.setVisibility(View.GONE);
                                llEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                rv.setVisibility(View.VISIBLE);
                                llEmptyView.setVisibility(View.GONE);
                                proRvAdap.setList(storeList,current_store);
                            }
                            break;
                        case current_show:
                            if(page==1){
                                showList.clear();
                            }
                            has_next_show =  proList.isNext_page();
                            refreshLayout.setEnableLoadMore(has_next_show);
                            showList.addAll(proList.getList());
                            if (showList.size() == 0) {
                                rv.setVisibility(View.GONE);
                                llEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                rv.setVisibility(View.VISIBLE);
                                llEmptyView.setVisibility(View.GONE);
                                proRvAdap.setList(showList,current_show);
                            }
                            break;
                        case current_soldOut:
                            if(page==1){
                                soldOutList.clear();
                            }
                            has_next_soldOut =  proList.isNext_page();
                            refreshLayout.setEnableLoadMore(has_next_soldOut);
                            soldOutList.addAll(proList.getList());
                            if (soldOutList.size() == 0) {
                                rv.setVisibility(View.GONE);
                                llEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                rv.setVisibility(View.VISIBLE);
                                llEmptyView.setVisibility(View.GONE);
                                proRvAdap.setList(soldOutList,current_soldOut);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onFailure(String err) {
                iAnchorProManager.hideProgress();
                // Page 1 has nothing to roll back, because its counter is already 1.
                if(page==1){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                    // Undoes the increment that load-more made before this request.
                    rollBackPage(status,page);
                }
                DialogUtil.getInstance().makeToast(err);
            }
        });
    }

    /**
     * Lowers a tab's counter only if it still equals the failed page. Example: page_show 3 fails,
     * so it becomes 2. If a refresh set it to 1 before the failure arrived, it stays at 1.
     */
    private void rollBackPage(int status, int page) {
        switch (status){
            case current_store:
                if(page_sotre==page) page_sotre = page-1;
                break;
            case current_show:
                if(page_show==page) page_show = page-1;
                break;
            case current_soldOut:
                if(page_soldOut==page) page_soldOut = page-1;
                break;
        }
    }

    /**
     * Used before reloading page 1 after an edit, so the next load-more on the current tab asks
     * for page 2.
     */
    private void resetPage() {
        switch (current_status){
            case current_store:
                page_sotre = 1;
                break;
            case current_show:
                page_show = 1;
                break;
            case current_soldOut:
                page_soldOut = 1;
                break;
        }
    }

    //置顶
    private void goTopPro(List<ProLive> proLive,int position) {
        // On success, hideProgress is not called here. The page-1 reload of the current tab that
        // follows hides the progress view in its own callback.
        if(proLive!=null&&proLive.size()>0) {
            iAnchorProManager.showProgress();
            controller.biuPro(liveId, proLive.get(position).getProduct_id(),  new IService.ILiveTip() {
                @Override
                public void onSuccess(String tip) {
                    resetPage();
                    getPro(1,false);
                }

                @Override
                public void onFailure(String err) {
                    iAnchorProManager.hideProgress();
                    DialogUtil.getInstance().makeToast(err);
                }

            });
        }
    }

    //隐藏
    private void hidePro(int position) {
        // Sends show flag 0 for the shown-tab product. On success the row is removed locally
        // without a reload, which shifts the positions of later rows down by one.
        if(showList!=null&&showList.size()>0) {
            iAnchorProManager.showProgress();
            controller.showPro(liveId, showList.get(position).getProduct_id(), 0, new IService.ILiveTip() {
                @Override
                public void onSuccess(String tip) {
                    iAnchorProManager.hideProgress();
                    showList.remove(position);
                    proRvAdap.setList(showList,1);
                }

                @Override
                public void onFailure(String err) {
                    iAnchorProManager.hideProgress();
                    DialogUtil.getInstance().makeToast(err);
                }
            });
        }
    }

    //显示改价弹窗
    private void showChangePriceDialog(ProLive proLive) {
        // Opens only when neither the price overlay nor the stock overlay is visible. has_property
        // "1" marks a product with SKUs: the single price input is hidden and the sync switch and
        // SKU header are shown. Any other value shows only the single input. The input is emptied
        // and the toggle switched off so each opening starts unsynced. Sort and name fall back to
        // "0" and "".
        if(proLive!=null&&dialogChangeQuantity.getVisibility()==View.GONE&&dialog_change_price.getVisibility()==View.GONE){
            dialog_change_price.setVisibility(View.VISIBLE);
            tvChangeProSort.setText(proLive.getSort()!=null?proLive.getSort():"0");
            tvChangeProName.setText(proLive.getName()!=null?proLive.getName():"");
            TextViewUtil.setTwoMiss(tvChangeProName);
            ll_change_pro_input.setVisibility(proLive.getHas_property().equals("1")?View.GONE:View.VISIBLE);
            llChangeProSyncPrice.setVisibility(proLive.getHas_property().equals("1")?View.VISIBLE:View.GONE);
            llChangeProSkuTitle.setVisibility(proLive.getHas_property().equals("1")?View.VISIBLE:View.GONE);
            tvChangeProPrice.setText(proLive.getPrice()!=null?proLive.getPrice():"0");
            sku_list = proLive.getSku_list();
            sku_adap.setList(sku_list,0);
            etChangeProPrice.setText("");
            btnChangeProSyncSku.setToggleOff();
        }

    }

    //修改商品价格
    private void changPrice(int position) {
        // The product is picked from the current tab's list. The request arguments are derived as
        // follows. The typed price is sent only when the product has no SKUs or sync is on, and
        // never when price_status is 1. The SKU string is sent only for SKU products with sync
        // off. The sync flag is "1"/"0" for SKU products and empty otherwise. The last argument is
        // 1 on the shown tab or 2 elsewhere when price_status is 0, and 0 otherwise.
        ProLive proLive;
        if(current_status== current_show){
            proLive = showList.get(position);
        }else if(current_status==current_soldOut){
            proLive = soldOutList.get(position);
        }else{
            proLive = storeList.get(position);
        }
        // Example: a product without SKUs on the store tab, with price_status 0 and input "9.9",
        // sends price "9.9", SKU "", sync "" and type 2.
        String pid = proLive.getProduct_id();
        String skuStr = "";
        // The SKU edits are serialized with List.toString, so their format comes from
        // PricePara.toString.
        if(proLive.getHas_property().equals("1")&&sku_adap!=null&&sku_adap.getEditPrice()!=null){
            List<ChangePriceSkuAdap.PricePara> pricePara = sku_adap.getEditPrice()  ;
            skuStr = pricePara.toString();
            Log.e("改价>>>",pricePara.toString());
        }
        iAnchorProManager.showProgress();
        // In the multi-line condition, && binds tighter than ||, so price_status 1 empties the
        // price regardless of SKUs or sync.
        controller.changeProPrice(liveId,
                pid,
                proLive.getHas_property().equals("1")&&!syncPrice||proLive.getPrice_status()==1?"":etChangeProPrice.getText().toString().trim(),
                proLive.getHas_property().equals("1")&&!syncPrice?skuStr:"",
                proLive.getHas_property().equals("1")?(syncPrice?"1":"0"):"",
                proLive.getPrice_status()==0?(current_status==current_show?1:2):0,
                new IService.ILiveTip() {
                    @Override
                    public void onSuccess(String tip) {
                        // The tag is cleared first so a repeated tap cannot resubmit. Page 1 of
                        // the current tab is then reloaded, and that reload hides the progress view
                        // opened above.
                        btnChangeProStart.setTag(null);
                        dialog_change_price.setVisibility(View.GONE);
                        DialogUtil.getInstance().makeToast(tip);
                        sku_adap.clearPriceMap();
                        resetPage();
                        getPro(1,false);
                    }

                    @Override
                    public void onFailure(String err) {
                        iAnchorProManager.hideProgress();
                        DialogUtil.getInstance().makeToast(err);

                    }
                });
    }


    //显示改库存弹窗
    private void showChangeQuantityDialog(ProLive proLive) {
        // Same guard and layout switching as the price dialog, but products with SKUs show the SKU
        // quantity list and others show the single quantity input. The adapter is put into
        // quantity mode (1), and the total stock line defaults to 0.
        if(proLive!=null&&dialog_change_price.getVisibility()==View.GONE&&dialogChangeQuantity.getVisibility()==View.GONE){
            tvChangeQuantityProSort.setText(proLive.getSort()!=null?proLive.getSort():"0");
            tvChangeQuantityProName.setText(proLive.getName()!=null?proLive.getName():"");
            TextViewUtil.setTwoMiss(tvChangeQuantityProName);
            tvChangeQuantityAll.setText(proLive.getQuantity()!=null?"总库存："+proLive.getQuantity():"总库存：0");
            llChangeQuantityNoSku.setVisibility(proLive.getHas_property().equals("1")?View.GONE:View.VISIBLE);
            llChangeQuantitySkuTitle.setVisibility(proLive.getHas_property().equals("1")?View.VISIBLE:View.GONE);
            sku_list = proLive.getSku_list();
            sku_adap.setList(sku_list,1);
            dialogChangeQuantity.setVisibility(View.VISIBLE);
            etChangeQuantity.setText("");
        }
    }

    //商品讲解
    private void introPro(final int position, final int isIntro) {
        // Skipped while a price or stock overlay is open. The product always comes from showList,
        // and on success only that row's teach_status changes before the adapter is refreshed.
        if(dialog_change_price.getVisibility()==View.GONE&&dialogChangeQuantity.getVisibility()==View.GONE){
            iAnchorProManager.showProgress();
            controller.introPro(liveId, showList.get(position).getProduct_id(), isIntro, new IService.ILiveTip() {
                @Override
                public void onSuccess(String tip) {
                    iAnchorProManager.hideProgress();

                    DialogUtil.getInstance().makeToast(tip);
                    showList.get(position).setTeach_status(isIntro);
                    proRvAdap.setList(showList,1);

                }

                @Override
                public void onFailure(String err) {
                    iAnchorProManager.hideProgress();
                    DialogUtil.getInstance().makeToast(err);

                }
            });

        }
    }

    //录制弹窗
    private void showRecordDialog(int position,String record_status) {
        // Opens only when all three overlays are hidden.
        if(record_status==null)return;
        if(dialogLiveRecord.getVisibility()==View.GONE&&dialogChangeQuantity.getVisibility()==View.GONE&&dialog_change_price.getVisibility()==View.GONE){
            dialogLiveRecord.setVisibility(View.VISIBLE);
            // Status "0" builds the end-recording dialog, with the left button labelled as reset
            // and the right as confirm. Any other status builds the delete dialog, where the left
            // button confirms the deletion and the right button cancels.
            tvDialogLiveRecordTitle.setText(record_status.equals("0")?"录制回放":"删除已录制");
            tvDialogLiveRecordCnotent.setText(record_status.equals("0")?"录制结束后将直接推送到直播间\n确定结束录制？":"确定删除？\n删除后将无法观看回放");
            btnLiveRecordReset.setText(record_status.equals("0")?"重置":"确定");
            // Both buttons get the same row position for recordDialogBtn1 and recordDialogBtn2.
            btnLiveRecordReset.setTag(position);
            btnLiveRecordConfirm.setText(record_status.equals("0")?"确定":"取消");
            btnLiveRecordConfirm.setTag(position);
        }
    }

    //录制视频
    private void startProRecord(final int position) {
        // Returns silently if any overlay is open, and with a toast if a recording is already
        // running.
        if(dialog_change_price.getVisibility()==View.VISIBLE||dialogChangeQuantity.getVisibility()==View.VISIBLE||dialogLiveRecord.getVisibility()==View.VISIBLE)return;
        if(recording){
            DialogUtil.getInstance().makeToast("请先结束上个录播再继续操作");
            return;
        }
        if(showList!=null&&showList.size()>0) {
            iAnchorProManager.showProgress();
            controller.startRecord(liveId, showList.get(position).getProduct_id(), new IService.ILiveStartRecord() {
                @Override
                public void onSuccess(Recordvideo recordvideo) {
                    iAnchorProManager.hideProgress();
                    // Marking the product "0" here means the next tap on this row reads status "0"
                    // and opens the end-recording dialog instead of starting again.
                    recording = true;
                    ProLive proLive = showList.get(position);
                    proLive.setRecord_status("0");
                    //正在录制数据，不为空的时候赋值
                    if(recordvideo!=null&&recordvideo.getRecordid()!=null&&recordvideo.getRecord_taskid()!=null){
                        // When the response carries both ids, the product's Recordvideo list is
                        // replaced with one entry holding those ids and status "0". Reset and stop
                        // later need those ids.
                        List<Recordvideo> videolist = new ArrayList<>();
                        videolist.add(new Recordvideo(recordvideo.getRecordid(),recordvideo.getRecord_taskid(),"0"));
                        proLive.setRecordvideo(videolist);
                    }
                    showList.set(position,proLive);
                    proRvAdap.setList(showList,1);
                }

                @Override
                public void onFailure(String err) {
                    DialogUtil.getInstance().makeToast(err);
                    iAnchorProManager.hideProgress();
                }
            });
        }

    }

    //改库存
    private void changQuantity(final int position) {
            // The product is picked from the current tab's list in the same way as changPrice.
            // Products with SKUs send only the serialized SKU quantities, and other products send
            // only the typed quantity.
            ProLive proLive;
            if(current_status== current_show){
                proLive = showList.get(position);
            }else if(current_status==current_soldOut){
                proLive = soldOutList.get(position);
            }else{
                proLive = storeList.get(position);

            }
            String skuStr = "";
            String pid = proLive.getProduct_id();
            if(proLive.getHas_property().equals("1")&&sku_adap!=null&&sku_adap.getEditPrice()!=null){
                // The serialized string comes from the adapter's quantity edits, formatted by
                // PricePara.toString.
                List<ChangePriceSkuAdap.PricePara> pricePara = sku_adap.getEditQuantity() ;

                skuStr = pricePara.toString();
                Log.e("改库存>>>",pricePara.toString());
            }
            iAnchorProManager.showProgress();
            // On success, hideProgress is not called directly. The page-1 reload of the current
            // tab that follows hides the progress view in its own callback.
            controller.changeProQuantity(liveId, pid, proLive.getHas_property().equals("1")?skuStr:"", proLive.getHas_property().equals("1")?"":etChangeQuantity.getText().toString().trim(), new IService.ILiveTip() {
                @Override
                public void onSuccess(String tip) {
                    btnChangeQuantityStart.setTag(null);
                    DialogUtil.getInstance().makeToast(tip);
                    dialogChangeQuantity.setVisibility(View.GONE);
                    sku_adap.clearQuantityMap();
                    // After a quantity change, page 1 of the current tab is reloaded, and that
                    // reload hides the progress view.
                    resetPage();
                    getPro(1,false);
                }

                @Override
                public void onFailure(String err) {
                    iAnchorProManager.hideProgress();
                    DialogUtil.getInstance().makeToast(err);

                }
            });
    }

    /**
     * Handles the recording dialog's left button. It acts only when the row's first Recordvideo
     * has a task id, a record id and a status, and the product has an id; otherwise nothing
     * happens and the overlay stays open.
     */
    private void recordDialogBtn1(final int position) {
        if(showList!=null&&showList.size()>0&&showList.get(position)!=null){
            final ProLive proLive = showList.get(position);
            // Reset and delete both need the task id and record id of the first recording entry.
            if(proLive.getRecordvideo()!=null&&proLive.getRecordvideo().size()>0&&proLive.getRecordvideo().get(0)!=null
                    &&proLive.getRecordvideo().get(0).getRecord_taskid()!=null&&proLive.getRecordvideo().get(0).getRecordid()!=null
                    &&proLive.getRecordvideo().get(0).getStatus()!=null&& proLive.getProduct_id()!=null){
                final String pid = proLive.getProduct_id();
                final Recordvideo recordvideo = proLive.getRecordvideo().get(0);
                final List<Recordvideo> recordvideo_list = proLive.getRecordvideo();
                final String taskid = recordvideo.getRecord_taskid();
                final String record_id = recordvideo.getRecordid();

                // Status "0" means a recording is running, so the left button resets it. Any other
                // status means the left button deletes the saved recording.
                if(recordvideo.getStatus().equals("0")) {
                    //录制中点击重置
                    iAnchorProManager.showProgress();
                    controller.resetRecord(liveId, pid, taskid, record_id, new IService.ILiveTip() {
                        @Override
                        public void onSuccess(String tip) {
                            iAnchorProManager.hideProgress();
                            DialogUtil.getInstance().makeToast(tip);
                            dialogLiveRecord.setVisibility(View.GONE);
                            // The reset succeeded, so the entry is cleared to status "-1" with
                            // empty ids. The next startRecord tap therefore starts a new
                            // recording, and recording is cleared so it is allowed.
                            proLive.setRecord_status("-1");
                            recordvideo.setStatus("-1");
                            recordvideo.setRecord_taskid("");
                            recordvideo.setRecordid("");
                            recordvideo_list.set(0,recordvideo);
                            proLive.setRecordvideo(recordvideo_list);
                            showList.set(position, proLive);
                            proRvAdap.setList(showList, 1);
                            //结束录制更新recording
                            recording = false;
                        }

                        @Override
                        public void onFailure(String err) {
                            iAnchorProManager.hideProgress();
                            DialogUtil.getInstance().makeToast(err);
                        }
                    });
                }else{
                    //非录制中点击删除 点击确定
                    iAnchorProManager.showProgress();
                    // Deletion clears the entry the same way as a reset but leaves the recording
                    // flag as it is.
                    controller.deleteRecord(liveId, pid, taskid, record_id, new IService.ILiveTip() {
                        @Override
                        public void onSuccess(String tip) {
                            iAnchorProManager.hideProgress();
                            DialogUtil.getInstance().makeToast(tip);
                            dialogLiveRecord.setVisibility(View.GONE);
                            // recordvideo is the list's own element 0, so the set calls below put
                            // back the same objects.
                            proLive.setRecord_status("-1");
                            recordvideo.setStatus("-1");
                            recordvideo.setRecord_taskid("");
                            recordvideo.setRecordid("");
                            recordvideo_list.set(0,recordvideo);
                            proLive.setRecordvideo(recordvideo_list);
                            showList.set(position, proLive);
                            proRvAdap.setList(showList, 1);
                        }

                        @Override
                        public void onFailure(String err) {
                            iAnchorProManager.hideProgress();
                            DialogUtil.getInstance().makeToast(err);
                        }
                    });
                }
            }
        }
     }
    /**
     * Handles the recording dialog's right button. It needs the same fields as recordDialogBtn1,
     * and if any is missing nothing happens and the overlay stays open.
     */
    private void recordDialogBtn2(final int position) {
        if(showList!=null&&showList.size()>0&&showList.get(position)!=null){
            final ProLive proLive = showList.get(position);
            if(proLive.getRecordvideo()!=null&&proLive.getRecordvideo().size()>0&&proLive.getRecordvideo().get(0)!=null
                    &&proLive.getProduct_id()!=null){
                final List<Recordvideo> recordvideo_list = proLive.getRecordvideo();
                if(proLive.getRecordvideo().get(0).getRecord_taskid()!=null&&proLive.getRecordvideo().get(0).getRecordid()!=null
                        &&proLive.getRecordvideo().get(0).getStatus()!=null) {

                    final Recordvideo recordvideo = proLive.getRecordvideo().get(0);
                    final String taskid = recordvideo.getRecord_taskid();
                    final String record_id = recordvideo.getRecordid();
                    // Status "0" stops the running recording. Any other status makes this the
                    // cancel button, which only closes the overlay.
                    if (recordvideo.getStatus().equals("0")) {
                        //录制中点击确定
                        iAnchorProManager.showProgress();
                        // Stopping needs only the task id and record id, not the product id.
                        controller.stopRecord(liveId, taskid, record_id, new IService.ILiveTip() {
                            @Override
                            public void onSuccess(String tip) {
                                iAnchorProManager.hideProgress();
                                DialogUtil.getInstance().makeToast(tip);
                                dialogLiveRecord.setVisibility(View.GONE);
                                // After a stop, both statuses become "1", so the next tap on this
                                // row opens the delete dialog. recording is cleared so another
                                // product can start recording.
                                proLive.setRecord_status("1");
                                recordvideo.setStatus("1");
                                recordvideo_list.set(0,recordvideo);
                                proLive.setRecordvideo(recordvideo_list);
                                showList.set(position, proLive);
                                proRvAdap.setList(showList, 1);
                                //结束录制更新recording
                                recording = false;
                            }

                            @Override
                            public void onFailure(String err) {
                                iAnchorProManager.hideProgress();
                                DialogUtil.getInstance().makeToast(err);
                            }
                        });
                    } else {
                        //非录制中点击取消
                        dialogLiveRecord.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    //添加商品
    public interface IAddPro {
        /**
         * Called by the add button when a callback has been set; what it opens is up to the
         * implementer.
         */
        void showProWindow();

    }
}
