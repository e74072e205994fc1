/*
 * Binds the three views of a display-only assistant row (icon, name, account) by id into an
 * AssistantListHolder and nulls them on unbind. This row has no select button, so
 * item_assistant_list needs only these three ids. A missing one makes findRequiredView fail when
 * the holder's constructor runs ButterKnife.bind.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.store.R;

public class LiveAssistantListRvAdap$AssistantListHolder$$ViewBinder<T extends LiveAssistantListRvAdap.AssistantListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_assistant_list_icon, "field 'ivAssistantListIcon'");
    target.ivAssistantListIcon = finder.castView(view, R.id.iv_assistant_list_icon, "field 'ivAssistantListIcon'");
    view = finder.findRequiredView(source, R.id.tv_assistant_list_name, "field 'tvAssistantListName'");
    target.tvAssistantListName = finder.castView(view, R.id.tv_assistant_list_name, "field 'tvAssistantListName'");
    view = finder.findRequiredView(source, R.id.tv_assistant_list_account, "field 'tvAssistantListAccount'");
    target.tvAssistantListAccount = finder.castView(view, R.id.tv_assistant_list_account, "field 'tvAssistantListAccount'");
  }

  @Override
  public void unbind(T target) {
    target.ivAssistantListIcon = null;
    target.tvAssistantListName = null;
    target.tvAssistantListAccount = null;
  }
}
