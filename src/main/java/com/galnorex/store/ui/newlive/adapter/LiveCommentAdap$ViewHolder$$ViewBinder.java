/*
 * Binds a live-comment row. It looks up the icon and text views by resource id, casts each to the
 * type of its holder field and stores it there. If a view is absent from the layout, it stops with
 * an error that names the field.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.store.R;

public class LiveCommentAdap$ViewHolder$$ViewBinder<T extends LiveCommentAdap.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_live_comment_icon, "field 'iv_live_comment_icon'");
    target.iv_live_comment_icon = finder.castView(view, R.id.iv_live_comment_icon, "field 'iv_live_comment_icon'");
    view = finder.findRequiredView(source, R.id.tv_live_comment, "field 'tv_live_comment'");
    target.tv_live_comment = finder.castView(view, R.id.tv_live_comment, "field 'tv_live_comment'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields drops the holder's references to the row's views once the row is
    // unbound.
    target.iv_live_comment_icon = null;
    target.tv_live_comment = null;
  }
}
