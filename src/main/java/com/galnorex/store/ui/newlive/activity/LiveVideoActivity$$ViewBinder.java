/*
 * Connects each view field of LiveVideoActivity to its view in the layout by id, and sends taps on
 * five of those views to the activity's onViewClicked. bind looks up every id through the finder,
 * casts the view to the field's declared type and stores it on the target; the description string
 * passed with each lookup names the field so a missing or mistyped view can be reported. unbind
 * later sets all seventeen fields back to null, so bind has to run before unbind for each target.
 */
package com.galnorex.store.ui.newlive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.util.CircularImage;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * T is bounded by LiveVideoActivity so the field assignments and onViewClicked calls compile
 * against that class; those fields must stay visible within this package.
 */
public class LiveVideoActivity$$ViewBinder<T extends LiveVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the source has no view for an id, binding fails with that field's
   * description instead of leaving the field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached right after
    // its own lookup and before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.tx_video_view, "field 'txVideoView'");
    target.txVideoView = finder.castView(view, R.id.tx_video_view, "field 'txVideoView'");
    view = finder.findRequiredView(source, R.id.iv_live_video_bg, "field 'ivLiveVideoBg'");
    target.ivLiveVideoBg = finder.castView(view, R.id.iv_live_video_bg, "field 'ivLiveVideoBg'");
    view = finder.findRequiredView(source, R.id.tv_video_loading, "field 'tvVideoLoading'");
    target.tvVideoLoading = finder.castView(view, R.id.tv_video_loading, "field 'tvVideoLoading'");
    view = finder.findRequiredView(source, R.id.iv_video_anchor_icon, "field 'ivVideoAnchorIcon'");
    target.ivVideoAnchorIcon = finder.castView(view, R.id.iv_video_anchor_icon, "field 'ivVideoAnchorIcon'");
    view = finder.findRequiredView(source, R.id.tv_video_nickname, "field 'tvVideoNickname'");
    target.tvVideoNickname = finder.castView(view, R.id.tv_video_nickname, "field 'tvVideoNickname'");
    view = finder.findRequiredView(source, R.id.btn_video_subscribe_anchor, "field 'btnVideoSubscribeAnchor' and method 'onViewClicked'");
    target.btnVideoSubscribeAnchor = finder.castView(view, R.id.btn_video_subscribe_anchor, "field 'btnVideoSubscribeAnchor'");
    // The listener captures the final target rather than reading the field, and passes the tapped
    // view on so onViewClicked can switch on its id; the debouncing base class drops rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close button shares the same handler; onViewClicked tells the views apart by id.
    view = finder.findRequiredView(source, R.id.btn_video_close, "field 'btnVideoClose' and method 'onViewClicked'");
    target.btnVideoClose = finder.castView(view, R.id.btn_video_close, "field 'btnVideoClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video_pause, "field 'iv_video_pause' and method 'onViewClicked'");
    target.iv_video_pause = finder.castView(view, R.id.iv_video_pause, "field 'iv_video_pause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seekbar_live_video, "field 'seekbarLiveVideo'");
    target.seekbarLiveVideo = finder.castView(view, R.id.seekbar_live_video, "field 'seekbarLiveVideo'");
    view = finder.findRequiredView(source, R.id.tv_video_start, "field 'tv_video_start'");
    target.tv_video_start = finder.castView(view, R.id.tv_video_start, "field 'tv_video_start'");
    view = finder.findRequiredView(source, R.id.tv_video_duration, "field 'tv_video_duration'");
    target.tv_video_duration = finder.castView(view, R.id.tv_video_duration, "field 'tv_video_duration'");
    view = finder.findRequiredView(source, R.id.tv_video_pro_count, "field 'tvVideoProCount'");
    target.tvVideoProCount = finder.castView(view, R.id.tv_video_pro_count, "field 'tvVideoProCount'");
    view = finder.findRequiredView(source, R.id.btn_video_pro_show, "field 'btnVideoProShow' and method 'onViewClicked'");
    target.btnVideoProShow = finder.castView(view, R.id.btn_video_pro_show, "field 'btnVideoProShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_living_pro_count, "field 'tvLivingProCount'");
    target.tvLivingProCount = finder.castView(view, R.id.tv_living_pro_count, "field 'tvLivingProCount'");
    view = finder.findRequiredView(source, R.id.rv_live_pro, "field 'rvLivePro'");
    target.rvLivePro = finder.castView(view, R.id.rv_live_pro, "field 'rvLivePro'");
    // This close button is bound as a field only; no click listener is attached, so its taps do
    // nothing here.
    view = finder.findRequiredView(source, R.id.btn_live_prolist_close, "field 'btnLiveProlistClose'");
    target.btnLiveProlistClose = finder.castView(view, R.id.btn_live_prolist_close, "field 'btnLiveProlistClose'");
    // The whole product panel is clickable, so a tap on it reaches onViewClicked, which hides the
    // panel.
    view = finder.findRequiredView(source, R.id.ll_live_prolist, "field 'llLiveProlist' and method 'onViewClicked'");
    target.llLiveProlist = finder.castView(view, R.id.ll_live_prolist, "field 'llLiveProlist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields set in bind; the listeners stay attached to the views, so activity
   * code that reads these fields after this call sees null.
   */
  @Override
  public void unbind(T target) {
    target.txVideoView = null;
    target.ivLiveVideoBg = null;
    target.tvVideoLoading = null;
    target.ivVideoAnchorIcon = null;
    target.tvVideoNickname = null;
    target.btnVideoSubscribeAnchor = null;
    target.btnVideoClose = null;
    target.iv_video_pause = null;
    target.seekbarLiveVideo = null;
    target.tv_video_start = null;
    target.tv_video_duration = null;
    target.tvVideoProCount = null;
    target.btnVideoProShow = null;
    target.tvLivingProCount = null;
    target.rvLivePro = null;
    target.btnLiveProlistClose = null;
    target.llLiveProlist = null;
  }
}
