/*
 * Manages the products of one live stream in three tabs: in stock, on shelf and sold out. Each tab
 * has its own list, page counter and has-next flag, and one list adapter is handed whichever tab's
 * list is current. getPro loads a page for the selected tab through LiveController and drops
 * replies for a tab the user has left; refresh, load-more, search and tab clicks all lead to it.
 * Row actions call the controller, then patch the local list or reload page 1. Price, quantity and
 * recording edits happen in overlay layouts whose visibility also blocks most other actions while
 * open.
 */
package com.galnorex.store.ui.newpushlive.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 直播助手
 **/
public class LiveAssistantActivity extends BABaseActivity {
    /**
     * Used only as the log tag in the startRecord row callback.
     */
    private static final String TAG = "LiveAssistantActivity";
    TextView webviewTitleText;
    TextView webview_title_right_text;
    LinearLayout webview_title_rightLin;
    ImageView webview_title_right_icon;


    EditText etSearch;
    ImageView btnLiveSearch;

    TextView tvAssistantProStore;
    View vAssistantPro1;
    LinearLayout btnAssistantProStore;

    TextView tvAssistantProShow;
    View vAssistantPro2;
    LinearLayout btnAssistantProShow;

    TextView tvAssistantProSoldOut;
    View vAssistantPro3;
    LinearLayout btnAssistantProSoldOut;

    RecyclerView rv;
    LinearLayout tvEmpty;
    SmartRefreshLayout smartRefresh;
    TextView btnAssistantAddPro;
    TextView btnAssistantShowAll;

    RelativeLayout dialog_change_price;
    TextView tvChangeProSort;
    TextView tvChangeProName;
    TextView tvChangeProPrice;
    LinearLayout ll_change_pro_input;
    ToggleButton btnChangeProSyncSku;
    EditText etChangeProPrice;
    LinearLayout llChangeProSyncPrice;
    LinearLayout llChangeProSkuTitle;
    RecyclerView lvChangeProSku;
    TextView btnChangeProCancel;
    TextView btnChangeProStart;

    TextView tvChangeQuantityProSort;
    TextView tvChangeQuantityProName;
    TextView tvChangeQuantityAll;
    LinearLayout llChangeQuantityNoSku;
    EditText etChangeQuantity;
    LinearLayout llChangeQuantitySkuTitle;
    RecyclerView rvChangeQuantitySku;
    TextView btnChangeQuantityCancel;
    TextView btnChangeQuantityStart;
    RelativeLayout dialogChangeQuantity;


    TextView tvDialogLiveRecordTitle;
    TextView tvDialogLiveRecordCnotent;
    TextView btnLiveRecordReset;
    TextView btnLiveRecordConfirm;
    RelativeLayout dialogLiveRecord;

    TextView btnAssistantLiveData;
    TextView btnAssistantLiveCoupon;
    TextView btnAssistantResumeLogin;
    TextView btnAssistantLiveLottery;
    RelativeLayout dialogAssistantSheet;

    TextView btnResetLogin;
    RelativeLayout dialogAssistantResetLogin;


    /**
     * liveId comes from the intent's liveId extra and is sent with every controller call.
     */
    private String liveId;
    private LiveController controller;
    /**
     * The three tab lists are created once in initGui and then cleared and refilled in place, so
     * the adapter is handed the same list objects again and again.
     */
    private List<ProLive> showList;
    private List<ProLive> storeList;
    private List<ProLive> soldOutList;
    /**
     * One adapter serves all tabs. The second argument of setList tells it which tab the list
     * belongs to.
     */
    private LiveAssistantProRvAdap proRvAdap;
    private int current_status = 1;//0库存1已上架2已下架
    /**
     * Because these are final ints set from literals, they are constant expressions, and only that
     * lets the switch statements use them as case labels.
     */
    private final int current_store = 0;
    private final int current_show = 1;
    private final int current_soldOut = 2;
    /**
     * sku_list is replaced with the opened product's SKU list each time an overlay opens. sku_adap
     * is shared by both overlays, which call setList with 0 for price and 1 for quantity.
     */
    private List<SkuDataVo> sku_list;
    private ChangePriceSkuAdap sku_adap;

