/*
 * Connects an AssistantHolder to the views of its row layout, in the same way as the other holder
 * binders. bind looks up seven ids under the source view, casts each view to the type of its field
 * and assigns it. unbind clears those seven fields. Every id is required, so a layout missing one
 * fails while the holder is built, with an error naming the field.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.store.R;

public class LiveListRvAdap$AssistantHolder$$ViewBinder<T extends LiveListRvAdap.AssistantHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_assistant_live_bg, "field 'ivAssistantLiveBg'");
    target.ivAssistantLiveBg = finder.castView(view, R.id.iv_assistant_live_bg, "field 'ivAssistantLiveBg'");
    view = finder.findRequiredView(source, R.id.tv_assistant_status, "field 'tvAssistantStatus'");
    target.tvAssistantStatus = finder.castView(view, R.id.tv_assistant_status, "field 'tvAssistantStatus'");
    view = finder.findRequiredView(source, R.id.tv_assistant_live_title, "field 'tvAssistantLiveTitle'");
    target.tvAssistantLiveTitle = finder.castView(view, R.id.tv_assistant_live_title, "field 'tvAssistantLiveTitle'");
    view = finder.findRequiredView(source, R.id.iv_assistant_anchor_icon, "field 'ivAssistantAnchorIcon'");
    target.ivAssistantAnchorIcon = finder.castView(view, R.id.iv_assistant_anchor_icon, "field 'ivAssistantAnchorIcon'");
    view = finder.findRequiredView(source, R.id.tv_assistant_anchor_name, "field 'tvAssistantAnchorName'");
    target.tvAssistantAnchorName = finder.castView(view, R.id.tv_assistant_anchor_name, "field 'tvAssistantAnchorName'");
    view = finder.findRequiredView(source, R.id.tv_assistant_live_time, "field 'tvAssistantLiveTime'");
    target.tvAssistantLiveTime = finder.castView(view, R.id.tv_assistant_live_time, "field 'tvAssistantLiveTime'");
    // The nested list is bound like the text and image views; LiveListRvAdap gives it a layout
    // manager and an adapter later, on every bind of the row.
    view = finder.findRequiredView(source, R.id.rv_assistant_menu, "field 'rvAssistantMenu'");
    target.rvAssistantMenu = finder.castView(view, R.id.rv_assistant_menu, "field 'rvAssistantMenu'");
  }

  /**
   * The fields cleared here match the fields filled in bind one for one, so a field added to the
   * holder needs a line in both methods.
   */
  @Override public void unbind(T target) {
    target.ivAssistantLiveBg = null;
    target.tvAssistantStatus = null;
    target.tvAssistantLiveTitle = null;
    target.ivAssistantAnchorIcon = null;
    target.tvAssistantAnchorName = null;
    target.tvAssistantLiveTime = null;
    target.rvAssistantMenu = null;
  }
}
