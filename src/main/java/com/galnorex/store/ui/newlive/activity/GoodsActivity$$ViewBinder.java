/*
 * ButterKnife binder for GoodsActivity: bind finds the required pager view by id in the source and
 * stores it in vpLiveMain, and unbind clears that field.
 */
package com.galnorex.store.ui.newlive.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.store.R;

public class GoodsActivity$$ViewBinder<T extends GoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_live_main, "field 'vpLiveMain'");
    target.vpLiveMain = finder.castView(view, R.id.vp_live_main, "field 'vpLiveMain'");
  }

  @Override
  public void unbind(T target) {
    target.vpLiveMain = null;
  }
}
