/*
 * Connects the four views of a WholesaleRvAdap item row to the matching fields of its ViewHolder
 * for ButterKnife, and clears them again.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.store.R;

/**
 * RecyclerView.Adapter中使用ButterKnife
 */
public class WholesaleRvAdap$ViewHolder$$ViewBinder<T extends WholesaleRvAdap.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is looked up by resource id in source as a required view, so a layout lacking one
     * of the ids fails here with the quoted field name in the error. castView then converts the
     * view to the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        ((T) target).ivWholeImg = finder.castView((View) finder.findRequiredView(source, R.id.iv_whole_img, "field 'ivWholeImg'"), R.id.iv_whole_img, "field 'ivWholeImg'");

        ((T) target).tvWholeProName = finder.castView((View) finder.findRequiredView(source, R.id.tv_whole_pro_name, "field 'tvWholeProName'"), R.id.tv_whole_pro_name, "field 'tvWholeProName'");

        ((T) target).tvWholeProPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_whole_pro_price, "field 'tvWholeProPrice'"), R.id.tv_whole_pro_price, "field 'tvWholeProPrice'");

        ((T) target).tvWholeProPriceLine = finder.castView((View) finder.findRequiredView(source, R.id.tv_whole_pro_price_line, "field 'tvWholeProPriceLine'"), R.id.tv_whole_pro_price_line, "field 'tvWholeProPriceLine'");

    }

    /**
     * Drops all four view references so the holder no longer keeps the row's views.
     */
    @Override
    public void unbind(T target) {


        target.ivWholeImg = null;


        target.tvWholeProName = null;


        target.tvWholeProPrice = null;


        target.tvWholeProPriceLine = null;

    }
}
