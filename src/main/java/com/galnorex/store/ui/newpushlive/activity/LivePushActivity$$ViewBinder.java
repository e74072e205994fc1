/*
 * Wires LivePushActivity's layout views into its fields and routes their clicks, in the way a
 * ButterKnife view binder does. bind looks up each id in source through the Finder, casts the view
 * to the field's declared type and stores it on the target. Clickable ids also get a debouncing
 * listener that forwards the clicked View to target.onViewClicked, which switches on the view id.
 * unbind clears every field that bind set, in the same order. bind must run before the activity
 * touches any of these fields, and after unbind they are null again.
 */
package com.galnorex.store.ui.newpushlive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.store.R;

/**
 * Generic over T so the same binder also serves subclasses of LivePushActivity; ButterKnife finds
 * it by the activity's class name plus this suffix.
 */
public class LivePushActivity$$ViewBinder<T extends LivePushActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity bind, source is the activity itself and finder decides how ids are looked up
   * in it. Every lookup here is required: a missing id makes findRequiredView throw with the
   * quoted description. The layout must therefore contain every one of these ids, including the
   * children of the confirm dialog and the beauty panel.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each id that both fills a field and takes a click listener, so the listener is
    // attached to the same View instance that was cast into the field.
    View view;
    // The description names both the field and the method, so a failed lookup reports both
    // bindings that depend on this id.
    view = finder.findRequiredView(source, R.id.btn_live_pro, "field 'btn_live_pro' and method 'onViewClicked'");
    // castView throws with the description if the found view is not the field's declared type, a
    // TextView for this field.
    target.btn_live_pro = finder.castView(view, R.id.btn_live_pro, "field 'btn_live_pro'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click's re-enable is
    // still pending, so a fast double tap does not run onViewClicked twice. doClick passes the
    // tapped view on, so onViewClicked can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener in this method forwards to the same handler. A newly wired clickable view
        // needs its own case there; without one, the switch ignores the click.
        target.onViewClicked(p0);
      }
    });
    // The single-expression form is used for views that are only stored in a field and take no
    // listener.
    target.tv_pusher_net_error_warning = finder.castView(finder.findRequiredView(source, R.id.tv_pusher_net_error_warning, "field 'tv_pusher_net_error_warning'"), R.id.tv_pusher_net_error_warning, "field 'tv_pusher_net_error_warning'");
    target.pusher_view = finder.castView(finder.findRequiredView(source, R.id.pusher_view, "field 'pusher_view'"), R.id.pusher_view, "field 'pusher_view'");
    // No cast is done here because view_push_bg is declared as a plain View, so the found view is
    // assigned as it is.
    target.view_push_bg = finder.findRequiredView(source, R.id.view_push_bg, "field 'view_push_bg'");
    target.view_live_push = finder.castView(finder.findRequiredView(source, R.id.view_live_push, "field 'view_live_push'"), R.id.view_live_push, "field 'view_live_push'");
    target.ivLiveIcon = finder.castView(finder.findRequiredView(source, R.id.iv_live_icon, "field 'ivLiveIcon'"), R.id.iv_live_icon, "field 'ivLiveIcon'");
    target.tvLiveNickname = finder.castView(finder.findRequiredView(source, R.id.tv_live_nickname, "field 'tvLiveNickname'"), R.id.tv_live_nickname, "field 'tvLiveNickname'");
    target.tvLiveAudienceNum = finder.castView(finder.findRequiredView(source, R.id.tv_live_audience_num, "field 'tvLiveAudienceNum'"), R.id.tv_live_audience_num, "field 'tvLiveAudienceNum'");
    // Clicks on this button reach the case in onViewClicked that calls switchCamera on the pusher.
    view = finder.findRequiredView(source, R.id.btn_change_camera, "field 'btnChangeCamera' and method 'onViewClicked'");
    target.btnChangeCamera = finder.castView(view, R.id.btn_change_camera, "field 'btnChangeCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // LivePushActivity gives this RecyclerView its layout manager and comment adapter in initData.
    target.rvLiveComment = finder.castView(finder.findRequiredView(source, R.id.rv_live_comment, "field 'rvLiveComment'"), R.id.rv_live_comment, "field 'rvLiveComment'");
    // Clicking this button opens the confirm dialog, whose text depends on the current live
    // status.
    view = finder.findRequiredView(source, R.id.btn_live_start, "field 'btnLiveStart' and method 'onViewClicked'");
    target.btnLiveStart = finder.castView(view, R.id.btn_live_start, "field 'btnLiveStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLiveZan = finder.castView(finder.findRequiredView(source, R.id.ll_live_zan, "field 'llLiveZan'"), R.id.ll_live_zan, "field 'llLiveZan'");
    target.tvLiveZanCount = finder.castView(finder.findRequiredView(source, R.id.tv_live_zan_count, "field 'tvLiveZanCount'"), R.id.tv_live_zan_count, "field 'tvLiveZanCount'");
    target.ll_live_bottom_button = finder.castView(finder.findRequiredView(source, R.id.ll_live_bottom_button, "field 'll_live_bottom_button'"), R.id.ll_live_bottom_button, "field 'll_live_bottom_button'");
    // The close button only hides the dialog, while cancel and confirm, bound next, act on the
    // activity's live status.
    view = finder.findRequiredView(source, R.id.btn_live_dialog_close, "field 'btnLiveDialogClose' and method 'onViewClicked'");
    target.btnLiveDialogClose = finder.castView(view, R.id.btn_live_dialog_close, "field 'btnLiveDialogClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLiveDialogText = finder.castView(finder.findRequiredView(source, R.id.tv_live_dialog_text, "field 'tvLiveDialogText'"), R.id.tv_live_dialog_text, "field 'tvLiveDialogText'");
    view = finder.findRequiredView(source, R.id.btn_live_dialog_cancle, "field 'btnLiveDialogCancle' and method 'onViewClicked'");
    target.btnLiveDialogCancle = finder.castView(view, R.id.btn_live_dialog_cancle, "field 'btnLiveDialogCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm either starts or retries the stream, or ends it when the stream is live.
    view = finder.findRequiredView(source, R.id.btn_live_dialog_confirm, "field 'btnLiveDialogConfirm' and method 'onViewClicked'");
    target.btnLiveDialogConfirm = finder.castView(view, R.id.btn_live_dialog_confirm, "field 'btnLiveDialogConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dialog panel that the activity shows and hides by changing its visibility.
    target.dialogLive = finder.castView(finder.findRequiredView(source, R.id.rl_live_dialog, "field 'dialogLive'"), R.id.rl_live_dialog, "field 'dialogLive'");
    // The four tip views carry the follow, join, share and buy notices, in that order. showTips
    // shows each one briefly and then hides it.
    target.tvImTip1 = finder.castView(finder.findRequiredView(source, R.id.tv_im_tip1, "field 'tvImTip1'"), R.id.tv_im_tip1, "field 'tvImTip1'");
    target.tvImTip2 = finder.castView(finder.findRequiredView(source, R.id.tv_im_tip2, "field 'tvImTip2'"), R.id.tv_im_tip2, "field 'tvImTip2'");
    target.tvImTip3 = finder.castView(finder.findRequiredView(source, R.id.tv_im_tip3, "field 'tvImTip3'"), R.id.tv_im_tip3, "field 'tvImTip3'");
    target.tvImTip4 = finder.castView(finder.findRequiredView(source, R.id.tv_im_tip4, "field 'tvImTip4'"), R.id.tv_im_tip4, "field 'tvImTip4'");
    // The plain and beauty preview buttons are wired the same way; the activity swaps their
    // backgrounds to mark which one is active.
    view = finder.findRequiredView(source, R.id.btn_live_view_normal, "field 'btnLiveViewNormal' and method 'onViewClicked'");
    target.btnLiveViewNormal = finder.castView(view, R.id.btn_live_view_normal, "field 'btnLiveViewNormal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_live_view_beauty, "field 'btnLiveViewBeauty' and method 'onViewClicked'");
    target.btnLiveViewBeauty = finder.castView(view, R.id.btn_live_view_beauty, "field 'btnLiveViewBeauty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This text view shows the live bitrate that onNetStatus writes into it.
    target.tvLiveVideovitrate = finder.castView(finder.findRequiredView(source, R.id.tv_live_videovitrate, "field 'tvLiveVideovitrate'"), R.id.tv_live_videovitrate, "field 'tvLiveVideovitrate'");
    view = finder.findRequiredView(source, R.id.btn_live_set_beauty, "field 'btnLiveSetBeauty' and method 'onViewClicked'");
    target.btnLiveSetBeauty = finder.castView(view, R.id.btn_live_set_beauty, "field 'btnLiveSetBeauty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_live_show_setting, "field 'btn_live_show_setting' and method 'onViewClicked'");
    target.btn_live_show_setting = finder.castView(view, R.id.btn_live_show_setting, "field 'btn_live_show_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each beauty style has a label field and a clickable container. The activity recolors the
    // labels to mark the chosen style.
    target.tvKindGuanghua = finder.castView(finder.findRequiredView(source, R.id.tv_kind_guanghua, "field 'tvKindGuanghua'"), R.id.tv_kind_guanghua, "field 'tvKindGuanghua'");
    view = finder.findRequiredView(source, R.id.btn_kind_guanghua, "field 'btnKindGuanghua' and method 'onViewClicked'");
    target.btnKindGuanghua = finder.castView(view, R.id.btn_kind_guanghua, "field 'btnKindGuanghua'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKindZiran = finder.castView(finder.findRequiredView(source, R.id.tv_kind_ziran, "field 'tvKindZiran'"), R.id.tv_kind_ziran, "field 'tvKindZiran'");
    view = finder.findRequiredView(source, R.id.btn_kind_ziran, "field 'btnKindZiran' and method 'onViewClicked'");
    target.btnKindZiran = finder.castView(view, R.id.btn_kind_ziran, "field 'btnKindZiran'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKindMenglong = finder.castView(finder.findRequiredView(source, R.id.tv_kind_menglong, "field 'tvKindMenglong'"), R.id.tv_kind_menglong, "field 'tvKindMenglong'");
    view = finder.findRequiredView(source, R.id.btn_kind_menglong, "field 'btnKindMenglong' and method 'onViewClicked'");
    target.btnKindMenglong = finder.castView(view, R.id.btn_kind_menglong, "field 'btnKindMenglong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row of style choices, which the activity swaps in place of the level bar when the style
    // tab is chosen.
    target.llBeautyKind = finder.castView(finder.findRequiredView(source, R.id.ll_beauty_kind, "field 'llBeautyKind'"), R.id.ll_beauty_kind, "field 'llBeautyKind'");
    target.tvBeautyLevelNumber = finder.castView(finder.findRequiredView(source, R.id.tv_beauty_level_number, "field 'tvBeautyLevelNumber'"), R.id.tv_beauty_level_number, "field 'tvBeautyLevelNumber'");
    target.tvBeautyLevelName = finder.castView(finder.findRequiredView(source, R.id.tv_beauty_level_name, "field 'tvBeautyLevelName'"), R.id.tv_beauty_level_name, "field 'tvBeautyLevelName'");
    // The seek bar that edits whichever beauty level is currently selected.
    target.barBeautyProgress = finder.castView(finder.findRequiredView(source, R.id.bar_beauty_progress, "field 'barBeautyProgress'"), R.id.bar_beauty_progress, "field 'barBeautyProgress'");
    target.rlBeautyLevel = finder.castView(finder.findRequiredView(source, R.id.rl_beauty_level, "field 'rlBeautyLevel'"), R.id.rl_beauty_level, "field 'rlBeautyLevel'");
    target.ivChooseMeiyanStyle = finder.castView(finder.findRequiredView(source, R.id.iv_choose_meiyan_style, "field 'ivChooseMeiyanStyle'"), R.id.iv_choose_meiyan_style, "field 'ivChooseMeiyanStyle'");
    target.tvChooseMeiyanStyle = finder.castView(finder.findRequiredView(source, R.id.tv_choose_meiyan_style, "field 'tvChooseMeiyanStyle'"), R.id.tv_choose_meiyan_style, "field 'tvChooseMeiyanStyle'");
    // The style tab and the three level tabs are each bound as an icon, a label and a clickable
    // container. The activity recolors the icon and the label to show which tab is active.
    view = finder.findRequiredView(source, R.id.btn_choose_meiyan_style, "field 'btnChooseMeiyanStyle' and method 'onViewClicked'");
    target.btnChooseMeiyanStyle = finder.castView(view, R.id.btn_choose_meiyan_style, "field 'btnChooseMeiyanStyle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivChooseMeiyan = finder.castView(finder.findRequiredView(source, R.id.iv_choose_meiyan, "field 'ivChooseMeiyan'"), R.id.iv_choose_meiyan, "field 'ivChooseMeiyan'");
    target.tvChooseMeiyan = finder.castView(finder.findRequiredView(source, R.id.tv_choose_meiyan, "field 'tvChooseMeiyan'"), R.id.tv_choose_meiyan, "field 'tvChooseMeiyan'");
    view = finder.findRequiredView(source, R.id.btn_choose_meiyan, "field 'btnChooseMeiyan' and method 'onViewClicked'");
    target.btnChooseMeiyan = finder.castView(view, R.id.btn_choose_meiyan, "field 'btnChooseMeiyan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivChooseMeibai = finder.castView(finder.findRequiredView(source, R.id.iv_choose_meibai, "field 'ivChooseMeibai'"), R.id.iv_choose_meibai, "field 'ivChooseMeibai'");
    target.tvChooseMeibai = finder.castView(finder.findRequiredView(source, R.id.tv_choose_meibai, "field 'tvChooseMeibai'"), R.id.tv_choose_meibai, "field 'tvChooseMeibai'");
    // This id and field keep the btne spelling, and the case in onViewClicked uses the same id.
    view = finder.findRequiredView(source, R.id.btne_choose_meibai, "field 'btneChooseMeibai' and method 'onViewClicked'");
    target.btneChooseMeibai = finder.castView(view, R.id.btne_choose_meibai, "field 'btneChooseMeibai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivChooseHongrun = finder.castView(finder.findRequiredView(source, R.id.iv_choose_hongrun, "field 'ivChooseHongrun'"), R.id.iv_choose_hongrun, "field 'ivChooseHongrun'");
    target.tvChooseHongrun = finder.castView(finder.findRequiredView(source, R.id.tv_choose_hongrun, "field 'tvChooseHongrun'"), R.id.tv_choose_hongrun, "field 'tvChooseHongrun'");
    view = finder.findRequiredView(source, R.id.btn_choose_hongrun, "field 'btnChooseHongrun' and method 'onViewClicked'");
    target.btnChooseHongrun = finder.castView(view, R.id.btn_choose_hongrun, "field 'btnChooseHongrun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole beauty panel, shown by clickSetBeauty and hidden when its close button is clicked.
    target.dialog_live_beauty = finder.castView(finder.findRequiredView(source, R.id.dialog_live_beauty, "field 'dialog_live_beauty'"), R.id.dialog_live_beauty, "field 'dialog_live_beauty'");
    // Bound for clicks only, with no field, so the description names just the method. Tapping this
    // area brings back the bottom controls that the settings window and the beauty panel hide.
    view = finder.findRequiredView(source, R.id.rl_push_ui, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also bound for clicks only. Closing the beauty panel saves the chosen style and levels
    // through the controller.
    view = finder.findRequiredView(source, R.id.btn_live_beauty_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each field back to null so the activity no longer refers to the views once it is unbound.
   * The click listeners are not removed and stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.btn_live_pro = null;
    target.tv_pusher_net_error_warning = null;
    target.pusher_view = null;
    target.view_push_bg = null;
    target.view_live_push = null;
    target.ivLiveIcon = null;
    target.tvLiveNickname = null;
    target.tvLiveAudienceNum = null;
    target.btnChangeCamera = null;
    target.rvLiveComment = null;
    target.btnLiveStart = null;
    target.llLiveZan = null;
    target.tvLiveZanCount = null;
    target.ll_live_bottom_button = null;
    target.btnLiveDialogClose = null;
    target.tvLiveDialogText = null;
    target.btnLiveDialogCancle = null;
    target.btnLiveDialogConfirm = null;
    target.dialogLive = null;
    target.tvImTip1 = null;
    target.tvImTip2 = null;
    target.tvImTip3 = null;
    target.tvImTip4 = null;
    target.btnLiveViewNormal = null;
    target.btnLiveViewBeauty = null;
    target.tvLiveVideovitrate = null;
    target.btnLiveSetBeauty = null;
    target.btn_live_show_setting = null;
    target.tvKindGuanghua = null;
    target.btnKindGuanghua = null;
    target.tvKindZiran = null;
    target.btnKindZiran = null;
    target.tvKindMenglong = null;
    target.btnKindMenglong = null;
    target.llBeautyKind = null;
    target.tvBeautyLevelNumber = null;
    target.tvBeautyLevelName = null;
    target.barBeautyProgress = null;
    target.rlBeautyLevel = null;
    target.ivChooseMeiyanStyle = null;
    target.tvChooseMeiyanStyle = null;
    target.btnChooseMeiyanStyle = null;
    target.ivChooseMeiyan = null;
    target.tvChooseMeiyan = null;
    target.btnChooseMeiyan = null;
    target.ivChooseMeibai = null;
    target.tvChooseMeibai = null;
    target.btneChooseMeibai = null;
    target.ivChooseHongrun = null;
    target.tvChooseHongrun = null;
    target.btnChooseHongrun = null;
    target.dialog_live_beauty = null;
  }
}
