/*
 * Binds the four text views of a coupon statistics row (name, face value, received count, used
 * count) by id into the FiestHolder, and nulls them again on unbind. The FiestHolder constructor
 * triggers bind for each created row. Every id is required, so a layout missing one fails at that
 * point with the quoted field description.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.store.R;

public class LiveDataCouponRvAdap$FiestHolder$$ViewBinder<T extends LiveDataCouponRvAdap.FiestHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'");
    view = finder.findRequiredView(source, R.id.tv_coupon_facemoney, "field 'tvCouponFacemoney'");
    target.tvCouponFacemoney = finder.castView(view, R.id.tv_coupon_facemoney, "field 'tvCouponFacemoney'");
    view = finder.findRequiredView(source, R.id.tv_coupon_get, "field 'tvCouponGet'");
    target.tvCouponGet = finder.castView(view, R.id.tv_coupon_get, "field 'tvCouponGet'");
    view = finder.findRequiredView(source, R.id.tv_coupon_use, "field 'tvCouponUse'");
    target.tvCouponUse = finder.castView(view, R.id.tv_coupon_use, "field 'tvCouponUse'");
  }

  @Override
  public void unbind(T target) {
    target.tvCouponName = null;
    target.tvCouponFacemoney = null;
    target.tvCouponGet = null;
    target.tvCouponUse = null;
  }
}
