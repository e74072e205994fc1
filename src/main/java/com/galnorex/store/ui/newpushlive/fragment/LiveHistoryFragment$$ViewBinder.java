/*
 * Connects LiveHistoryFragment's view fields to the inflated layout. bind finds each required view
 * by id, casts it to the field's type and assigns it, and unbind resets the same three fields to
 * null.
 */
package com.galnorex.store.ui.newpushlive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galnorex.store.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveHistoryFragment$$ViewBinder<T extends LiveHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.refresh_layout, "field 'smartRefresh'");
  }

  /**
   * Setting these to null is what lets the fragment's late network callbacks detect a torn-down
   * view.
   */
  @Override
  public void unbind(T target) {
    target.rv = null;
    target.ll_empty_view = null;
    target.smartRefresh = null;
  }
}
