/*
 * Connects LivePreviewFragment's view fields to its layout and attaches the create-live button's
 * click handler. bind looks up each required view by id, casts it and assigns it to the matching
 * field. It then sets a debouncing listener on btn_go_create_live that calls onViewClicked, and
 * unbind sets the four fields to null.
 */
package com.galnorex.store.ui.newpushlive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.store.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LivePreviewFragment$$ViewBinder<T extends LivePreviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.rl_go_create_live, "field 'rl_go_create_live'");
    target.rl_go_create_live = finder.castView(view, R.id.rl_go_create_live, "field 'rl_go_create_live'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.refresh_layout, "field 'smartRefresh'");
    // The button has no field; its view is fetched only to attach the listener, which forwards the
    // click to onViewClicked on the target.
    view = finder.findRequiredView(source, R.id.btn_go_create_live, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  /**
   * The click listener stays on the button; only the field references are cleared.
   */
  @Override
  public void unbind(T target) {
    target.rv = null;
    target.rl_go_create_live = null;
    target.ll_empty_view = null;
    target.smartRefresh = null;
  }
}
