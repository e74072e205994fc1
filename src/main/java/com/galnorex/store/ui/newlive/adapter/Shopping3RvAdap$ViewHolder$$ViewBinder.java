/*
 * Connects the views of one shopping-cart row layout to the fields of Shopping3RvAdap.ViewHolder,
 * and disconnects them again. ButterKnife.bind in the holder's constructor finds this binder
 * through its class name, which is formed from the holder's nested name. The two must therefore
 * keep matching names and stay in the same package. bind fills each field from its layout id, and
 * unbind sets each of those fields back to null.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.store.R;

/**
 * T is bounded by the holder type so that each castView call can return the matching field type
 * without an explicit cast.
 */
public class Shopping3RvAdap$ViewHolder$$ViewBinder<T extends Shopping3RvAdap.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source view instead of returning null,
    // and the quoted text names the field in that failure. The same view variable is reused for
    // each lookup.
    view = finder.findRequiredView(source, R.id.adapter_shopping_cart_check, "field 'adapterShoppingCartCheck'");
    // Assigning from outside the holder works only because its fields are not private.
    target.adapterShoppingCartCheck = finder.castView(view, R.id.adapter_shopping_cart_check, "field 'adapterShoppingCartCheck'");
    view = finder.findRequiredView(source, R.id.adapter_shopping_cart_pic, "field 'adapterShoppingCartPic'");
    target.adapterShoppingCartPic = finder.castView(view, R.id.adapter_shopping_cart_pic, "field 'adapterShoppingCartPic'");
    view = finder.findRequiredView(source, R.id.tv_is_self, "field 'tv_is_self'");
    target.tv_is_self = finder.castView(view, R.id.tv_is_self, "field 'tv_is_self'");
    view = finder.findRequiredView(source, R.id.adapter_shopping_cart_name, "field 'adapterShoppingCartName'");
    target.adapterShoppingCartName = finder.castView(view, R.id.adapter_shopping_cart_name, "field 'adapterShoppingCartName'");
    view = finder.findRequiredView(source, R.id.tv_shopping_cart_property, "field 'tvShoppingCartProperty'");
    target.tvShoppingCartProperty = finder.castView(view, R.id.tv_shopping_cart_property, "field 'tvShoppingCartProperty'");
    view = finder.findRequiredView(source, R.id.adapter_shopping_cart_price, "field 'adapterShoppingCartPrice'");
    target.adapterShoppingCartPrice = finder.castView(view, R.id.adapter_shopping_cart_price, "field 'adapterShoppingCartPrice'");
    view = finder.findRequiredView(source, R.id.adapter_shopping_cart_quantity, "field 'adapterShoppingCartQuantity'");
    target.adapterShoppingCartQuantity = finder.castView(view, R.id.adapter_shopping_cart_quantity, "field 'adapterShoppingCartQuantity'");
    view = finder.findRequiredView(source, R.id.adapter_shopping_cart_quantity_edit_minus, "field 'adapterShoppingCartQuantityEditMinus'");
    target.adapterShoppingCartQuantityEditMinus = finder.castView(view, R.id.adapter_shopping_cart_quantity_edit_minus, "field 'adapterShoppingCartQuantityEditMinus'");
    view = finder.findRequiredView(source, R.id.adapter_shopping_cart_quantity_edit, "field 'adapterShoppingCartQuantityEdit'");
    target.adapterShoppingCartQuantityEdit = finder.castView(view, R.id.adapter_shopping_cart_quantity_edit, "field 'adapterShoppingCartQuantityEdit'");
    view = finder.findRequiredView(source, R.id.adapter_shopping_cart_quantity_edit_add, "field 'adapterShoppingCartQuantityEditAdd'");
    target.adapterShoppingCartQuantityEditAdd = finder.castView(view, R.id.adapter_shopping_cart_quantity_edit_add, "field 'adapterShoppingCartQuantityEditAdd'");
    // This is the last binding, so a missing id here or earlier aborts bind with the fields before
    // it already set.
    view = finder.findRequiredView(source, R.id.adapter_shopping_cart_quantity_lin, "field 'adapterShoppingCartQuantityLin'");
    target.adapterShoppingCartQuantityLin = finder.castView(view, R.id.adapter_shopping_cart_quantity_lin, "field 'adapterShoppingCartQuantityLin'");
  }

  /**
   * Clears the same eleven fields that bind sets; a field added to one method must be added to the
   * other.
   */
  @Override
  public void unbind(T target) {
    target.adapterShoppingCartCheck = null;
    target.adapterShoppingCartPic = null;
    target.tv_is_self = null;
    target.adapterShoppingCartName = null;
    target.tvShoppingCartProperty = null;
    target.adapterShoppingCartPrice = null;
    target.adapterShoppingCartQuantity = null;
    target.adapterShoppingCartQuantityEditMinus = null;
    target.adapterShoppingCartQuantityEdit = null;
    target.adapterShoppingCartQuantityEditAdd = null;
    target.adapterShoppingCartQuantityLin = null;
  }
}
