/*
 * Connects the history-row ViewHolder to its layout. bind finds seven required views by id under
 * the source and assigns each to the field of the same name, casting it to that field's declared
 * type. unbind nulls the same seven fields. A missing id or a view of the wrong type makes bind
 * fail with an error that names the field.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.store.R;

public class LiveListRvAdap$ViewHolder$$ViewBinder<T extends LiveListRvAdap.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.iv_live_bg, "field 'ivLiveBg'");
    target.ivLiveBg = finder.castView(view, R.id.iv_live_bg, "field 'ivLiveBg'");
    view = finder.findRequiredView(source, R.id.tv_live_title, "field 'tvLiveTitle'");
    target.tvLiveTitle = finder.castView(view, R.id.tv_live_title, "field 'tvLiveTitle'");
    view = finder.findRequiredView(source, R.id.iv_anchor_icon, "field 'ivAnchorIcon'");
    target.ivAnchorIcon = finder.castView(view, R.id.iv_anchor_icon, "field 'ivAnchorIcon'");
    view = finder.findRequiredView(source, R.id.tv_anchor_name, "field 'tvAnchorName'");
    target.tvAnchorName = finder.castView(view, R.id.tv_anchor_name, "field 'tvAnchorName'");
    view = finder.findRequiredView(source, R.id.tv_live_time, "field 'tvLiveTime'");
    target.tvLiveTime = finder.castView(view, R.id.tv_live_time, "field 'tvLiveTime'");
    // The button is stored in a TextView field, so castView only needs the found view to be
    // assignable to TextView.
    view = finder.findRequiredView(source, R.id.btn_live_list, "field 'btnLiveList'");
    target.btnLiveList = finder.castView(view, R.id.btn_live_list, "field 'btnLiveList'");
  }

  @Override public void unbind(T target) {
    target.tvStatus = null;
    target.ivLiveBg = null;
    target.tvLiveTitle = null;
    target.ivAnchorIcon = null;
    target.tvAnchorName = null;
    target.tvLiveTime = null;
    target.btnLiveList = null;
  }
}
