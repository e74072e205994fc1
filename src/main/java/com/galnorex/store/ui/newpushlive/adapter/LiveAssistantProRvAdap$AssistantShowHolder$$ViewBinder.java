/*
 * Copies each view of a show-row layout into the matching field of an AssistantShowHolder, and
 * later clears those fields again. ButterKnife.bind(this, itemView) in the holder's constructor
 * reaches bind, with source being the row's item view; unbind reverses it by setting every field
 * that bind filled back to null. Each lookup pairs a resource id with the field's name.
 * ButterKnife puts that quoted name into its error when the id is missing from the layout or the
 * view cannot be cast to the field's type. A renamed id or field must therefore be changed in all
 * three places of its pair.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.store.R;

/**
 * T may be AssistantShowHolder or a subclass; the holder's fields have package access, so this
 * class writes them directly.
 */
public class LiveAssistantProRvAdap$AssistantShowHolder$$ViewBinder<T extends LiveAssistantProRvAdap.AssistantShowHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup: each pair of lines finds the view, then casts
        // it to the type of the field it is stored in, ImageView or TextView.
        View view;
        view = finder.findRequiredView(source, R.id.iv_assistant_show_pro_img, "field 'ivAssistantShowProImg'");
        target.ivAssistantShowProImg = finder.castView(view, R.id.iv_assistant_show_pro_img, "field 'ivAssistantShowProImg'");
        view = finder.findRequiredView(source, R.id.tv_assistant_show_pro_sort, "field 'tvAssistantShowProSort'");
        target.tvAssistantShowProSort = finder.castView(view, R.id.tv_assistant_show_pro_sort, "field 'tvAssistantShowProSort'");
        view = finder.findRequiredView(source, R.id.tv_assistant_show_pro_status, "field 'tvAssistantShowProStatus'");
        target.tvAssistantShowProStatus = finder.castView(view, R.id.tv_assistant_show_pro_status, "field 'tvAssistantShowProStatus'");
        view = finder.findRequiredView(source, R.id.tv_assistant_show_pro_name, "field 'tvAssistantShowProName'");
        target.tvAssistantShowProName = finder.castView(view, R.id.tv_assistant_show_pro_name, "field 'tvAssistantShowProName'");
        view = finder.findRequiredView(source, R.id.tv_assistant_show_pro_intro_tag, "field 'tvAssistantShowProIntroTag'");
        target.tvAssistantShowProIntroTag = finder.castView(view, R.id.tv_assistant_show_pro_intro_tag, "field 'tvAssistantShowProIntroTag'");
        view = finder.findRequiredView(source, R.id.tv_assistant_show_pro_price, "field 'tvAssistantShowProPrice'");
        target.tvAssistantShowProPrice = finder.castView(view, R.id.tv_assistant_show_pro_price, "field 'tvAssistantShowProPrice'");
        view = finder.findRequiredView(source, R.id.tv_assistant_show_pro_price_old, "field 'tvAssistantShowProPriceOld'");
        target.tvAssistantShowProPriceOld = finder.castView(view, R.id.tv_assistant_show_pro_price_old, "field 'tvAssistantShowProPriceOld'");
        view = finder.findRequiredView(source, R.id.tv_assistant_show_pro_quantity, "field 'tvAssistantShowProQuantity'");
        target.tvAssistantShowProQuantity = finder.castView(view, R.id.tv_assistant_show_pro_quantity, "field 'tvAssistantShowProQuantity'");
        view = finder.findRequiredView(source, R.id.tv_assistant_show_pro_can_sale, "field 'tvAssistantShowProCanSale'");
        target.tvAssistantShowProCanSale = finder.castView(view, R.id.tv_assistant_show_pro_can_sale, "field 'tvAssistantShowProCanSale'");
        view = finder.findRequiredView(source, R.id.btn_assistant_show_pro_change_price, "field 'btnAssistantShowProChangePrice'");
        target.btnAssistantShowProChangePrice = finder.castView(view, R.id.btn_assistant_show_pro_change_price, "field 'btnAssistantShowProChangePrice'");
        view = finder.findRequiredView(source, R.id.btn_assistant_show_pro_change_can_sale, "field 'btnAssistantShowProChangeCanSale'");
        target.btnAssistantShowProChangeCanSale = finder.castView(view, R.id.btn_assistant_show_pro_change_can_sale, "field 'btnAssistantShowProChangeCanSale'");
        // This pair must stay in bind, because the holder's constructor reads this button's
        // background and text colors right after bind returns; without it that field is still null
        // there.
        view = finder.findRequiredView(source, R.id.btn_assistant_show_pro_start_intro, "field 'btnAssistantShowProStartIntro'");
        target.btnAssistantShowProStartIntro = finder.castView(view, R.id.btn_assistant_show_pro_start_intro, "field 'btnAssistantShowProStartIntro'");
        // The record, pin and hide buttons are TextView fields in the holder, so castView yields a
        // TextView for them as well; the quoted names keep the underscore spelling so error
        // messages name the real field.
        view = finder.findRequiredView(source, R.id.btn_assistant_show_pro_record, "field 'btn_assistant_show_pro_record'");
        target.btn_assistant_show_pro_record = finder.castView(view, R.id.btn_assistant_show_pro_record, "field 'btn_assistant_show_pro_record'");
        view = finder.findRequiredView(source, R.id.btn_assistant_show_pro_top, "field 'btn_assistant_show_pro_top'");
        target.btn_assistant_show_pro_top = finder.castView(view, R.id.btn_assistant_show_pro_top, "field 'btn_assistant_show_pro_top'");
        view = finder.findRequiredView(source, R.id.btn_assistant_show_pro_hide, "field 'btn_assistant_show_pro_hide'");
        target.btn_assistant_show_pro_hide = finder.castView(view, R.id.btn_assistant_show_pro_hide, "field 'btn_assistant_show_pro_hide'");
        // The adapter shows or hides this icon and the tag below according to the product's
        // recording status on every bind.
        view = finder.findRequiredView(source, R.id.iv_assistant_show_pro_tag_record, "field 'iv_assistant_show_pro_tag_record'");
        target.iv_assistant_show_pro_tag_record = finder.castView(view, R.id.iv_assistant_show_pro_tag_record, "field 'iv_assistant_show_pro_tag_record'");
        view = finder.findRequiredView(source, R.id.tv_assistant_show_pro_record_tag, "field 'tv_assistant_show_pro_record_tag'");
        target.tv_assistant_show_pro_record_tag = finder.castView(view, R.id.tv_assistant_show_pro_record_tag, "field 'tv_assistant_show_pro_record_tag'");
    }

    /**
     * Nulls the same seventeen fields that bind assigned, so the holder no longer refers to its
     * row's views; introBg and introColors are left alone because bind does not set them.
     */
    @Override
    public void unbind(T target) {
        target.ivAssistantShowProImg = null;
        target.tvAssistantShowProSort = null;
        target.tvAssistantShowProStatus = null;
        target.tvAssistantShowProName = null;
        target.tvAssistantShowProIntroTag = null;
        target.tvAssistantShowProPrice = null;
        target.tvAssistantShowProPriceOld = null;
        target.tvAssistantShowProQuantity = null;
        target.tvAssistantShowProCanSale = null;
        target.btnAssistantShowProChangePrice = null;
        target.btnAssistantShowProChangeCanSale = null;
        target.btnAssistantShowProStartIntro = null;
        target.btn_assistant_show_pro_record = null;
        target.btn_assistant_show_pro_top = null;
        target.btn_assistant_show_pro_hide = null;
        target.iv_assistant_show_pro_tag_record = null;
        target.tv_assistant_show_pro_record_tag = null;
    }
}
