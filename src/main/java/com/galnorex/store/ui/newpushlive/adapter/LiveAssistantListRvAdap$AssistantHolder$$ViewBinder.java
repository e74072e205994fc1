/*
 * Looks up each view of a selectable assistant row by resource id in the source view and stores it
 * in the matching AssistantHolder field, then clears those fields again on unbind. The holder's
 * constructor calls ButterKnife.bind, which runs bind once for each created row. Every lookup is
 * required, so a row layout lacking one of these ids fails at bind time with the quoted field
 * description.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.store.R;

public class LiveAssistantListRvAdap$AssistantHolder$$ViewBinder<T extends LiveAssistantListRvAdap.AssistantHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_assistant_icon, "field 'ivAssistantIcon'");
    target.ivAssistantIcon = finder.castView(view, R.id.iv_assistant_icon, "field 'ivAssistantIcon'");
    view = finder.findRequiredView(source, R.id.tv_assistant_name, "field 'tvAssistantName'");
    target.tvAssistantName = finder.castView(view, R.id.tv_assistant_name, "field 'tvAssistantName'");
    view = finder.findRequiredView(source, R.id.tv_assistant_account, "field 'tvAssistantAccount'");
    target.tvAssistantAccount = finder.castView(view, R.id.tv_assistant_account, "field 'tvAssistantAccount'");
    view = finder.findRequiredView(source, R.id.btn_assistan_select, "field 'btn_assistan_select'");
    target.btn_assistan_select = finder.castView(view, R.id.btn_assistan_select, "field 'btn_assistan_select'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references means the holder no longer points at the row's views once it is
    // unbound.
    target.ivAssistantIcon = null;
    target.tvAssistantName = null;
    target.tvAssistantAccount = null;
    target.btn_assistan_select = null;
  }
}
