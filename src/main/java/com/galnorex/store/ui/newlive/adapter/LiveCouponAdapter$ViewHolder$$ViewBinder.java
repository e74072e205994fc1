/*
 * Binds a coupon row. It finds six views by resource id, casts each to its holder field's type and
 * assigns it, failing with the quoted field name when a view is missing. unbind sets all six
 * fields back to null.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.store.R;

public class LiveCouponAdapter$ViewHolder$$ViewBinder<T extends LiveCouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_live_coupon_money, "field 'tv_live_coupon_money'");
    target.tv_live_coupon_money = finder.castView(view, R.id.tv_live_coupon_money, "field 'tv_live_coupon_money'");
    // The message quotes the Java field name, which is spelled differently from the id for the
    // name, limit-money and limit-time views.
    view = finder.findRequiredView(source, R.id.tv_live_coupon_name, "field 'tvLiveCouponName'");
    target.tvLiveCouponName = finder.castView(view, R.id.tv_live_coupon_name, "field 'tvLiveCouponName'");
    view = finder.findRequiredView(source, R.id.tv_live_coupon_limit_money, "field 'tvLiveCouponLimitMoney'");
    target.tvLiveCouponLimitMoney = finder.castView(view, R.id.tv_live_coupon_limit_money, "field 'tvLiveCouponLimitMoney'");
    view = finder.findRequiredView(source, R.id.tv_live_coupon_limit_time, "field 'tvLiveCouponLimitTime'");
    target.tvLiveCouponLimitTime = finder.castView(view, R.id.tv_live_coupon_limit_time, "field 'tvLiveCouponLimitTime'");
    // castView yields the field's declared type, here a LinearLayout, so this id must stay on a
    // view of that type in the row layout.
    view = finder.findRequiredView(source, R.id.tv_live_coupon_receive, "field 'tv_live_coupon_receive'");
    target.tv_live_coupon_receive = finder.castView(view, R.id.tv_live_coupon_receive, "field 'tv_live_coupon_receive'");
    view = finder.findRequiredView(source, R.id.tv_live_coupon_receive2, "field 'tv_live_coupon_receive2'");
    target.tv_live_coupon_receive2 = finder.castView(view, R.id.tv_live_coupon_receive2, "field 'tv_live_coupon_receive2'");
  }

  @Override
  public void unbind(T target) {
    target.tv_live_coupon_money = null;
    target.tvLiveCouponName = null;
    target.tvLiveCouponLimitMoney = null;
    target.tvLiveCouponLimitTime = null;
    target.tv_live_coupon_receive = null;
    target.tv_live_coupon_receive2 = null;
  }
}
