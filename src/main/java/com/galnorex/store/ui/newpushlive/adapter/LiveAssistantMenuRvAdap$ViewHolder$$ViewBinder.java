/*
 * Binds the menu icon and caption views of an assistant menu row by id into the ViewHolder, and
 * clears both references on unbind. Each lookup is required, so the row layout must contain both
 * ids or binding fails with the quoted field name.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.store.R;

public class LiveAssistantMenuRvAdap$ViewHolder$$ViewBinder<T extends LiveAssistantMenuRvAdap.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_assistant_menu, "field 'ivAssistantMenu'");
    target.ivAssistantMenu = finder.castView(view, R.id.iv_assistant_menu, "field 'ivAssistantMenu'");
    view = finder.findRequiredView(source, R.id.tv_assistant_menu_text, "field 'tvAssistantMenuText'");
    target.tvAssistantMenuText = finder.castView(view, R.id.tv_assistant_menu_text, "field 'tvAssistantMenuText'");
  }

  @Override
  public void unbind(T target) {
    target.ivAssistantMenu = null;
    target.tvAssistantMenuText = null;
  }
}
