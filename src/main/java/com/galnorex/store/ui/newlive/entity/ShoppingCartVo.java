package com.galnorex.store.ui.newlive.entity;

import java.util.List;

/**
 * The user's cart: lines of the current store, lines of other stores and lines that can no longer
 * be bought.
 */
public class ShoppingCartVo {
    private String store_name;
    private List<ShoppingCartListVo> cart_list;
    private List<ShoppingCartListVo> now_physical_product_list;
    private List<ShoppingCartListVo> other_physical_product_list;
    private List<ShoppingCartListVo> now_physical_unable_list;

    public String getStore_name() {
        return store_name;
    }

    public List<ShoppingCartListVo> getCart_list() {
        return cart_list;
    }

    public List<ShoppingCartListVo> getNow_physical_product_list() {
        return now_physical_product_list;
    }

    public List<ShoppingCartListVo> getOther_physical_product_list() {
        return other_physical_product_list;
    }

    public List<ShoppingCartListVo> getNow_physical_unable_list() {
        return now_physical_unable_list;
    }
}
