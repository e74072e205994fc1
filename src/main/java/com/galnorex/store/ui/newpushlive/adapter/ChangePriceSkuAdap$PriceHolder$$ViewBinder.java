/*
 * Wires the two views of a price row into a PriceHolder: findRequiredView looks each id up in the
 * source, and castView converts the result to the field's declared type, naming the field in any
 * failure message. unbind nulls both fields again, so the holder drops its view references.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.store.R;

public class ChangePriceSkuAdap$PriceHolder$$ViewBinder<T extends ChangePriceSkuAdap.PriceHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_change_price_sku_name, "field 'tvChangePriceSkuName'");
    target.tvChangePriceSkuName = finder.castView(view, R.id.tv_change_price_sku_name, "field 'tvChangePriceSkuName'");
    view = finder.findRequiredView(source, R.id.et_change_price_sku_price, "field 'etChangePriceSkuPrice'");
    target.etChangePriceSkuPrice = finder.castView(view, R.id.et_change_price_sku_price, "field 'etChangePriceSkuPrice'");
  }

  @Override
  public void unbind(T target) {
    target.tvChangePriceSkuName = null;
    target.etChangePriceSkuPrice = null;
  }
}
