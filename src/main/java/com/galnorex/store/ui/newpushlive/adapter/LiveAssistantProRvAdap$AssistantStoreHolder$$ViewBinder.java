/*
 * Fills the eight view fields of an AssistantStoreHolder from the store row layout, through
 * ButterKnife.bind in the holder's constructor, and unbind sets the same eight fields back to
 * null. Every id is required: a missing view, or one that cannot be cast to the field's type,
 * raises an error naming the quoted field. The adapter's store branch writes to all eight fields
 * without null checks, so each pair here has to succeed before a row can be bound.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.store.R;

public class LiveAssistantProRvAdap$AssistantStoreHolder$$ViewBinder<T extends LiveAssistantProRvAdap.AssistantStoreHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_assistant_store_pro_img, "field 'ivAssistantStoreProImg'");
        target.ivAssistantStoreProImg = finder.castView(view, R.id.iv_assistant_store_pro_img, "field 'ivAssistantStoreProImg'");
        view = finder.findRequiredView(source, R.id.tv_assistant_store_pro_name, "field 'tvAssistantStoreProName'");
        target.tvAssistantStoreProName = finder.castView(view, R.id.tv_assistant_store_pro_name, "field 'tvAssistantStoreProName'");
        view = finder.findRequiredView(source, R.id.tv_assistant_store_pro_price, "field 'tvAssistantStoreProPrice'");
        target.tvAssistantStoreProPrice = finder.castView(view, R.id.tv_assistant_store_pro_price, "field 'tvAssistantStoreProPrice'");
        view = finder.findRequiredView(source, R.id.tv_assistant_store_pro_price_old, "field 'tvAssistantStoreProPriceOld'");
        target.tvAssistantStoreProPriceOld = finder.castView(view, R.id.tv_assistant_store_pro_price_old, "field 'tvAssistantStoreProPriceOld'");
        view = finder.findRequiredView(source, R.id.tv_assistant_store_pro_quantity, "field 'tvAssistantStoreProQuantity'");
        target.tvAssistantStoreProQuantity = finder.castView(view, R.id.tv_assistant_store_pro_quantity, "field 'tvAssistantStoreProQuantity'");
        // The three buttons are TextView fields; on each bind the adapter sets their click
        // listeners, and for the show button also its enabled state and text.
        view = finder.findRequiredView(source, R.id.btn_tv_assistant_store_show, "field 'btnTvAssistantStoreShow'");
        target.btnTvAssistantStoreShow = finder.castView(view, R.id.btn_tv_assistant_store_show, "field 'btnTvAssistantStoreShow'");
        view = finder.findRequiredView(source, R.id.btn_tv_assistant_store_set_price, "field 'btnTvAssistantStoreSetPrice'");
        target.btnTvAssistantStoreSetPrice = finder.castView(view, R.id.btn_tv_assistant_store_set_price, "field 'btnTvAssistantStoreSetPrice'");
        view = finder.findRequiredView(source, R.id.btn_tv_assistant_store_set_quantity, "field 'btnTvAssistantStoreSetQuantity'");
        target.btnTvAssistantStoreSetQuantity = finder.castView(view, R.id.btn_tv_assistant_store_set_quantity, "field 'btnTvAssistantStoreSetQuantity'");
    }

    /**
     * Nulls exactly the eight fields bind set; nothing else in the holder is changed.
     */
    @Override
    public void unbind(T target) {
        target.ivAssistantStoreProImg = null;
        target.tvAssistantStoreProName = null;
        target.tvAssistantStoreProPrice = null;
        target.tvAssistantStoreProPriceOld = null;
        target.tvAssistantStoreProQuantity = null;
        target.btnTvAssistantStoreShow = null;
        target.btnTvAssistantStoreSetPrice = null;
        target.btnTvAssistantStoreSetQuantity = null;
    }
}
