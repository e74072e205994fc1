/*
 * Connects LiveAssistantAddProActivity's view fields to views found by id in source and routes
 * clicks on both action buttons to its onViewClicked. bind must run after the layout is inflated,
 * because findRequiredView throws when an id is missing and the error message names the field.
 * unbind clears the same six fields.
 */
package com.galnorex.store.ui.newpushlive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.store.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveAssistantAddProActivity$$ViewBinder<T extends LiveAssistantAddProActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_title_text, "field 'webviewTitleText'");
    target.webviewTitleText = finder.castView(view, R.id.webview_title_text, "field 'webviewTitleText'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    // The tv_empty view fills llEmptyView, so in the layout it must be a LinearLayout or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'llEmptyView'");
    target.llEmptyView = finder.castView(view, R.id.tv_empty, "field 'llEmptyView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.btn_assistant_add_all_pro, "field 'btnAssistantAddAllPro' and method 'onViewClicked'");
    target.btnAssistantAddAllPro = finder.castView(view, R.id.btn_assistant_add_all_pro, "field 'btnAssistantAddAllPro'");
    // The debouncing listener filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share one handler, and onViewClicked picks the action from the view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_assistant_add_some_pro, "field 'btnAssistantAddSomePro' and method 'onViewClicked'");
    target.btnAssistantAddSomePro = finder.castView(view, R.id.btn_assistant_add_some_pro, "field 'btnAssistantAddSomePro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the views.
    target.webviewTitleText = null;
    target.rv = null;
    target.llEmptyView = null;
    target.refreshLayout = null;
    target.btnAssistantAddAllPro = null;
    target.btnAssistantAddSomePro = null;
  }
}
