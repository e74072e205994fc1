/*
 * Binds a LiveDataActivity's views to its fields through ButterKnife's Finder, and routes taps on
 * the left title area to the activity's onViewClicked. bind must run before the activity touches
 * any of these fields, and unbind reverses it.
 */
package com.galnorex.store.ui.newpushlive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.util.CircularImage;

public class LiveDataActivity$$ViewBinder<T extends LiveDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a missing id makes ButterKnife throw with the quoted
   * field name in the message. castView then casts the view to the field's declared type
   * (TextView, CircularImage or RecyclerView).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_title_text, "field 'webviewTitleText'");
    target.webviewTitleText = finder.castView(view, R.id.webview_title_text, "field 'webviewTitleText'");
    view = finder.findRequiredView(source, R.id.tv_lived_title, "field 'tvLivedTitle'");
    target.tvLivedTitle = finder.castView(view, R.id.tv_lived_title, "field 'tvLivedTitle'");
    view = finder.findRequiredView(source, R.id.iv_lived_icon, "field 'ivLivedIcon'");
    target.ivLivedIcon = finder.castView(view, R.id.iv_lived_icon, "field 'ivLivedIcon'");
    view = finder.findRequiredView(source, R.id.tv_lived_nickname, "field 'tvLivedNickname'");
    target.tvLivedNickname = finder.castView(view, R.id.tv_lived_nickname, "field 'tvLivedNickname'");
    view = finder.findRequiredView(source, R.id.tv_lived_time, "field 'tvLivedTime'");
    target.tvLivedTime = finder.castView(view, R.id.tv_lived_time, "field 'tvLivedTime'");
    view = finder.findRequiredView(source, R.id.rv_hudong, "field 'rvHudong'");
    target.rvHudong = finder.castView(view, R.id.rv_hudong, "field 'rvHudong'");
    view = finder.findRequiredView(source, R.id.rv_tuijian, "field 'rvTuijian'");
    target.rvTuijian = finder.castView(view, R.id.rv_tuijian, "field 'rvTuijian'");
    view = finder.findRequiredView(source, R.id.rv_youhuiquan, "field 'rvYouhuiquan'");
    target.rvYouhuiquan = finder.castView(view, R.id.rv_youhuiquan, "field 'rvYouhuiquan'");
    // This view is looked up only to attach a listener and is not kept in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.webview_title_leftLin, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a second tap that arrives straight after the first, so
    // finish is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the eight view fields are nulled; the click listener stays attached to the left title
   * view.
   */
  @Override public void unbind(T target) {
    target.webviewTitleText = null;
    target.tvLivedTitle = null;
    target.ivLivedIcon = null;
    target.tvLivedNickname = null;
    target.tvLivedTime = null;
    target.rvHudong = null;
    target.rvTuijian = null;
    target.rvYouhuiquan = null;
  }
}
