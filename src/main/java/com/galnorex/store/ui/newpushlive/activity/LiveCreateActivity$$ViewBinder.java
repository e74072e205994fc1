/*
 * Wires the views of a LiveCreateActivity to its fields and sends clicks on nine of those views to
 * the activity's single onViewClicked handler. bind asks the ButterKnife finder for each view by
 * resource id inside the given source, casts it to the field's declared type and stores it in the
 * target. For each clickable view it then attaches a debouncing listener. unbind clears all 22
 * fields that bind filled, so bind has to run before the activity touches any of these views.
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
import com.galnorex.store.ui.newlive.util.CircularImage;

/**
 * Generic over T, so the same binder works for LiveCreateActivity and any subclass of it. The
 * target's fields are package-private, which lets this class in the same package assign them
 * directly.
 */
public class LiveCreateActivity$$ViewBinder<T extends LiveCreateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches. findRequiredView reports a missing id as an error
   * naming the quoted field, instead of returning null, so every id below must exist in the layout
   * in use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, and each click listener is attached to
    // whatever it holds at that moment.
    View view;
    view = finder.findRequiredView(source, R.id.webview_title_text, "field 'webviewTitleText'");
    // castView converts the found view to the field's type; a widget of the wrong class in the
    // layout is reported with the same quoted description.
    target.webviewTitleText = finder.castView(view, R.id.webview_title_text, "field 'webviewTitleText'");
    view = finder.findRequiredView(source, R.id.iv_cl_anchor_icon, "field 'ivClAnchorIcon'");
    // The field type here is CircularImage, so the layout must declare that class for this id.
    target.ivClAnchorIcon = finder.castView(view, R.id.iv_cl_anchor_icon, "field 'ivClAnchorIcon'");
    view = finder.findRequiredView(source, R.id.tv_cl_anchor_name, "field 'tvClAnchorName'");
    target.tvClAnchorName = finder.castView(view, R.id.tv_cl_anchor_name, "field 'tvClAnchorName'");
    view = finder.findRequiredView(source, R.id.tv_cl_anchor_fans, "field 'tvClAnchorFans'");
    target.tvClAnchorFans = finder.castView(view, R.id.tv_cl_anchor_fans, "field 'tvClAnchorFans'");
    view = finder.findRequiredView(source, R.id.tv_cl_anchor_intro, "field 'tvClAnchorIntro'");
    target.tvClAnchorIntro = finder.castView(view, R.id.tv_cl_anchor_intro, "field 'tvClAnchorIntro'");
    view = finder.findRequiredView(source, R.id.tv_cl_live_start_time, "field 'tvClLiveStartTime'");
    target.tvClLiveStartTime = finder.castView(view, R.id.tv_cl_live_start_time, "field 'tvClLiveStartTime'");
    // The description names both the field and onViewClicked because this view also receives a
    // click listener right after it is stored.
    view = finder.findRequiredView(source, R.id.btn_cl_show_date, "field 'btnClShowDate' and method 'onViewClicked'");
    target.btnClShowDate = finder.castView(view, R.id.btn_cl_show_date, "field 'btnClShowDate'");
    // A debouncing listener drops a second click that arrives before it re-enables itself, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view through unchanged; onViewClicked tells the
        // buttons apart by switching on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_cl_live_title, "field 'etClLiveTitle'");
    target.etClLiveTitle = finder.castView(view, R.id.et_cl_live_title, "field 'etClLiveTitle'");
    view = finder.findRequiredView(source, R.id.tv_cl_live_assistant_name, "field 'tvClLiveAssistantName'");
    target.tvClLiveAssistantName = finder.castView(view, R.id.tv_cl_live_assistant_name, "field 'tvClLiveAssistantName'");
    view = finder.findRequiredView(source, R.id.btn_cl_add_assistant, "field 'btnClAddAssistant' and method 'onViewClicked'");
    target.btnClAddAssistant = finder.castView(view, R.id.btn_cl_add_assistant, "field 'btnClAddAssistant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_cl_live_intro, "field 'etClLiveIntro'");
    target.etClLiveIntro = finder.castView(view, R.id.et_cl_live_intro, "field 'etClLiveIntro'");
    view = finder.findRequiredView(source, R.id.btn_cl_add_pro, "field 'btnClAddPro' and method 'onViewClicked'");
    target.btnClAddPro = finder.castView(view, R.id.btn_cl_add_pro, "field 'btnClAddPro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cl_go_added_pro, "field 'btnClGoAddedPro' and method 'onViewClicked'");
    target.btnClGoAddedPro = finder.castView(view, R.id.btn_cl_go_added_pro, "field 'btnClGoAddedPro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_cl_added_pro, "field 'rvClAddedPro'");
    target.rvClAddedPro = finder.castView(view, R.id.rv_cl_added_pro, "field 'rvClAddedPro'");
    view = finder.findRequiredView(source, R.id.ll_cl_added_pro, "field 'llClAddedPro'");
    target.llClAddedPro = finder.castView(view, R.id.ll_cl_added_pro, "field 'llClAddedPro'");
    view = finder.findRequiredView(source, R.id.iv_check_show_pro, "field 'ivCheckShowPro'");
    target.ivCheckShowPro = finder.castView(view, R.id.iv_check_show_pro, "field 'ivCheckShowPro'");
    // The field keeps its snake_case name, and the activity declares it the same way.
    view = finder.findRequiredView(source, R.id.btn_cl_if_show_pro, "field 'btn_cl_if_show_pro' and method 'onViewClicked'");
    target.btn_cl_if_show_pro = finder.castView(view, R.id.btn_cl_if_show_pro, "field 'btn_cl_if_show_pro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cl_confirm, "field 'btnClConfirm' and method 'onViewClicked'");
    target.btnClConfirm = finder.castView(view, R.id.btn_cl_confirm, "field 'btnClConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cl_choose_tag, "field 'btn_cl_choose_tag' and method 'onViewClicked'");
    target.btn_cl_choose_tag = finder.castView(view, R.id.btn_cl_choose_tag, "field 'btn_cl_choose_tag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The assistant list and its confirm button are found in the same source as the rest, so the
    // overlay must be part of the activity's own layout.
    view = finder.findRequiredView(source, R.id.rv_dialog_cl_assistant, "field 'rvDialogClAssistant'");
    target.rvDialogClAssistant = finder.castView(view, R.id.rv_dialog_cl_assistant, "field 'rvDialogClAssistant'");
    view = finder.findRequiredView(source, R.id.btn_dialog_cl_assistant_sure, "field 'btn_dialog_cl_assistant_sure' and method 'onViewClicked'");
    target.btn_dialog_cl_assistant_sure = finder.castView(view, R.id.btn_dialog_cl_assistant_sure, "field 'btn_dialog_cl_assistant_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The overlay container itself is clickable; onViewClicked hides it when its background is
    // tapped.
    view = finder.findRequiredView(source, R.id.dialog_live_assistant, "field 'dialogLiveAssistant' and method 'onViewClicked'");
    target.dialogLiveAssistant = finder.castView(view, R.id.dialog_live_assistant, "field 'dialogLiveAssistant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here. The click listeners stay on the views, so they can
   * still call into the target for as long as the views exist.
   */
  @Override public void unbind(T target) {
    target.webviewTitleText = null;
    target.ivClAnchorIcon = null;
    target.tvClAnchorName = null;
    target.tvClAnchorFans = null;
    target.tvClAnchorIntro = null;
    target.tvClLiveStartTime = null;
    target.btnClShowDate = null;
    target.etClLiveTitle = null;
    target.tvClLiveAssistantName = null;
    target.btnClAddAssistant = null;
    target.etClLiveIntro = null;
    target.btnClAddPro = null;
    target.btnClGoAddedPro = null;
    target.rvClAddedPro = null;
    target.llClAddedPro = null;
    target.ivCheckShowPro = null;
    target.btn_cl_if_show_pro = null;
    target.btnClConfirm = null;
    target.btn_cl_choose_tag = null;
    target.rvDialogClAssistant = null;
    target.btn_dialog_cl_assistant_sure = null;
    target.dialogLiveAssistant = null;
  }
}
