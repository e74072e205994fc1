/*
 * Connects an AnchorHolder to the views of its row layout. ButterKnife.bind on the holder reaches
 * bind, which looks up five view ids under the given source and stores each view in the matching
 * holder field. unbind sets the same five fields back to null. Each lookup is required, so a
 * layout that lacks any of these ids fails during bind with an error naming the field.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.store.R;

public class LiveListRvAdap$AnchorHolder$$ViewBinder<T extends LiveListRvAdap.AnchorHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text only labels the field in the error raised when the id is absent or the view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_anchor_live_bg, "field 'ivAnchorLiveBg'");
    target.ivAnchorLiveBg = finder.castView(view, R.id.iv_anchor_live_bg, "field 'ivAnchorLiveBg'");
    view = finder.findRequiredView(source, R.id.tv_anchor_live_title, "field 'tvAnchorLiveTitle'");
    target.tvAnchorLiveTitle = finder.castView(view, R.id.tv_anchor_live_title, "field 'tvAnchorLiveTitle'");
    view = finder.findRequiredView(source, R.id.tv_anchor_live_time, "field 'tvAnchorLiveTime'");
    target.tvAnchorLiveTime = finder.castView(view, R.id.tv_anchor_live_time, "field 'tvAnchorLiveTime'");
    view = finder.findRequiredView(source, R.id.tv_anchor_live_countdown, "field 'tvAnchorLiveCountdown'");
    target.tvAnchorLiveCountdown = finder.castView(view, R.id.tv_anchor_live_countdown, "field 'tvAnchorLiveCountdown'");
    view = finder.findRequiredView(source, R.id.btn_anchor_go_liveroom, "field 'btnAnchorGoLiveroom'");
    target.btnAnchorGoLiveroom = finder.castView(view, R.id.btn_anchor_go_liveroom, "field 'btnAnchorGoLiveroom'");
  }

  @Override public void unbind(T target) {
    target.ivAnchorLiveBg = null;
    target.tvAnchorLiveTitle = null;
    target.tvAnchorLiveTime = null;
    target.tvAnchorLiveCountdown = null;
    target.btnAnchorGoLiveroom = null;
  }
}
