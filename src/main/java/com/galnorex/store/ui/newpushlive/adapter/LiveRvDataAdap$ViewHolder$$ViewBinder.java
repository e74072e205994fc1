/*
 * Fills the two text fields of a LiveRvDataAdap row from its layout, failing with an error that
 * names the field if either id is missing. unbind nulls both fields.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.store.R;

public class LiveRvDataAdap$ViewHolder$$ViewBinder<T extends LiveRvDataAdap.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_blue, "field 'tvBlue'");
    target.tvBlue = finder.castView(view, R.id.tv_blue, "field 'tvBlue'");
    view = finder.findRequiredView(source, R.id.tv_gray, "field 'tvGray'");
    target.tvGray = finder.castView(view, R.id.tv_gray, "field 'tvGray'");
  }

  @Override public void unbind(T target) {
    target.tvBlue = null;
    target.tvGray = null;
  }
}
