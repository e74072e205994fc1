/*
 * Connects the shopping cart activity to its layout. bind looks up each view by resource id, casts
 * it to the type of the matching activity field, and assigns it. It also attaches a click listener
 * to four of those views, and every one of them forwards to the activity's single onViewClicked
 * handler. unbind clears the same seventeen fields. These fields stay null until bind has run, so
 * no code may read them before that.
 */
package com.galnorex.store.ui.newlive.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.xrecyclerview.MyRecyclerView;

/**
 * The generic bound lets this one binder fill the package-visible fields of ShoppingCartActivity
 * or of any subclass of it.
 */
public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views. findRequiredView fails with the quoted description
   * when an id is absent from the layout, so every view listed here must exist in it. The
   * description names the field, or the field and the method, to make that failure message
   * readable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_title_text, "field 'webviewTitleText'");
    target.webviewTitleText = finder.castView(view, R.id.webview_title_text, "field 'webviewTitleText'");
    view = finder.findRequiredView(source, R.id.activity_shopping_card_dpmc, "field 'activityShoppingCardDpmc'");
    target.activityShoppingCardDpmc = finder.castView(view, R.id.activity_shopping_card_dpmc, "field 'activityShoppingCardDpmc'");
    view = finder.findRequiredView(source, R.id.btn_change_store, "field 'btnChangeStore'");
    target.btnChangeStore = finder.castView(view, R.id.btn_change_store, "field 'btnChangeStore'");
    // This description mentions 'onViewClicked' because this view gets a click listener as well as
    // a field assignment.
    view = finder.findRequiredView(source, R.id.activity_shopping_card_edit, "field 'activityShoppingCardEdit' and method 'onViewClicked'");
    target.activityShoppingCardEdit = finder.castView(view, R.id.activity_shopping_card_edit, "field 'activityShoppingCardEdit'");
    // The anonymous listener captures the final target. DebouncingOnClickListener swallows
    // repeated clicks that arrive in quick succession, so a double tap on the edit text does not
    // toggle edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_shopping_card_listView, "field 'activityShoppingCardListView'");
    target.activityShoppingCardListView = finder.castView(view, R.id.activity_shopping_card_listView, "field 'activityShoppingCardListView'");
    view = finder.findRequiredView(source, R.id.tv_other_store, "field 'tvOtherStore'");
    target.tvOtherStore = finder.castView(view, R.id.tv_other_store, "field 'tvOtherStore'");
    view = finder.findRequiredView(source, R.id.lv_shopping_cart_other_store, "field 'rvShoppingCartOtherStore'");
    target.rvShoppingCartOtherStore = finder.castView(view, R.id.lv_shopping_cart_other_store, "field 'rvShoppingCartOtherStore'");
    view = finder.findRequiredView(source, R.id.tv_cant_buy, "field 'tvCantBuy'");
    target.tvCantBuy = finder.castView(view, R.id.tv_cant_buy, "field 'tvCantBuy'");
    view = finder.findRequiredView(source, R.id.lv_shopping_cart_unable, "field 'rvShoppingCartUnable'");
    target.rvShoppingCartUnable = finder.castView(view, R.id.lv_shopping_cart_unable, "field 'rvShoppingCartUnable'");
    view = finder.findRequiredView(source, R.id.view_shop_cart_has, "field 'viewShopCartHas'");
    target.viewShopCartHas = finder.castView(view, R.id.view_shop_cart_has, "field 'viewShopCartHas'");
    // The empty-cart button shares the same handler as the other clickable views. The activity
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.view_shop_cart_null_gogogo, "field 'viewShopCartNullGogogo' and method 'onViewClicked'");
    target.viewShopCartNullGogogo = finder.castView(view, R.id.view_shop_cart_null_gogogo, "field 'viewShopCartNullGogogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.view_shop_cart_null, "field 'viewShopCartNull'");
    target.viewShopCartNull = finder.castView(view, R.id.view_shop_cart_null, "field 'viewShopCartNull'");
    // The select-all icon also routes to onViewClicked, which dispatches it to checkAll.
    view = finder.findRequiredView(source, R.id.activity_shopping_card_bottom_check, "field 'activityShoppingCardBottomCheck' and method 'onViewClicked'");
    target.activityShoppingCardBottomCheck = finder.castView(view, R.id.activity_shopping_card_bottom_check, "field 'activityShoppingCardBottomCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quanxuan, "field 'tvQuanxuan'");
    target.tvQuanxuan = finder.castView(view, R.id.tv_quanxuan, "field 'tvQuanxuan'");
    view = finder.findRequiredView(source, R.id.activity_shopping_card_totalPrice, "field 'activityShoppingCardTotalPrice'");
    target.activityShoppingCardTotalPrice = finder.castView(view, R.id.activity_shopping_card_totalPrice, "field 'activityShoppingCardTotalPrice'");
    // The bottom button routes to onViewClicked as well. There it either pays or deletes,
    // depending on edit mode.
    view = finder.findRequiredView(source, R.id.activity_shopping_card_bottom_submitOrDel, "field 'activityShoppingCardBottomSubmitOrDel' and method 'onViewClicked'");
    target.activityShoppingCardBottomSubmitOrDel = finder.castView(view, R.id.activity_shopping_card_bottom_submitOrDel, "field 'activityShoppingCardBottomSubmitOrDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_shopping_card_bottom, "field 'activityShoppingCardBottom'");
    target.activityShoppingCardBottom = finder.castView(view, R.id.activity_shopping_card_bottom, "field 'activityShoppingCardBottom'");
  }

  /**
   * Nulls exactly the fields that bind filled. The click listeners are not removed here and stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.webviewTitleText = null;
    target.activityShoppingCardDpmc = null;
    target.btnChangeStore = null;
    target.activityShoppingCardEdit = null;
    target.activityShoppingCardListView = null;
    target.tvOtherStore = null;
    target.rvShoppingCartOtherStore = null;
    target.tvCantBuy = null;
    target.rvShoppingCartUnable = null;
    target.viewShopCartHas = null;
    target.viewShopCartNullGogogo = null;
    target.viewShopCartNull = null;
    target.activityShoppingCardBottomCheck = null;
    target.tvQuanxuan = null;
    target.activityShoppingCardTotalPrice = null;
    target.activityShoppingCardBottomSubmitOrDel = null;
    target.activityShoppingCardBottom = null;
  }
}
