/*
 * Wires the poster screen's views and click handlers onto a SharePosterActivity through
 * ButterKnife. bind looks up each layout id in the source, casts the view to the target field's
 * declared type and stores it, so every view field the activity uses is filled in one pass. The
 * save and share buttons also get listeners that route taps to the activity's onViewClicked.
 * unbind later sets the same fields back to null so the activity stops holding the views. bind has
 * to run before any of those fields are read.
 */
package com.galnorex.store.ui.newlive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.store.R;

/**
 * The bound T extends SharePosterActivity, so this binder can write the activity's package-private
 * view fields directly from within the same package.
 */
public class SharePosterActivity$$ViewBinder<T extends SharePosterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView fails with the quoted description if the id is absent from the
   * source, and castView fails with that description if the view's class does not match the field,
   * so a layout change shows up at bind time rather than as a null field later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view to the cast, or to
    // setOnClickListener for the two buttons.
    View view;
    view = finder.findRequiredView(source, R.id.iv_product_icon, "field 'ivProductIcon'");
    target.ivProductIcon = finder.castView(view, R.id.iv_product_icon, "field 'ivProductIcon'");
    view = finder.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon'");
    target.ivHeadIcon = finder.castView(view, R.id.iv_head_icon, "field 'ivHeadIcon'");
    view = finder.findRequiredView(source, R.id.tv_produce_name, "field 'tvProduceName'");
    target.tvProduceName = finder.castView(view, R.id.tv_produce_name, "field 'tvProduceName'");
    view = finder.findRequiredView(source, R.id.tv_special_price, "field 'tvSpecialPrice'");
    target.tvSpecialPrice = finder.castView(view, R.id.tv_special_price, "field 'tvSpecialPrice'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode'");
    target.ivQrCode = finder.castView(view, R.id.iv_qr_code, "field 'ivQrCode'");
    view = finder.findRequiredView(source, R.id.rl_pic0, "field 'rl_pic0'");
    target.rl_pic0 = finder.castView(view, R.id.rl_pic0, "field 'rl_pic0'");
    view = finder.findRequiredView(source, R.id.rl_pic, "field 'rlPic'");
    target.rlPic = finder.castView(view, R.id.rl_pic, "field 'rlPic'");
    // The description names both the field and onViewClicked because this one view serves both: it
    // is cast into the field and also given the listener.
    view = finder.findRequiredView(source, R.id.btn_save_pic, "field 'btnSavePic' and method 'onViewClicked'");
    target.btnSavePic = finder.castView(view, R.id.btn_save_pic, "field 'btnSavePic'");
    // DebouncingOnClickListener ignores a tap that arrives while a previous tap is still being
    // handled, so a fast double tap does not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id to tell save from
        // share.
        target.onViewClicked(p0);
      }
    });
    // Same wiring as the save button, so both buttons share one handler.
    view = finder.findRequiredView(source, R.id.btn_share_pic, "field 'btnSharePic' and method 'onViewClicked'");
    target.btnSharePic = finder.castView(view, R.id.btn_share_pic, "field 'btnSharePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fields from here on belong to the second and third poster layouts; all are required, so
    // the layout must contain every variant even though the activity shows only one at a time.
    view = finder.findRequiredView(source, R.id.iv_head_icon1, "field 'ivHeadIcon1'");
    target.ivHeadIcon1 = finder.castView(view, R.id.iv_head_icon1, "field 'ivHeadIcon1'");
    view = finder.findRequiredView(source, R.id.tv_user_name1, "field 'tvUserName1'");
    target.tvUserName1 = finder.castView(view, R.id.tv_user_name1, "field 'tvUserName1'");
    view = finder.findRequiredView(source, R.id.iv_product_icon1, "field 'ivProductIcon1'");
    target.ivProductIcon1 = finder.castView(view, R.id.iv_product_icon1, "field 'ivProductIcon1'");
    view = finder.findRequiredView(source, R.id.tv_produce_name1, "field 'tvProduceName1'");
    target.tvProduceName1 = finder.castView(view, R.id.tv_produce_name1, "field 'tvProduceName1'");
    view = finder.findRequiredView(source, R.id.tv_special_price1, "field 'tvSpecialPrice1'");
    target.tvSpecialPrice1 = finder.castView(view, R.id.tv_special_price1, "field 'tvSpecialPrice1'");
    view = finder.findRequiredView(source, R.id.iv_qr_code1, "field 'ivQrCode1'");
    target.ivQrCode1 = finder.castView(view, R.id.iv_qr_code1, "field 'ivQrCode1'");
    view = finder.findRequiredView(source, R.id.rl_pic2, "field 'rlPic2'");
    target.rlPic2 = finder.castView(view, R.id.rl_pic2, "field 'rlPic2'");
    view = finder.findRequiredView(source, R.id.rl_live_bg, "field 'rl_live_bg'");
    target.rl_live_bg = finder.castView(view, R.id.rl_live_bg, "field 'rl_live_bg'");
    view = finder.findRequiredView(source, R.id.iv_product_icon3, "field 'ivProductIcon3'");
    target.ivProductIcon3 = finder.castView(view, R.id.iv_product_icon3, "field 'ivProductIcon3'");
    view = finder.findRequiredView(source, R.id.iv_head_icon3, "field 'ivHeadIcon3'");
    target.ivHeadIcon3 = finder.castView(view, R.id.iv_head_icon3, "field 'ivHeadIcon3'");
    view = finder.findRequiredView(source, R.id.tv_user_name3, "field 'tvUserName3'");
    target.tvUserName3 = finder.castView(view, R.id.tv_user_name3, "field 'tvUserName3'");
    view = finder.findRequiredView(source, R.id.tv_live_title, "field 'tvLiveTitle'");
    target.tvLiveTitle = finder.castView(view, R.id.tv_live_title, "field 'tvLiveTitle'");
    view = finder.findRequiredView(source, R.id.tv_live_time, "field 'tv_live_time'");
    target.tv_live_time = finder.castView(view, R.id.tv_live_time, "field 'tv_live_time'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_live_intro, "field 'tv_live_intro'");
    target.tv_live_intro = finder.castView(view, R.id.tv_live_intro, "field 'tv_live_intro'");
    view = finder.findRequiredView(source, R.id.iv_qr_code3, "field 'ivQrCode3'");
    target.ivQrCode3 = finder.castView(view, R.id.iv_qr_code3, "field 'ivQrCode3'");
    view = finder.findRequiredView(source, R.id.rl_pic3, "field 'rlPic3'");
    target.rlPic3 = finder.castView(view, R.id.rl_pic3, "field 'rlPic3'");
    view = finder.findRequiredView(source, R.id.iv_store_logo, "field 'ivStoreLogo'");
    target.ivStoreLogo = finder.castView(view, R.id.iv_store_logo, "field 'ivStoreLogo'");
  }

  /**
   * Clears exactly the fields bind set; the click listeners remain attached to the views and are
   * not removed here.
   */
  @Override
  public void unbind(T target) {
    target.ivProductIcon = null;
    target.ivHeadIcon = null;
    target.tvProduceName = null;
    target.tvSpecialPrice = null;
    target.ivQrCode = null;
    target.rl_pic0 = null;
    target.rlPic = null;
    target.btnSavePic = null;
    target.btnSharePic = null;
    target.ivHeadIcon1 = null;
    target.tvUserName1 = null;
    target.ivProductIcon1 = null;
    target.tvProduceName1 = null;
    target.tvSpecialPrice1 = null;
    target.ivQrCode1 = null;
    target.rlPic2 = null;
    target.rl_live_bg = null;
    target.ivProductIcon3 = null;
    target.ivHeadIcon3 = null;
    target.tvUserName3 = null;
    target.tvLiveTitle = null;
    target.tv_live_time = null;
    target.tvStoreName = null;
    target.tv_live_intro = null;
    target.ivQrCode3 = null;
    target.rlPic3 = null;
    target.ivStoreLogo = null;
  }
}
