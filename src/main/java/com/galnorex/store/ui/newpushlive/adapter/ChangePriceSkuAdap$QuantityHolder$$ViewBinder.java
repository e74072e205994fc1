/*
 * Wires the three views of a quantity row into a QuantityHolder, one id per field.
 * findRequiredView looks the id up in the source view, and castView converts the result to the
 * field's type; the quoted field name goes into the error when a view is missing or has the wrong
 * type.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.store.R;

public class ChangePriceSkuAdap$QuantityHolder$$ViewBinder<T extends ChangePriceSkuAdap.QuantityHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_change_quantity_sku_name, "field 'tvChangeQuantitySkuName'");
    target.tvChangeQuantitySkuName = finder.castView(view, R.id.tv_change_quantity_sku_name, "field 'tvChangeQuantitySkuName'");
    view = finder.findRequiredView(source, R.id.tv_change_quantity_sku_quantity, "field 'tvChangeQuantitySkuQuantity'");
    target.tvChangeQuantitySkuQuantity = finder.castView(view, R.id.tv_change_quantity_sku_quantity, "field 'tvChangeQuantitySkuQuantity'");
    view = finder.findRequiredView(source, R.id.et_change_quantity_sku_sale, "field 'etChangeQuantitySkuSale'");
    target.etChangeQuantitySkuSale = finder.castView(view, R.id.et_change_quantity_sku_sale, "field 'etChangeQuantitySkuSale'");
  }

  /**
   * Clears exactly the three fields set in bind, so a detached holder keeps no view references.
   */
  @Override
  public void unbind(T target) {
    target.tvChangeQuantitySkuName = null;
    target.tvChangeQuantitySkuQuantity = null;
    target.etChangeQuantitySkuSale = null;
  }
}
