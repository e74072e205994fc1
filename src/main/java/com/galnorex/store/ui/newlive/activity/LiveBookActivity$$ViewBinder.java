/*
 * Connects the views of LiveBookActivity's layout to the activity's package-visible fields through
 * ButterKnife, and later releases them. bind looks up each id under source with findRequiredView,
 * then casts the result to the field's declared type with castView. unbind sets the same eighteen
 * fields back to null, so the activity keeps no view references once it is unbound. Any field
 * added to or removed from one method has to be matched in the other, or a view will either never
 * be set or never be released.
 */
package com.galnorex.store.ui.newlive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.util.CircularImage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The bound type is T extends LiveBookActivity rather than the activity itself, so a subclass of
 * the activity can be bound by this same binder.
 */
public class LiveBookActivity$$ViewBinder<T extends LiveBookActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each lookup in a fixed order, and the first id missing from source stops the whole bind.
   * The quoted string names the field, so a failed lookup can report which field it was resolving.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup. It holds the uncast view until it is
    // cast and assigned to its field.
    View view;
    // findRequiredView does not return null for a missing id; it fails instead, so every field
    // below is non-null after a successful bind.
    view = finder.findRequiredView(source, R.id.iv_book_live_cover, "field 'ivBookLiveCover'");
    target.ivBookLiveCover = finder.castView(view, R.id.iv_book_live_cover, "field 'ivBookLiveCover'");
    // The background overlay is declared as a plain View, so it is assigned directly and needs no
    // castView step.
    view = finder.findRequiredView(source, R.id.view_book_live_cover_bg, "field 'view_book_live_cover_bg'");
    target.view_book_live_cover_bg = view;
    view = finder.findRequiredView(source, R.id.btn_book_back, "field 'btnBookBack'");
    target.btnBookBack = finder.castView(view, R.id.btn_book_back, "field 'btnBookBack'");
    view = finder.findRequiredView(source, R.id.tv_book_live_title, "field 'tvBookLiveTitle'");
    target.tvBookLiveTitle = finder.castView(view, R.id.tv_book_live_title, "field 'tvBookLiveTitle'");
    view = finder.findRequiredView(source, R.id.tv_book_live_intro, "field 'tvBookLiveIntro'");
    target.tvBookLiveIntro = finder.castView(view, R.id.tv_book_live_intro, "field 'tvBookLiveIntro'");
    view = finder.findRequiredView(source, R.id.tv_book_countdown_day, "field 'tvBookCountdownDay'");
    target.tvBookCountdownDay = finder.castView(view, R.id.tv_book_countdown_day, "field 'tvBookCountdownDay'");
    view = finder.findRequiredView(source, R.id.tv_book_countdown_hour, "field 'tvBookCountdownHour'");
    target.tvBookCountdownHour = finder.castView(view, R.id.tv_book_countdown_hour, "field 'tvBookCountdownHour'");
    view = finder.findRequiredView(source, R.id.tv_book_countdown_minute, "field 'tvBookCountdownMinute'");
    target.tvBookCountdownMinute = finder.castView(view, R.id.tv_book_countdown_minute, "field 'tvBookCountdownMinute'");
    view = finder.findRequiredView(source, R.id.tv_book_countdown_second, "field 'tvBookCountdownSecond'");
    target.tvBookCountdownSecond = finder.castView(view, R.id.tv_book_countdown_second, "field 'tvBookCountdownSecond'");
    view = finder.findRequiredView(source, R.id.ll_book_countdown, "field 'llBookCountdown'");
    target.llBookCountdown = finder.castView(view, R.id.ll_book_countdown, "field 'llBookCountdown'");
    view = finder.findRequiredView(source, R.id.btn_book, "field 'btnBook'");
    target.btnBook = finder.castView(view, R.id.btn_book, "field 'btnBook'");
    view = finder.findRequiredView(source, R.id.btn_book_share, "field 'btnBookShare'");
    target.btnBookShare = finder.castView(view, R.id.btn_book_share, "field 'btnBookShare'");
    view = finder.findRequiredView(source, R.id.iv_book_anchor_avator, "field 'ivBookAnchorAvator'");
    target.ivBookAnchorAvator = finder.castView(view, R.id.iv_book_anchor_avator, "field 'ivBookAnchorAvator'");
    view = finder.findRequiredView(source, R.id.tv_book_anchor_name, "field 'tvBookAnchorName'");
    target.tvBookAnchorName = finder.castView(view, R.id.tv_book_anchor_name, "field 'tvBookAnchorName'");
    view = finder.findRequiredView(source, R.id.btn_book_anchor_subscribe, "field 'btnBookAnchorSubscribe'");
    target.btnBookAnchorSubscribe = finder.castView(view, R.id.btn_book_anchor_subscribe, "field 'btnBookAnchorSubscribe'");
    view = finder.findRequiredView(source, R.id.tv_book_anchor_intro, "field 'tvBookAnchorIntro'");
    target.tvBookAnchorIntro = finder.castView(view, R.id.tv_book_anchor_intro, "field 'tvBookAnchorIntro'");
    // The refresh container is typed as SmartRefreshLayout, and the activity later uses it for its
    // load-more footer.
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    // The layout id and the field name differ here: rv_live_book_list fills rvBookLivePro. Keep
    // both spellings as they are when editing either the layout or the activity.
    view = finder.findRequiredView(source, R.id.rv_live_book_list, "field 'rvBookLivePro'");
    target.rvBookLivePro = finder.castView(view, R.id.rv_live_book_list, "field 'rvBookLivePro'");
  }

  /**
   * Clears each field that bind set, in the same order. Any code that touches these views after
   * unbind will find null.
   */
  @Override
  public void unbind(T target) {
    target.ivBookLiveCover = null;
    target.view_book_live_cover_bg = null;
    target.btnBookBack = null;
    target.tvBookLiveTitle = null;
    target.tvBookLiveIntro = null;
    target.tvBookCountdownDay = null;
    target.tvBookCountdownHour = null;
    target.tvBookCountdownMinute = null;
    target.tvBookCountdownSecond = null;
    target.llBookCountdown = null;
    target.btnBook = null;
    target.btnBookShare = null;
    target.ivBookAnchorAvator = null;
    target.tvBookAnchorName = null;
    target.btnBookAnchorSubscribe = null;
    target.tvBookAnchorIntro = null;
    target.smartRefresh = null;
    target.rvBookLivePro = null;
  }
}