    /**
     * Each page counter starts at 1. Load-more increments it before requesting, and a failed
     * load-more steps it back: page_show 3 becomes 4 for the request, and a failure restores 3.
     */
    private int page_sotre = 1;
    private int page_show = 1;
    private int page_soldOut = 1;
    /**
     * Each flag is set from the reply's next_page value, which also enables or disables load-more
     * for the tab.
     */
    private boolean has_next_store = true;
    private boolean has_next_show = true;
    private boolean has_next_soldOut = true;
    /**
     * syncPrice mirrors the sync toggle in the price overlay. recording is set by a successful
     * startRecord and cleared by a stop or reset, and while it is true a second recording cannot
     * start in this activity.
     */
    private boolean syncPrice = false;
    private boolean recording = false;
    /**
     * isliving only decides whether the resume-login button is shown.
     */
    private boolean isliving = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_assistant;
    }

    /**
     * Sets the fixed title texts, builds the shared SKU adapter for both overlay lists, reads
     * liveId and isliving from the intent, and attaches the product adapter. The adapter starts on
     * storeList even though the first load is for the on-shelf tab; getPro hands it the right list
     * when data arrives.
     */
    @Override
    protected void initGui() {
        webviewTitleText.setText("直播商品管理");
        webview_title_right_text.setText("添加商品");
        webview_title_rightLin.setVisibility(View.VISIBLE);

        sku_list = new ArrayList<>();
        sku_adap = new ChangePriceSkuAdap(sku_list);
        lvChangeProSku.setLayoutManager(new LinearLayoutManager(activity));
        lvChangeProSku.setAdapter(sku_adap);
        rvChangeQuantitySku.setLayoutManager(new LinearLayoutManager(activity));
        // Both SKU recyclers use one adapter, so only one overlay may be open at a time.
        // showChangePriceDialog and showChangeQuantityDialog each check that the other overlay is
        // hidden.
        rvChangeQuantitySku.setAdapter(sku_adap);

        liveId = getIntent().getStringExtra("liveId");
        isliving = getIntent().getBooleanExtra("isliving", false);
        controller = new LiveController();
        storeList = new ArrayList<>();
        showList = new ArrayList<>();
        soldOutList = new ArrayList<>();
        proRvAdap = new LiveAssistantProRvAdap(storeList, activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(proRvAdap);

        // The header and footer give the list its pull-down refresh and pull-up load-more
        // indicators. The listeners in initAction decide what each gesture loads.
        smartRefresh.setRefreshHeader(new ClassicsHeader(activity));
        smartRefresh.setRefreshFooter(new ClassicsFooter(activity));

        // The resume-login entry is offered only when the caller passed isliving true.
        btnAssistantResumeLogin.setVisibility(isliving ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initAction() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // While the price or quantity overlay is open, the refresh ends at once without a
                // request. The overlay's start button holds a list position as its tag, and a
                // reload could make that position point at another product.
                if (dialog_change_price.getVisibility() == View.VISIBLE || dialogChangeQuantity.getVisibility() == View.VISIBLE) {
                    refreshLayout.finishRefresh();
                } else {
                    // Clearing the search text first makes pull-to-refresh reload the unfiltered
                    // list, because getPro builds its request from etSearch.
                    etSearch.setText("");
                    switch (current_status) {
                        case current_store:
                            page_sotre = 1;
                            getPro(page_sotre, false);
                            break;
                        case current_show:
                            page_show = 1;
                            getPro(page_show, false);
                            break;
                        case current_soldOut:
                            page_soldOut = 1;
                            getPro(page_soldOut, false);
                            break;
                    }
                }
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The same overlay guard as in onRefresh applies here: no page is requested while
                // an edit overlay is open.
                if (dialog_change_price.getVisibility() == View.VISIBLE || dialogChangeQuantity.getVisibility() == View.VISIBLE) {
                    refreshLayout.finishLoadMore();
                } else {
                    switch (current_status) {
                        case current_store:
                            // When the tab has no next page, no request is made, so the footer is
                            // ended here directly, after the toast.
                            if (has_next_store) {
                                page_sotre = page_sotre + 1;
                                getPro(page_sotre, false);
                            } else {
                                DialogUtil.getInstance().makeToast("没有更多了");
                                smartRefresh.finishLoadMore();
                            }
                            break;
                        case current_show:
                            if (has_next_show) {
                                page_show = page_show + 1;
                                getPro(page_show, false);
                            } else {
                                DialogUtil.getInstance().makeToast("没有更多了");
                                smartRefresh.finishLoadMore();
                            }
                            break;
                        case current_soldOut:
                            if (has_next_soldOut) {
                                page_soldOut = page_soldOut + 1;
                                getPro(page_soldOut, false);
                            } else {
                                DialogUtil.getInstance().makeToast("没有更多了");
                                smartRefresh.finishLoadMore();
                            }
                            break;
                    }
                }
            }
        });

        // Row callbacks pass positions into a tab list, and each handler picks the list it
        // indexes. goTop, startIntro and startRecord always use showList.
        proRvAdap.setLiveProClick(new LiveAssistantProRvAdap.LiveAssistantClick() {
            @Override
            public void goTop(int position) {
                ProLive proLive = showList.get(position);
                // goTop always acts on showList, whichever tab is selected.
                goTopPro(showList, position);
            }

            @Override
            public void goHide(int position) {
                hidePro(position);
            }

            @Override
            public void show(int position) {
                showPro(position);
            }

            @Override
            public void changePrice(int position) {
                // With price_status 0 the price overlay opens first. Any other value calls
                // changPrice right away with no input; for price_status 1 that request carries an
                // empty price and shelf status 0.
                if (current_status == current_show) {
                    if (showList != null && showList.size() > 0) {
                        ProLive proLive = showList.get(position);
                        // The position is saved on the start button so that its onClick case can
                        // pass it to changPrice after the user edits.
                        btnChangeProStart.setTag(position);
                        if (proLive.getPrice_status() == 0) {
                            showChangePriceDialog(proLive);
                        }else {
                            changPrice(position);
                        }
                    }
                } else if (current_status == current_store) {
                    if (storeList != null && storeList.size() > 0) {
                        ProLive proLive = storeList.get(position);
                        btnChangeProStart.setTag(position);
                        if (proLive.getPrice_status() == 0) {
                            showChangePriceDialog(proLive);
                        }else {
                            changPrice(position);
                        }
                    }
                }
            }

            @Override
            public void changeCanSale(int position) {
                // Unlike changePrice, the quantity overlay can open from all three tabs, with the
                // sold-out list as the final branch.
                if (current_status == current_show) {
                    if (showList != null && showList.size() > 0) {
                        ProLive proLive = showList.get(position);
                        btnChangeQuantityStart.setTag(position);
                        showChangeQuantityDialog(proLive);
                    }
                } else if (current_status == current_store) {
                    if (storeList != null && storeList.size() > 0) {
                        ProLive proLive = storeList.get(position);
                        btnChangeQuantityStart.setTag(position);
                        showChangeQuantityDialog(proLive);
                    }
                } else {
                    if (soldOutList != null && soldOutList.size() > 0) {
                        ProLive proLive = soldOutList.get(position);
                        btnChangeQuantityStart.setTag(position);
                        showChangeQuantityDialog(proLive);
                    }
                }
            }

            @Override
            public void startIntro(int position) {
                // Sends 1 when teach_status is 0 and -1 for any other value. introPro then stores
                // the sent value as the row's new teach_status.
                if (showList.get(position).getTeach_status() == 0) {
                    introPro(position, 1);
                } else {
                    introPro(position, -1);
                }
            }

            @Override
            public void startRecord(int position) {
                // record_status starts as "-1", so when no status can be read, the call falls
                // through to startProRecord.
                String record_status = "-1";
                if (showList != null
                        && showList.size() > 0
                        && showList.get(position) != null) {
                    ProLive proLive = showList.get(position);
                    // The first recordvideo entry's status wins over the row's record_status
                    // whenever it is present. Example: entry status "1" with record_status "0"
                    // yields "1" and opens the delete wording.
                    if (proLive.getRecordvideo() != null
                            && proLive.getRecordvideo().size() > 0
                            && proLive.getRecordvideo().get(0) != null
                            && proLive.getRecordvideo().get(0).getStatus() != null) {
                        record_status = proLive.getRecordvideo().get(0).getStatus();
                        Log.e(TAG, position + "<<<startRecord1111: " + record_status);
                    } else {
                        record_status = proLive.getRecord_status();
                        Log.e(TAG, position + "<<<startRecord3333: " + record_status);
                    }
                }
                Log.e(TAG, position + "---录制状态---: " + record_status);
                // "0" is set while a recording runs and "1" after it stops. Both open the record
                // overlay with different texts, and any other value starts a new recording.
                if ("0".equals(record_status)) {
                    showRecordDialog(position, record_status);
                } else if ("1".equals(record_status)) {
                    showRecordDialog(position, record_status);
                } else {
                    startProRecord(position);
                }
            }
        });

        btnChangeProSyncSku.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Turning sync on disables per-SKU price editing in the adapter and shows the
                // single price field. changPrice then sends that field with sync flag "1" and no
                // SKU list.
                syncPrice = on;
                sku_adap.setEditEnable(!on);
                ll_change_pro_input.setVisibility(on ? View.VISIBLE : View.GONE);
            }
        });

    }

    @Override
    protected void initData() {
        // current_status starts at 1, so the first load is page 1 of the on-shelf tab, with the
        // progress dialog shown.
        getPro(page_show, true);
    }

    @Override
    protected void topRightClick() {
        // The title bar's right action opens the add-product screen, just as btnAssistantAddPro
        // does.
        router.goLiveAddPro(liveId, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled, and only when LiveAssistantAddProActivity has set its
        // static need_refresh flag. The flag is cleared first so a later result does not reload
        // again.
        if (requestCode == 0) {
            if (LiveAssistantAddProActivity.need_refresh) {
                LiveAssistantAddProActivity.need_refresh = false;
                // changePageClick switches to the in-stock tab and loads its page 1. Since
                // current_status now holds the store value, the getPro below also requests page 1
                // of the store tab, not the on-shelf one.
                current_status = current_store;
                changePageClick();
                page_show = 1;
                getPro(page_show, true);
            }
        }
    }

    /**
     * Opens the record overlay only when it and both edit overlays are hidden, and tags both
     * buttons with the row position. For "0" the buttons read reset and confirm to end the
     * recording. For other values they read confirm and cancel for deleting it, which matches
     * recordDialogBtn1 deleting and recordDialogBtn2 only closing in that case.
     */
    private void showRecordDialog(int pos, String record_status) {
        if (record_status != null && dialogLiveRecord.getVisibility() == View.GONE
                && dialogChangeQuantity.getVisibility() == View.GONE
                && dialog_change_price.getVisibility() == View.GONE) {
            dialogLiveRecord.setVisibility(View.VISIBLE);
            tvDialogLiveRecordTitle.setText(record_status.equals("0") ? "录制回放" : "删除已录制");
            tvDialogLiveRecordCnotent.setText(record_status.equals("0") ?
                    "录制结束后将直接推送到直播间\n确定结束录制？" : "确定删除？\n删除后将无法观看回放");

            btnLiveRecordReset.setText(record_status.equals("0") ? "重置" : "确定");
            btnLiveRecordReset.setTag(pos);
            btnLiveRecordConfirm.setText(record_status.equals("0") ? "确定" : "取消");
            btnLiveRecordConfirm.setTag(pos);

        }
    }

    /**
     * Fills the price overlay from the product, falling back to "0" for sort and price and "" for
     * name. getHas_property must be non-null, because equals is called on it. For "1" (has SKUs)
     * the single price input is hidden and the sync row and SKU title are shown; otherwise the
     * reverse.
     */
    private void showChangePriceDialog(ProLive proLive) {
        if (proLive != null) {
            if (dialogChangeQuantity.getVisibility() == View.GONE
                    && dialog_change_price.getVisibility() == View.GONE) {
                dialog_change_price.setVisibility(View.VISIBLE);
                tvChangeProSort.setText(proLive.getSort() != null ? proLive.getSort() : "0");
                tvChangeProName.setText(proLive.getName() != null ? proLive.getName() : "");
                TextViewUtil.setTwoMiss(tvChangeProName);
                ll_change_pro_input.setVisibility(proLive.getHas_property().equals("1") ? View.GONE : View.VISIBLE);//HasProperty（0无规格1有规格）
                llChangeProSyncPrice.setVisibility(proLive.getHas_property().equals("1") ? View.VISIBLE : View.GONE);//HasProperty（0无规格1有规格）
                llChangeProSkuTitle.setVisibility(proLive.getHas_property().equals("1") ? View.VISIBLE : View.GONE);//HasProperty（0无规格1有规格）
                tvChangeProPrice.setText(proLive.getPrice() != null ? proLive.getPrice() : "0");
                sku_list = proLive.getSku_list();
                // The shared adapter gets this product's SKUs with argument 0, which only this
                // overlay passes; the quantity overlay passes 1.
                sku_adap.setList(sku_list, 0);
                etChangeProPrice.setText("");
                // The price field is emptied and the sync switch set off, so nothing from the
                // previously opened product carries over.
                btnChangeProSyncSku.setToggleOff();
            }
        }
    }

    /**
     * Fills the quantity overlay like the price overlay. For products with SKUs the single
     * quantity row is hidden and the SKU list title shown; otherwise the reverse.
     */
    private void showChangeQuantityDialog(ProLive proLive) {
        if (proLive != null) {
            if (dialog_change_price.getVisibility() == View.GONE
                    && dialogChangeQuantity.getVisibility() == View.GONE) {
                tvChangeQuantityProSort.setText(proLive.getSort() != null ? proLive.getSort() : "0");
                tvChangeQuantityProName.setText(proLive.getName() != null ? proLive.getName() : "");
                TextViewUtil.setTwoMiss(tvChangeQuantityProName);
                // A null quantity shows a total stock of 0.
                tvChangeQuantityAll.setText(proLive.getQuantity() != null ? "总库存：" + proLive.getQuantity() : "总库存：0");

                llChangeQuantityNoSku.setVisibility(proLive.getHas_property().equals("1") ? View.GONE : View.VISIBLE);//HasProperty（0无规格1有规格）
                llChangeQuantitySkuTitle.setVisibility(proLive.getHas_property().equals("1") ? View.VISIBLE : View.GONE);//HasProperty（0无规格1有规格）

                sku_list = proLive.getSku_list();
                sku_adap.setList(sku_list, 1);

                // Unlike the price overlay, this one is made visible only after its fields and the
                // adapter are filled.
                dialogChangeQuantity.setVisibility(View.VISIBLE);
                etChangeQuantity.setText("");
            }
        }
    }

    /**
     * Skipped while either edit overlay is open. On success only the row's teach_status changes
     * and the adapter is refreshed; nothing is reloaded.
     */
    private void introPro(int pos, int status) {//status  1 ： +1， -1： -1
        if (dialog_change_price.getVisibility() == View.GONE
                && dialogChangeQuantity.getVisibility() == View.GONE) {
            showProgressDialog();
            controller.introPro(liveId, showList.get(pos).getProduct_id(), status, new IService.ILiveTip() {
                @Override
                public void onSuccess(String msg) {
                    hideProgressDialog();
                    DialogUtil.getInstance().makeToast(msg);
                    showList.get(pos).setTeach_status(status);
                    proRvAdap.setList(showList, current_show);
                }

                @Override
                public void onFailure(String msg) {
                    hideProgressDialog();
                    DialogUtil.getInstance().makeToast(msg);
                }
            });
        }
    }

    /** The list of the tab shown. */
    private List<ProLive> currentList() {
        // Any value other than the on-shelf or sold-out status maps to storeList.
        return current_status == current_show ? showList : current_status == current_soldOut ? soldOutList : storeList;
    }

    /** Sets the page counter of the tab shown back to 1. */
    private void resetCurrentPage() {
        if (current_status == current_store) {
            page_sotre = 1;
        } else if (current_status == current_soldOut) {
            page_soldOut = 1;
        } else {
            // Any value other than in stock or sold out resets the on-shelf counter.
            page_show = 1;
        }
    }

    /**
     * Reads the product at pos from the current tab's list and sends price, SKU prices, the sync
     * flag and a shelf-status change in one request.
     */
    private void changPrice(int pos) {
        // Does nothing when the current list is empty. pos must be a valid index in the current
        // tab's list, not only in the list it was tagged from.
        if (currentList() != null && currentList().size() > 0) {
            ProLive proLive = currentList().get(pos);
            String goods_id = proLive.getProduct_id();
            String has_sku = "";
            // For SKU products the adapter's edited prices are sent as the list's toString output.
            // has_sku stays "" when the product has no SKUs or the adapter returns null.
            if (proLive.getHas_property().equals("1") && sku_adap != null && sku_adap.getEditPrice() != null) {
                List<ChangePriceSkuAdap.PricePara> priceParas = sku_adap.getEditPrice();
                has_sku = priceParas.toString();
                Log.e("改价>>>", priceParas.toString());
            }
            showProgressDialog();
            // Price is blank for SKU products without sync or when price_status is 1. The SKU list
            // is sent only for SKU products without sync, and the sync flag only for SKU products.
            // Example: SKU product, sync on, price_status 0, on-shelf tab gives the price field
            // text, SKU list "", sync "1" and status 1.
            controller.changeProPrice(liveId, goods_id
                    , (proLive.getHas_property().equals("1") && !syncPrice) || proLive.getPrice_status() == 1 ? "" : etChangeProPrice.getText().toString().trim()
                    , (proLive.getHas_property().equals("1") && !syncPrice) ? has_sku : ""//HasProperty（0无规格1有规格）
                    , proLive.getHas_property().equals("1") ? (syncPrice ? "1" : "0") : ""//HasProperty（0无规格1有规格）
                    , proLive.getPrice_status() == 0 ? (current_status == current_show ? 1 : 2) : 0//(0：不改状态 1：在架 2：下架)
                    , new IService.ILiveTip() {
                        @Override
                        public void onSuccess(String msg) {
                            // The progress dialog stays up here; the getPro(1, false) reload below
                            // hides it in its own callbacks.
                            dialog_change_price.setVisibility(View.GONE);
                            DialogUtil.getInstance().makeToast(msg);
                            sku_adap.clearPriceMap();
                            // Setting the current tab's counter to 1 keeps it in step with the
                            // page-1 reload, which replaces the whole list.
                            resetCurrentPage();
                            getPro(1, false);
                        }

                        @Override
                        public void onFailure(String msg) {
                            hideProgressDialog();
                            DialogUtil.getInstance().makeToast(msg);
                        }
                    });
        }
    }

    /**
     * Sends either the adapter's edited SKU quantities for SKU products or the single quantity
     * field for others, never both. On success it closes the overlay, clears the adapter's
     * quantity edits and reloads page 1 of the current tab, whose callbacks hide the progress
     * dialog.
     */
    private void changQuantity(int pos) {
        if (currentList() != null && currentList().size() > 0) {
            ProLive proLive = currentList().get(pos);
            String goods_id = proLive.getProduct_id();
            String has_sku = "";
            if (proLive.getHas_property().equals("1") && sku_adap != null && sku_adap.getEditPrice() != null) {
                List<ChangePriceSkuAdap.PricePara> pricePara = sku_adap.getEditQuantity();
                has_sku = pricePara.toString();
                Log.e("改库存>>>", pricePara.toString());
            }

            showProgressDialog();
            controller.changeProQuantity(liveId, goods_id
                    , proLive.getHas_property().equals("1") ? has_sku : ""//HasProperty（0无规格1有规格）
                    , proLive.getHas_property().equals("1") ? "" : etChangeQuantity.getText().toString().trim()
                    , new IService.ILiveTip() {
                        @Override
                        public void onSuccess(String msg) {
                            DialogUtil.getInstance().makeToast(msg);
                            dialogChangeQuantity.setVisibility(View.GONE);
                            sku_adap.clearQuantityMap();
                            resetCurrentPage();
                            getPro(1, false);
                        }

                        @Override
                        public void onFailure(String msg) {
                            hideProgressDialog();
                            DialogUtil.getInstance().makeToast(msg);
                        }
                    });
        }
    }

    /**
     * On success only is_top of that row is set to "1" and the adapter refreshed with the on-shelf
     * status; nothing is reloaded.
     */
    private void goTopPro(List<ProLive> list, int pos) {
        if (list != null && list.size() > 0) {
            showProgressDialog();
            controller.biuPro(liveId, list.get(pos).getProduct_id(), new IService.ILiveTip() {
                @Override
                public void onSuccess(String msg) {
                    hideProgressDialog();
                    list.get(pos).setIs_top("1");
                    proRvAdap.setList(list, current_show);
                }

                @Override
                public void onFailure(String msg) {
                    hideProgressDialog();
                    DialogUtil.getInstance().makeToast(msg);
                }
            });
        }
    }

    /**
     * Sends flag 1 for an in-stock product and marks it is_show "1" on success, but the row stays
     * in storeList. hidePro sends 0 for an on-shelf product and removes the row from showList.
     */
    private void showPro(int pos) {
        if (storeList != null && storeList.size() > 0) {
            showProgressDialog();
            controller.showPro(liveId, storeList.get(pos).getProduct_id(), 1, new IService.ILiveTip() {
                @Override
                public void onSuccess(String msg) {
                    hideProgressDialog();
                    storeList.get(pos).setIs_show("1");
                    proRvAdap.setList(storeList, current_store);
                }

                @Override
                public void onFailure(String msg) {
                    hideProgressDialog();
                    DialogUtil.getInstance().makeToast(msg);
                }
            });
        }
    }

    private void hidePro(int pos) {
        if (showList != null && showList.size() > 0) {
            showProgressDialog();
            controller.showPro(liveId, showList.get(pos).getProduct_id(), 0, new IService.ILiveTip() {
                @Override
                public void onSuccess(String msg) {
                    hideProgressDialog();
                    //去库存
                    showList.remove(pos);
                    // No reload follows, so the product appears in another tab only after that tab
                    // loads again.
                    proRvAdap.setList(showList, current_show);
                }

                @Override
                public void onFailure(String msg) {
                    hideProgressDialog();
                    DialogUtil.getInstance().makeToast(msg);
                }
            });
        }
    }

    /**
     * Requests one page of the current tab, filtered by the search text. status is captured now,
     * so a reply for a tab the user has left only ends the spinner and is otherwise dropped. Page
     * 1 replaces the tab's list and later pages append to it. loading only decides whether the
     * progress dialog is shown, though both callbacks hide it.
     */
    private void getPro(int page, boolean loading) {
        if (loading) {
            showProgressDialog();
        }
        String value = etSearch.getText().toString().trim();
        int status = current_status;
        controller.getAssitantProStore(liveId, value, status, page, new IService.ILiveProList() {
            @Override
            public void onSuccess(LiveProList list) {
                hideProgressDialog();
                // The page number decides which spinner to end: page 1 comes from refresh, tab
                // change or search, and later pages from load-more.
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // A null reply leaves the current list as it was.
                if (list != null && status == current_status) {
                    switch (current_status) {
                        case current_show:
                            if (page == 1) {
                                showList.clear();
                            }
                            has_next_show = list.isNext_page();
                            smartRefresh.setEnableLoadMore(has_next_show);
                            showList.addAll(list.getList());
                            // The empty view replaces the list only when the whole accumulated
                            // list is empty, not when just the new page is.
                            if (showList.size() == 0) {
                                rv.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.VISIBLE);
                            } else {
                                rv.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.GONE);
                                proRvAdap.setList(showList, current_show);
                            }
                            break;
                        case current_soldOut:
                            if (page == 1) {
                                soldOutList.clear();
                            }
                            has_next_soldOut = list.isNext_page();
                            smartRefresh.setEnableLoadMore(has_next_soldOut);
                            soldOutList.addAll(list.getList());
                            if (soldOutList.size() == 0) {
                                rv.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.VISIBLE);
                            } else {
                                rv.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.GONE);
                                proRvAdap.setList(soldOutList, current_soldOut);
                            }
                            break;
                        case current_store:
                            if (page == 1) {
                                storeList.clear();
                            }
                            has_next_store = list.isNext_page();
                            smartRefresh.setEnableLoadMore(has_next_store);
                            storeList.addAll(list.getList());
                            if (storeList.size() == 0) {
                                rv.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.VISIBLE);
                                // On the in-stock tab an empty list disables show-all with the bg3
                                // background, and a non-empty list enables it with bg2.
                                btnAssistantShowAll.setEnabled(false);
                                btnAssistantShowAll.setBackgroundResource(R.drawable.live_assistant_store_bg3);
                            } else {
                                rv.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.GONE);
                                proRvAdap.setList(storeList, current_store);
                                btnAssistantShowAll.setEnabled(true);
                                btnAssistantShowAll.setBackgroundResource(R.drawable.live_assistant_store_bg2);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(msg);
                // A failed page 1 only ends the refresh. A failed later page rolls the counter
                // back only if it still equals that page, so a tab switch or refresh that reset it
                // meanwhile is not undone.
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    if (status == current_store && page_sotre == page) {
                        page_sotre = page - 1;
                    } else if (status == current_show && page_show == page) {
                        page_show = page - 1;
                    } else if (status == current_soldOut && page_soldOut == page) {
                        page_soldOut = page - 1;
                    }
                }
            }
        });
    }

    /**
     * Puts every in-stock product on shelf with one request. On success it disables the button and
     * marks the loaded stock rows is_show "1" locally, without reloading.
     */
    private void showAllPro() {
        showProgressDialog();
        controller.showAllPro(liveId, new IService.ILiveTip() {
            @Override
            public void onSuccess(String msg) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(msg);
                btnAssistantShowAll.setEnabled(false);
                btnAssistantShowAll.setBackgroundResource(R.drawable.live_assistant_store_bg3);
                for (ProLive proLive : storeList) {
                    proLive.setIs_show("1");
                }
                proRvAdap.setList(storeList, 0);
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(msg);
            }
        });
    }

    /**
     * Single click handler for every view the binder wires; it branches on the view id. Cases that
     * read a button tag cast it to Integer, so the matching show method must have set the tag
     * first.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_assistant_sheet:
                dialogAssistantSheet.setVisibility(View.GONE);
                break;
            case R.id.btn_reset_login://重置登录
                resetLogin();
                break;
            case R.id.dialog_assistant_reset_login://取消重置登录
                dialogAssistantResetLogin.setVisibility(View.GONE);
                break;
            case R.id.btn_assistant_live_data://直播数据
                // Live data is the only sheet action here that leaves the screen; coupon and
                // lottery only close the sheet.
                router.goLiveData(liveId);
                dialogAssistantSheet.setVisibility(View.GONE);
                break;
            case R.id.btn_assistant_live_coupon://放优惠券
                dialogAssistantSheet.setVisibility(View.GONE);
                break;
            case R.id.btn_assistant_resume_login://恢复登录
                dialogAssistantSheet.setVisibility(View.GONE);
                dialogAssistantResetLogin.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_assistant_live_lottery://直播抽奖
                dialogAssistantSheet.setVisibility(View.GONE);
                break;
            case R.id.dialog_live_record:
                dialogLiveRecord.setVisibility(View.GONE);
                break;
            case R.id.btn_live_record_reset://重置录制
                // The tag holds the row position that showRecordDialog stored.
                recordDialogBtn1((Integer) btnLiveRecordReset.getTag());
                break;
            case R.id.btn_live_record_confirm://确认录制
                recordDialogBtn2((Integer) btnLiveRecordConfirm.getTag());
                break;
            case R.id.btn_change_pro_cancel:
                dialog_change_price.setVisibility(View.GONE);
                // Cancelling also clears the adapter's price edits, as a successful change does.
                sku_adap.clearPriceMap();
                break;
            case R.id.btn_change_pro_start:
                changPrice((Integer) btnChangeProStart.getTag());
                break;
            case R.id.btn_change_quantity_cancel:
                dialogChangeQuantity.setVisibility(View.GONE);
                sku_adap.clearQuantityMap();
                break;
            case R.id.btn_change_quantity_start:
                changQuantity((Integer) btnChangeQuantityStart.getTag());
                break;
            case R.id.btn_assistant_show_all:
                showAllPro();
                break;
            case R.id.btn_assistant_add_pro:
                router.goLiveAddPro(liveId, null);
                break;
            case R.id.btn_assistant_pro_store:
                // Each tab click sets current_status before changePageClick reads it to choose the
                // highlight and the list to load.
                current_status = current_store;
                changePageClick();
                break;
            case R.id.btn_assistant_pro_show:
                current_status = current_show;
                changePageClick();
                break;
            case R.id.btn_assistant_pro_sold_out:
                current_status = current_soldOut;
                changePageClick();
                break;
            case R.id.btn_live_search:
                // Search resets all three counters but loads only the current tab. The other tabs
                // restart from page 1 anyway when changePageClick selects them.
                page_sotre = 1;
                page_show = 1;
                page_soldOut = 1;
                getPro(1, true);
                break;
        }
    }

    /**
     * Closes the reset-login overlay only on success; on failure it stays open and only the toast
     * appears.
     */
    private void resetLogin() {
        showProgressDialog();
        controller.resetLogin(liveId, new IService.ILiveTip() {
            @Override
            public void onSuccess(String msg) {
                dialogAssistantResetLogin.setVisibility(View.GONE);
                DialogUtil.getInstance().makeToast(msg);
                hideProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                DialogUtil.getInstance().makeToast(msg);
                hideProgressDialog();
            }
        });
    }

    private void startProRecord(int pos) {
        // Nothing happens while any overlay is open, or while recording shows this activity
        // already has one running.
        if (dialog_change_price.getVisibility() == View.VISIBLE
                || dialogChangeQuantity.getVisibility() == View.VISIBLE
                || dialogLiveRecord.getVisibility() == View.VISIBLE) {
            return;
        }
        if (recording) {
            DialogUtil.getInstance().makeToast("请先结束上个录播再继续操作");
            return;
        }
        if (showList != null && showList.size() > 0) {
            showProgressDialog();
            controller.startRecord(liveId, showList.get(pos).getProduct_id(), new IService.ILiveStartRecord() {

                @Override
                public void onSuccess(Recordvideo recordvideo) {
                    hideProgressDialog();
                    // recording is set before the row update, so further starts are refused until
                    // recordDialogBtn1 resets or recordDialogBtn2 stops the recording.
                    recording = true;
                    ProLive proLive = showList.get(pos);
                    proLive.setRecord_status("0");
                    // The recordvideo list is replaced by one entry with status "0" only when the
                    // reply carries both ids. Otherwise only record_status becomes "0", and
                    // startRecord reads it only when the row has no usable recordvideo entry.
                    if (recordvideo != null
                            && recordvideo.getRecordid() != null
                            && recordvideo.getRecord_taskid() != null) {
                        List<Recordvideo> record_list = new ArrayList<>();
                        record_list.add(new Recordvideo(recordvideo.getRecordid(), recordvideo.getRecord_taskid(), "0"));
                        proLive.setRecordvideo(record_list);
                    }
                    showList.set(pos, proLive);
                    proRvAdap.setList(showList, current_show);
                }

                @Override
                public void onFailure(String msg) {
                    DialogUtil.getInstance().makeToast(msg);
                    hideProgressDialog();
                }
            });
        }
    }

    /**
     * Handles the first overlay button. It needs a first recordvideo entry with task id, record id
     * and status, plus a product id; if any of these is null, nothing happens and the overlay
     * stays open. Status "0" resets the running recording, and any other status deletes the saved
     * one.
     */
    private void recordDialogBtn1(int pos) {//重置
        if (showList != null
                && showList.size() > 0
                && showList.get(pos) != null) {
            ProLive proLive = showList.get(pos);
            if (proLive.getRecordvideo() != null
                    && proLive.getRecordvideo().size() > 0
                    && proLive.getRecordvideo().get(0) != null
                    && proLive.getRecordvideo().get(0).getRecord_taskid() != null
                    && proLive.getRecordvideo().get(0).getRecordid() != null
                    && proLive.getRecordvideo().get(0).getStatus() != null
                    && proLive.getProduct_id() != null) {
                String goods_id = proLive.getProduct_id();
                List<Recordvideo> record_list = proLive.getRecordvideo();
                Recordvideo recordvideo = proLive.getRecordvideo().get(0);
                String record_taskid = recordvideo.getRecord_taskid();
                String record_id = recordvideo.getRecordid();
                if (recordvideo.getStatus().equals("0")) {
                    showProgressDialog();
                    controller.resetRecord(liveId, goods_id, record_taskid, record_id, new IService.ILiveTip() {
                        @Override
                        public void onSuccess(String msg) {
                            hideProgressDialog();
                            DialogUtil.getInstance().makeToast(msg);
                            dialogLiveRecord.setVisibility(View.GONE);
                            // Both paths return the row to "-1" with empty ids, which startRecord
                            // treats as no recording and so starts a new one.
                            proLive.setRecord_status("-1");
                            recordvideo.setStatus("-1");
                            recordvideo.setRecord_taskid("");
                            recordvideo.setRecordid("");
                            record_list.set(0, recordvideo);
                            proLive.setRecordvideo(record_list);
                            showList.set(pos, proLive);
                            proRvAdap.setList(showList, current_show);
                            // Only the reset path clears recording; the delete path leaves it as
                            // it was.
                            recording = false;
                        }

                        @Override
                        public void onFailure(String msg) {
                            hideProgressDialog();
                            DialogUtil.getInstance().makeToast(msg);
                        }
                    });
                } else {
                    showProgressDialog();
                    controller.deleteRecord(liveId, goods_id, record_taskid, record_id, new IService.ILiveTip() {
                        @Override
                        public void onSuccess(String msg) {
                            hideProgressDialog();
                            DialogUtil.getInstance().makeToast(msg);
                            dialogLiveRecord.setVisibility(View.GONE);
                            proLive.setRecord_status("-1");
                            recordvideo.setStatus("-1");
                            recordvideo.setRecord_taskid("");
                            recordvideo.setRecordid("");
                            record_list.set(0, recordvideo);
                            proLive.setRecordvideo(record_list);
                            showList.set(pos, proLive);
                            proRvAdap.setList(showList, current_show);
                        }

                        @Override
                        public void onFailure(String msg) {
                            hideProgressDialog();
                            DialogUtil.getInstance().makeToast(msg);
                        }
                    });
                }
            }
        }
    }

    /**
     * Handles the second overlay button. For status "0" it stops the recording and marks the row
     * "1". For other statuses it acts as cancel and only closes the overlay. If the ids or status
     * are null, nothing happens.
     */
    private void recordDialogBtn2(int pos) {//确认
        if (showList != null
                && showList.size() > 0
                && showList.get(pos) != null) {
            ProLive proLive = showList.get(pos);
            if (proLive.getRecordvideo() != null
                    && proLive.getRecordvideo().size() > 0
                    && proLive.getRecordvideo().get(0) != null
                    && proLive.getProduct_id() != null
                    ) {
                String goods_id = proLive.getProduct_id();
                List<Recordvideo> record_list = proLive.getRecordvideo();
                if (proLive.getRecordvideo().get(0).getRecord_taskid() != null
                        && proLive.getRecordvideo().get(0).getRecordid() != null
                        && proLive.getRecordvideo().get(0).getStatus() != null) {
                    Recordvideo recordvideo = proLive.getRecordvideo().get(0);
                    String record_taskid = recordvideo.getRecord_taskid();
                    String record_id = recordvideo.getRecordid();
                    if (recordvideo.getStatus().equals("0")) {//结束录制，去回放
                        showProgressDialog();
                        controller.stopRecord(liveId, record_taskid, record_id, new IService.ILiveTip() {
                            @Override
                            public void onSuccess(String msg) {
                                hideProgressDialog();
                                DialogUtil.getInstance().makeToast(msg);
                                dialogLiveRecord.setVisibility(View.GONE);
                                proLive.setRecord_status("1");
                                recordvideo.setStatus("1");
                                record_list.set(0, recordvideo);
                                proLive.setRecordvideo(record_list);
                                showList.set(pos, proLive);
                                proRvAdap.setList(showList, current_show);
                                recording = false;
                            }

                            @Override
                            public void onFailure(String msg) {
                                hideProgressDialog();
                                DialogUtil.getInstance().makeToast(msg);
                            }
                        });
                    } else {
                        dialogLiveRecord.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Callers set current_status before this runs. The search text is cleared even on the early
     * return, and then the new status is kept while the highlight and list stay as they were.
     */
    private void changePageClick() {
        etSearch.setText("");
        if (dialogChangeQuantity.getVisibility() == View.VISIBLE
                || dialog_change_price.getVisibility() == View.VISIBLE) {
            return;
        }
        switch (current_status) {
            case current_store:
                // The selected tab's label is size 16 and the others 14, and only its underline
                // view is visible.
                tvAssistantProStore.setTextSize(16);
                vAssistantPro1.setVisibility(View.VISIBLE);
                tvAssistantProShow.setTextSize(14);
                vAssistantPro2.setVisibility(View.GONE);
                tvAssistantProSoldOut.setTextSize(14);
                vAssistantPro3.setVisibility(View.GONE);
                // Selecting a tab always restarts it at page 1 with the progress dialog, so its
                // earlier pages are replaced when the reply arrives.
                page_sotre = 1;
                getPro(page_sotre, true);
                break;
            case current_show:
                tvAssistantProStore.setTextSize(14);
                vAssistantPro1.setVisibility(View.GONE);
                tvAssistantProShow.setTextSize(16);
                vAssistantPro2.setVisibility(View.VISIBLE);
                tvAssistantProSoldOut.setTextSize(14);
                vAssistantPro3.setVisibility(View.GONE);
                page_show = 1;
                getPro(page_show, true);
                break;
            case current_soldOut:
                tvAssistantProStore.setTextSize(14);
                vAssistantPro1.setVisibility(View.GONE);
                tvAssistantProShow.setTextSize(14);
                vAssistantPro2.setVisibility(View.GONE);
                tvAssistantProSoldOut.setTextSize(16);
                vAssistantPro3.setVisibility(View.VISIBLE);
                page_soldOut = 1;
                getPro(page_soldOut, true);
                break;
        }
    }
}
