/*
 * Fills the five view fields of an AssistantSoldOutHolder from a sold-out row layout when
 * ButterKnife.bind runs in the holder's constructor, and unbind sets the same five fields back to
 * null. Each lookup fails with an error naming the quoted field if its id is missing or has the
 * wrong view type.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.store.R;

public class LiveAssistantProRvAdap$AssistantSoldOutHolder$$ViewBinder<T extends LiveAssistantProRvAdap.AssistantSoldOutHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_assistant_out_pro_img, "field 'ivAssistantOutProImg'");
        target.ivAssistantOutProImg = finder.castView(view, R.id.iv_assistant_out_pro_img, "field 'ivAssistantOutProImg'");
        view = finder.findRequiredView(source, R.id.tv_assistant_out_pro_name, "field 'tvAssistantOutProName'");
        target.tvAssistantOutProName = finder.castView(view, R.id.tv_assistant_out_pro_name, "field 'tvAssistantOutProName'");
        view = finder.findRequiredView(source, R.id.tv_assistant_out_pro_price, "field 'tvAssistantOutProPrice'");
        target.tvAssistantOutProPrice = finder.castView(view, R.id.tv_assistant_out_pro_price, "field 'tvAssistantOutProPrice'");
        view = finder.findRequiredView(source, R.id.tv_assistant_out_pro_price_old, "field 'tvAssistantOutProPriceOld'");
        target.tvAssistantOutProPriceOld = finder.castView(view, R.id.tv_assistant_out_pro_price_old, "field 'tvAssistantOutProPriceOld'");
        // The set-quantity button is a TextView field; the adapter attaches its click listener on
        // every bind.
        view = finder.findRequiredView(source, R.id.btn_tv_assistant_soldout_set_quantity, "field 'btn_tv_assistant_soldout_set_quantity'");
        target.btn_tv_assistant_soldout_set_quantity = finder.castView(view, R.id.btn_tv_assistant_soldout_set_quantity, "field 'btn_tv_assistant_soldout_set_quantity'");
    }

    /**
     * Clears only the fields bind assigned, so the holder stops referring to its row's views.
     */
    @Override
    public void unbind(T target) {
        target.ivAssistantOutProImg = null;
        target.tvAssistantOutProName = null;
        target.tvAssistantOutProPrice = null;
        target.tvAssistantOutProPriceOld = null;
        target.btn_tv_assistant_soldout_set_quantity = null;
    }
}
