/*
 * Binds a LiveManagerActivity's title bar, tab strip and pager to its fields through ButterKnife's
 * Finder, and routes taps on the left title area to onViewClicked. Each lookup is required, so a
 * missing id throws with the quoted field name. unbind clears the stored fields afterwards.
 */
package com.galnorex.store.ui.newpushlive.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.store.R;

public class LiveManagerActivity$$ViewBinder<T extends LiveManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_title_text, "field 'webviewTitleText'");
    target.webviewTitleText = finder.castView(view, R.id.webview_title_text, "field 'webviewTitleText'");
    view = finder.findRequiredView(source, R.id.webview_title_rightLin, "field 'webview_title_rightLin'");
    target.webview_title_rightLin = finder.castView(view, R.id.webview_title_rightLin, "field 'webview_title_rightLin'");
    view = finder.findRequiredView(source, R.id.webview_title_right_icon, "field 'webview_title_right_icon'");
    target.webview_title_right_icon = finder.castView(view, R.id.webview_title_right_icon, "field 'webview_title_right_icon'");
    view = finder.findRequiredView(source, R.id.live_title_tab, "field 'liveTitleTab'");
    target.liveTitleTab = finder.castView(view, R.id.live_title_tab, "field 'liveTitleTab'");
    view = finder.findRequiredView(source, R.id.vp_live_main, "field 'vpLiveMain'");
    target.vpLiveMain = finder.castView(view, R.id.vp_live_main, "field 'vpLiveMain'");
    // Looked up only to receive a debounced listener, which drops a rapid repeat tap; this view is
    // not kept in a field.
    view = finder.findRequiredView(source, R.id.webview_title_leftLin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * The five view fields are nulled, but the listener set in bind stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.webviewTitleText = null;
    target.webview_title_rightLin = null;
    target.webview_title_right_icon = null;
    target.liveTitleTab = null;
    target.vpLiveMain = null;
  }
}
