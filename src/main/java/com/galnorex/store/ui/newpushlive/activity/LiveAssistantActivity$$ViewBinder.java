/*
 * Connects the assistant screen's layout to LiveAssistantActivity. bind looks up each required
 * view by its resource id, casts it to the field's declared type and stores it on the activity.
 * For buttons and overlay backdrops it also attaches a debounced click listener that forwards to
 * the activity's single onClick, which branches on the view id. unbind sets the same fields back
 * to null. Both methods write the activity's fields directly, so those fields must stay
 * non-private and in this package, and every id used here must exist in the inflated layout.
 */
package com.galnorex.store.ui.newpushlive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.store.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zcw.togglebutton.ToggleButton;

/**
 * The type bound lets this binder serve LiveAssistantActivity or any subclass of it, because it
 * only touches members declared on LiveAssistantActivity.
 */
public class LiveAssistantActivity$$ViewBinder<T extends LiveAssistantActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the object the views are searched in. findRequiredView throws, using the quoted
     * description in its message, when the id is absent. castView throws when the view is not of
     * the cast type. So a layout change that renames or retypes a view fails here at bind time,
     * not later when the field is used.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // None of the four title bar views gets a click listener here; the activity's initGui only
        // sets their text and visibility.
        target.webviewTitleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.webview_title_text, "field 'webviewTitleText'"), R.id.webview_title_text, "field 'webviewTitleText'");
        target.webview_title_right_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.webview_title_right_text, "field 'webview_title_right_text'"), R.id.webview_title_right_text, "field 'webview_title_right_text'");
        target.webview_title_rightLin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.webview_title_rightLin, "field 'webview_title_rightLin'"), R.id.webview_title_rightLin, "field 'webview_title_rightLin'");
        target.webview_title_right_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.webview_title_right_icon, "field 'webview_title_right_icon'"), R.id.webview_title_right_icon, "field 'webview_title_right_icon'");
        // The activity's getPro reads etSearch on every list load, and refresh, tab switches and
        // changePageClick all clear it.
        target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        // One local is reused for each view that needs both a field and a listener, so the
        // listener goes on the same instance the cast stored.
        View view;
        // The description names both the field and the onClick method, so an error for an absent
        // view points at both uses.
        view = (View) finder.findRequiredView(source, R.id.btn_live_search, "field 'btnLiveSearch' and method 'onClick'");
        target.btnLiveSearch = (ImageView) finder.castView(view, R.id.btn_live_search, "field 'btnLiveSearch'");
        // DebouncingOnClickListener drops further clicks until the main thread re-enables them,
        // using a flag shared by all such listeners, so a fast double tap reaches onClick once.
        // The same pattern repeats for every clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each click passes the tapped view itself. The activity's onClick decides what to
                // do from view.getId(), so a new button needs both a binding here and a case
                // there.
                target.onClick(p0);
            }
        });
        target.tvAssistantProStore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_assistant_pro_store, "field 'tvAssistantProStore'"), R.id.tv_assistant_pro_store, "field 'tvAssistantProStore'");
        // vAssistantPro1 to vAssistantPro3 are plain View fields, so no cast is needed. The
        // activity shows only the one under the selected tab.
        target.vAssistantPro1 = (View) finder.findRequiredView(source, R.id.v_assistant_pro1, "field 'vAssistantPro1'");
        // Each of the three tab containers routes to onClick, which sets the activity's current
        // tab status and reloads page 1 of that tab.
        view = (View) finder.findRequiredView(source, R.id.btn_assistant_pro_store, "field 'btnAssistantProStore' and method 'onClick'");
        target.btnAssistantProStore = (LinearLayout) finder.castView(view, R.id.btn_assistant_pro_store, "field 'btnAssistantProStore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAssistantProShow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_assistant_pro_show, "field 'tvAssistantProShow'"), R.id.tv_assistant_pro_show, "field 'tvAssistantProShow'");
        target.vAssistantPro2 = (View) finder.findRequiredView(source, R.id.v_assistant_pro2, "field 'vAssistantPro2'");
        view = (View) finder.findRequiredView(source, R.id.btn_assistant_pro_show, "field 'btnAssistantProShow' and method 'onClick'");
        target.btnAssistantProShow = (LinearLayout) finder.castView(view, R.id.btn_assistant_pro_show, "field 'btnAssistantProShow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAssistantProSoldOut = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_assistant_pro_sold_out, "field 'tvAssistantProSoldOut'"), R.id.tv_assistant_pro_sold_out, "field 'tvAssistantProSoldOut'");
        target.vAssistantPro3 = (View) finder.findRequiredView(source, R.id.v_assistant_pro3, "field 'vAssistantPro3'");
        view = (View) finder.findRequiredView(source, R.id.btn_assistant_pro_sold_out, "field 'btnAssistantProSoldOut' and method 'onClick'");
        target.btnAssistantProSoldOut = (LinearLayout) finder.castView(view, R.id.btn_assistant_pro_sold_out, "field 'btnAssistantProSoldOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rv receives whichever tab's list the activity hands to its single product adapter.
        // tvEmpty is bound to the ll_empty_view LinearLayout and is shown in place of rv when the
        // loaded list is empty.
        target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        target.tvEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'tvEmpty'"), R.id.ll_empty_view, "field 'tvEmpty'");
        // smartRefresh drives pull-to-refresh and load-more. The activity ends each one by calling
        // finishRefresh or finishLoadMore in its request callbacks or when it skips a request.
        target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'smartRefresh'"), R.id.refresh_layout, "field 'smartRefresh'");
        view = (View) finder.findRequiredView(source, R.id.btn_assistant_add_pro, "field 'btnAssistantAddPro' and method 'onClick'");
        target.btnAssistantAddPro = (TextView) finder.castView(view, R.id.btn_assistant_add_pro, "field 'btnAssistantAddPro'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_assistant_show_all, "field 'btnAssistantShowAll' and method 'onClick'");
        target.btnAssistantShowAll = (TextView) finder.castView(view, R.id.btn_assistant_show_all, "field 'btnAssistantShowAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // dialog_change_price, and further down dialogChangeQuantity, are overlay layouts inside
        // this screen, not Dialog objects. Unlike the record, sheet and reset-login overlays they
        // get no click listener, so tapping their background does not close them.
        target.dialog_change_price = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.dialog_change_price, "field 'dialog_change_price'"), R.id.dialog_change_price, "field 'dialog_change_price'");
        target.tvChangeProSort = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_change_pro_sort, "field 'tvChangeProSort'"), R.id.tv_change_pro_sort, "field 'tvChangeProSort'");
        target.tvChangeProName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_change_pro_name, "field 'tvChangeProName'"), R.id.tv_change_pro_name, "field 'tvChangeProName'");
        target.tvChangeProPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_change_pro_price, "field 'tvChangeProPrice'"), R.id.tv_change_pro_price, "field 'tvChangeProPrice'");
        target.ll_change_pro_input = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_change_pro_input, "field 'll_change_pro_input'"), R.id.ll_change_pro_input, "field 'll_change_pro_input'");
        // btnChangeProSyncSku is a third-party toggle whose change listener is set in the
        // activity's initAction, not here.
        target.btnChangeProSyncSku = (ToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_change_pro_sync_sku, "field 'btnChangeProSyncSku'"), R.id.btn_change_pro_sync_sku, "field 'btnChangeProSyncSku'");
        target.etChangeProPrice = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_change_pro_price, "field 'etChangeProPrice'"), R.id.et_change_pro_price, "field 'etChangeProPrice'");
        target.llChangeProSyncPrice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_change_pro_sync_price, "field 'llChangeProSyncPrice'"), R.id.ll_change_pro_sync_price, "field 'llChangeProSyncPrice'");
        target.llChangeProSkuTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_change_pro_sku_title, "field 'llChangeProSkuTitle'"), R.id.ll_change_pro_sku_title, "field 'llChangeProSkuTitle'");
        target.lvChangeProSku = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_change_pro_sku, "field 'lvChangeProSku'"), R.id.lv_change_pro_sku, "field 'lvChangeProSku'");
        // These are the price overlay's cancel and start buttons. Before the overlay opens, the
        // activity stores the row position as the start button's tag, and onClick reads it back
        // from there.
        view = (View) finder.findRequiredView(source, R.id.btn_change_pro_cancel, "field 'btnChangeProCancel' and method 'onClick'");
        target.btnChangeProCancel = (TextView) finder.castView(view, R.id.btn_change_pro_cancel, "field 'btnChangeProCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_change_pro_start, "field 'btnChangeProStart' and method 'onClick'");
        target.btnChangeProStart = (TextView) finder.castView(view, R.id.btn_change_pro_start, "field 'btnChangeProStart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The quantity overlay's views mirror the price overlay's. Its SKU list
        // rvChangeQuantitySku is given the same adapter instance as lvChangeProSku in the
        // activity.
        target.tvChangeQuantityProSort = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_change_quantity_pro_sort, "field 'tvChangeQuantityProSort'"), R.id.tv_change_quantity_pro_sort, "field 'tvChangeQuantityProSort'");
        target.tvChangeQuantityProName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_change_quantity_pro_name, "field 'tvChangeQuantityProName'"), R.id.tv_change_quantity_pro_name, "field 'tvChangeQuantityProName'");
        target.tvChangeQuantityAll = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_change_quantity_all, "field 'tvChangeQuantityAll'"), R.id.tv_change_quantity_all, "field 'tvChangeQuantityAll'");
        target.llChangeQuantityNoSku = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_change_quantity_no_sku, "field 'llChangeQuantityNoSku'"), R.id.ll_change_quantity_no_sku, "field 'llChangeQuantityNoSku'");
        target.etChangeQuantity = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_change_quantity, "field 'etChangeQuantity'"), R.id.et_change_quantity, "field 'etChangeQuantity'");
        target.llChangeQuantitySkuTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_change_quantity_sku_title, "field 'llChangeQuantitySkuTitle'"), R.id.ll_change_quantity_sku_title, "field 'llChangeQuantitySkuTitle'");
        target.rvChangeQuantitySku = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_change_quantity_sku, "field 'rvChangeQuantitySku'"), R.id.rv_change_quantity_sku, "field 'rvChangeQuantitySku'");
        view = (View) finder.findRequiredView(source, R.id.btn_change_quantity_cancel, "field 'btnChangeQuantityCancel' and method 'onClick'");
        target.btnChangeQuantityCancel = (TextView) finder.castView(view, R.id.btn_change_quantity_cancel, "field 'btnChangeQuantityCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_change_quantity_start, "field 'btnChangeQuantityStart' and method 'onClick'");
        target.btnChangeQuantityStart = (TextView) finder.castView(view, R.id.btn_change_quantity_start, "field 'btnChangeQuantityStart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.dialogChangeQuantity = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.dialog_change_quantity, "field 'dialogChangeQuantity'"), R.id.dialog_change_quantity, "field 'dialogChangeQuantity'");
        // The record overlay's title and content texts are filled by the activity's
        // showRecordDialog according to the row's recording status.
        target.tvDialogLiveRecordTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_live_record_title, "field 'tvDialogLiveRecordTitle'"), R.id.tv_dialog_live_record_title, "field 'tvDialogLiveRecordTitle'");
        target.tvDialogLiveRecordCnotent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_live_record_cnotent, "field 'tvDialogLiveRecordCnotent'"), R.id.tv_dialog_live_record_cnotent, "field 'tvDialogLiveRecordCnotent'");
        // The two record overlay buttons both carry the row position as their tag, set by
        // showRecordDialog before the overlay becomes visible.
        view = (View) finder.findRequiredView(source, R.id.btn_live_record_reset, "field 'btnLiveRecordReset' and method 'onClick'");
        target.btnLiveRecordReset = (TextView) finder.castView(view, R.id.btn_live_record_reset, "field 'btnLiveRecordReset'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_live_record_confirm, "field 'btnLiveRecordConfirm' and method 'onClick'");
        target.btnLiveRecordConfirm = (TextView) finder.castView(view, R.id.btn_live_record_confirm, "field 'btnLiveRecordConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The record overlay's root is itself clickable, and onClick hides it when its backdrop is
        // tapped. The buttons inside have their own listeners, so their clicks reach their own
        // cases instead.
        view = (View) finder.findRequiredView(source, R.id.dialog_live_record, "field 'dialogLiveRecord' and method 'onClick'");
        target.dialogLiveRecord = (RelativeLayout) finder.castView(view, R.id.dialog_live_record, "field 'dialogLiveRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // In onClick, each of these four sheet actions hides the action sheet. Only live data also
        // navigates, and resume login also opens the reset-login overlay.
        view = (View) finder.findRequiredView(source, R.id.btn_assistant_live_data, "field 'btnAssistantLiveData' and method 'onClick'");
        target.btnAssistantLiveData = (TextView) finder.castView(view, R.id.btn_assistant_live_data, "field 'btnAssistantLiveData'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_assistant_live_coupon, "field 'btnAssistantLiveCoupon' and method 'onClick'");
        target.btnAssistantLiveCoupon = (TextView) finder.castView(view, R.id.btn_assistant_live_coupon, "field 'btnAssistantLiveCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btnAssistantResumeLogin is bound in every case, but the activity makes it visible only
        // when the intent's isliving extra is true.
        view = (View) finder.findRequiredView(source, R.id.btn_assistant_resume_login, "field 'btnAssistantResumeLogin' and method 'onClick'");
        target.btnAssistantResumeLogin = (TextView) finder.castView(view, R.id.btn_assistant_resume_login, "field 'btnAssistantResumeLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_assistant_live_lottery, "field 'btnAssistantLiveLottery' and method 'onClick'");
        target.btnAssistantLiveLottery = (TextView) finder.castView(view, R.id.btn_assistant_live_lottery, "field 'btnAssistantLiveLottery'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like the record overlay, the action sheet closes when its own background is tapped. The
        // reset-login overlay below behaves the same way.
        view = (View) finder.findRequiredView(source, R.id.dialog_assistant_sheet, "field 'dialogAssistantSheet' and method 'onClick'");
        target.dialogAssistantSheet = (RelativeLayout) finder.castView(view, R.id.dialog_assistant_sheet, "field 'dialogAssistantSheet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btnResetLogin triggers the activity's resetLogin request, which closes the reset-login
        // overlay only on success.
        view = (View) finder.findRequiredView(source, R.id.btn_reset_login, "field 'btnResetLogin' and method 'onClick'");
        target.btnResetLogin = (TextView) finder.castView(view, R.id.btn_reset_login, "field 'btnResetLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.dialog_assistant_reset_login, "field 'dialogAssistantResetLogin' and method 'onClick'");
        target.dialogAssistantResetLogin = (RelativeLayout) finder.castView(view, R.id.dialog_assistant_reset_login, "field 'dialogAssistantResetLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every reference set by bind, in the same order, so the activity no longer holds the
     * views. The click listeners attached in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        // A field added to bind needs a matching line here, or it keeps pointing at the old view
        // after unbinding.
        target.webviewTitleText = null;
        target.webview_title_right_text = null;
        target.webview_title_rightLin = null;
        target.webview_title_right_icon = null;
        target.etSearch = null;
        target.btnLiveSearch = null;
        target.tvAssistantProStore = null;
        target.vAssistantPro1 = null;
        target.btnAssistantProStore = null;
        target.tvAssistantProShow = null;
        target.vAssistantPro2 = null;
        target.btnAssistantProShow = null;
        target.tvAssistantProSoldOut = null;
        target.vAssistantPro3 = null;
        target.btnAssistantProSoldOut = null;
        target.rv = null;
        target.tvEmpty = null;
        target.smartRefresh = null;
        target.btnAssistantAddPro = null;
        target.btnAssistantShowAll = null;
        target.dialog_change_price = null;
        target.tvChangeProSort = null;
        target.tvChangeProName = null;
        target.tvChangeProPrice = null;
        target.ll_change_pro_input = null;
        target.btnChangeProSyncSku = null;
        target.etChangeProPrice = null;
        target.llChangeProSyncPrice = null;
        target.llChangeProSkuTitle = null;
        target.lvChangeProSku = null;
        target.btnChangeProCancel = null;
        target.btnChangeProStart = null;
        target.tvChangeQuantityProSort = null;
        target.tvChangeQuantityProName = null;
        target.tvChangeQuantityAll = null;
        target.llChangeQuantityNoSku = null;
        target.etChangeQuantity = null;
        target.llChangeQuantitySkuTitle = null;
        target.rvChangeQuantitySku = null;
        target.btnChangeQuantityCancel = null;
        target.btnChangeQuantityStart = null;
        target.dialogChangeQuantity = null;
        target.tvDialogLiveRecordTitle = null;
        target.tvDialogLiveRecordCnotent = null;
        target.btnLiveRecordReset = null;
        target.btnLiveRecordConfirm = null;
        target.dialogLiveRecord = null;
        target.btnAssistantLiveData = null;
        target.btnAssistantLiveCoupon = null;
        target.btnAssistantResumeLogin = null;
        target.btnAssistantLiveLottery = null;
        target.dialogAssistantSheet = null;
        target.btnResetLogin = null;
        // Code that runs after unbind, such as a request callback in the activity, finds these
        // fields null.
        target.dialogAssistantResetLogin = null;
    }
}
