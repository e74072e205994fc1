/*
 * Wires WholesaleListActivity's package-private view fields to their layout views through Butter
 * Knife. bind finds each required view by ID, casts it to the field's type and stores it on the
 * target. The three sort controls also get debounced click listeners that all forward to
 * target.onViewClicked, which tells them apart by view ID. unbind clears the same fields so the
 * activity no longer holds its views.
 */
package com.galnorex.store.ui.newlive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.store.R;

public class WholesaleListActivity$$ViewBinder<T extends WholesaleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view variable is reused for each lookup in turn, so every listener below is
    // attached to the view found just before it.
    View view;
    // findRequiredView fails with the given description when the ID is absent from the layout, so
    // every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.webview_title_text, "field 'webviewTitleText'");
    target.webviewTitleText = finder.castView(view, R.id.webview_title_text, "field 'webviewTitleText'");
    view = finder.findRequiredView(source, R.id.iv_store_icon, "field 'ivStoreIcon'");
    target.ivStoreIcon = finder.castView(view, R.id.iv_store_icon, "field 'ivStoreIcon'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_store_tel, "field 'tvStoreTel'");
    target.tvStoreTel = finder.castView(view, R.id.tv_store_tel, "field 'tvStoreTel'");
    view = finder.findRequiredView(source, R.id.tv_store_desc, "field 'tvStoreDesc'");
    target.tvStoreDesc = finder.castView(view, R.id.tv_store_desc, "field 'tvStoreDesc'");
    // The description names both the field and the click method, so a missing button is reported
    // as breaking both.
    view = finder.findRequiredView(source, R.id.btn_moren, "field 'btnMoren' and method 'onViewClicked'");
    target.btnMoren = finder.castView(view, R.id.btn_moren, "field 'btnMoren'");
    // The debouncing listener filters rapid repeated clicks, so one tap on a sort button starts a
    // single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_xiaoliang, "field 'btnXiaoliang' and method 'onViewClicked'");
    target.btnXiaoliang = finder.castView(view, R.id.btn_xiaoliang, "field 'btnXiaoliang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_jiage, "field 'btnJiage' and method 'onViewClicked'");
    target.btnJiage = finder.castView(view, R.id.btn_jiage, "field 'btnJiage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Everything from here on is bound as a plain field only, with no listener attached.
    view = finder.findRequiredView(source, R.id.rv_whole, "field 'rvWhole'");
    target.rvWhole = finder.castView(view, R.id.rv_whole, "field 'rvWhole'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.rl_top_bg, "field 'rlTopBg'");
    target.rlTopBg = finder.castView(view, R.id.rl_top_bg, "field 'rlTopBg'");
    view = finder.findRequiredView(source, R.id.tv_btn2, "field 'tvBtn2'");
    target.tvBtn2 = finder.castView(view, R.id.tv_btn2, "field 'tvBtn2'");
    view = finder.findRequiredView(source, R.id.tv_btn3, "field 'tvBtn3'");
    target.tvBtn3 = finder.castView(view, R.id.tv_btn3, "field 'tvBtn3'");
    view = finder.findRequiredView(source, R.id.tv_btn4, "field 'tvBtn4'");
    target.tvBtn4 = finder.castView(view, R.id.tv_btn4, "field 'tvBtn4'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field after unbind means any later access to these views from the activity
    // fails instead of touching stale views.
    target.webviewTitleText = null;
    target.ivStoreIcon = null;
    target.tvStoreName = null;
    target.tvStoreTel = null;
    target.tvStoreDesc = null;
    target.btnMoren = null;
    target.btnXiaoliang = null;
    target.btnJiage = null;
    target.rvWhole = null;
    target.tvEmpty = null;
    target.rlTopBg = null;
    target.tvBtn2 = null;
    target.tvBtn3 = null;
    target.tvBtn4 = null;
    target.smartRefresh = null;
  }
}
