/*
 * Wires the five views of a product row into an AssistantAddProHolder. Each id is looked up with
 * findRequiredView and cast with castView to the field's declared type, so a missing view or a
 * wrong type fails here, with the quoted field name in the message. unbind sets the same five
 * fields back to null.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.store.R;

public class LiveAssistantAddProRvAdap$AssistantAddProHolder$$ViewBinder<T extends LiveAssistantAddProRvAdap.AssistantAddProHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_assistant_add_pro_img, "field 'ivAssistantAddProImg'");
    target.ivAssistantAddProImg = finder.castView(view, R.id.iv_assistant_add_pro_img, "field 'ivAssistantAddProImg'");
    view = finder.findRequiredView(source, R.id.tv_assistant_add_pro_name, "field 'tvAssistantAddProName'");
    target.tvAssistantAddProName = finder.castView(view, R.id.tv_assistant_add_pro_name, "field 'tvAssistantAddProName'");
    view = finder.findRequiredView(source, R.id.tv_assistant_add_pro_price, "field 'tvAssistantAddProPrice'");
    target.tvAssistantAddProPrice = finder.castView(view, R.id.tv_assistant_add_pro_price, "field 'tvAssistantAddProPrice'");
    view = finder.findRequiredView(source, R.id.tv_assistant_add_pro_quantity, "field 'tvAssistantAddProQuantity'");
    target.tvAssistantAddProQuantity = finder.castView(view, R.id.tv_assistant_add_pro_quantity, "field 'tvAssistantAddProQuantity'");
    // castView returns whatever type the target field declares, which is ImageView for
    // tv_assistant_add_pro_check.
    view = finder.findRequiredView(source, R.id.tv_assistant_add_pro_check, "field 'tv_assistant_add_pro_check'");
    target.tv_assistant_add_pro_check = finder.castView(view, R.id.tv_assistant_add_pro_check, "field 'tv_assistant_add_pro_check'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field, so a view added to one method must be added to the other too.
    target.ivAssistantAddProImg = null;
    target.tvAssistantAddProName = null;
    target.tvAssistantAddProPrice = null;
    target.tvAssistantAddProQuantity = null;
    target.tv_assistant_add_pro_check = null;
  }
}
