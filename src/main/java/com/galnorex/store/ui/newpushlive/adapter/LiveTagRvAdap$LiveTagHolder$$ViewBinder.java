/*
 * Fills and clears the two view fields of a tag-row holder. bind finds each required view in the
 * source by resource id and casts it into the holder field, with the quoted text naming that field
 * in any lookup error. unbind sets both fields back to null.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.store.R;

public class LiveTagRvAdap$LiveTagHolder$$ViewBinder<T extends LiveTagRvAdap.LiveTagHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_live_tag_name, "field 'tv_live_tag_name'");
    target.tv_live_tag_name = finder.castView(view, R.id.tv_live_tag_name, "field 'tv_live_tag_name'");
    view = finder.findRequiredView(source, R.id.iv_live_tag_check, "field 'iv_live_tag_check'");
    target.iv_live_tag_check = finder.castView(view, R.id.iv_live_tag_check, "field 'iv_live_tag_check'");
  }

  @Override
  public void unbind(T target) {
    target.tv_live_tag_name = null;
    target.iv_live_tag_check = null;
  }
}
