package com.galnorex.store.ui.newlive.entity;

import java.util.List;

/**
 * Products of a live: get_live_pro fills list; get_live_link_pro fills products, one page of
 * them, with next_page "1" while another page follows.
 */
public class LivePro {
    private List<ProductListBean> list;
    private List<ProductListBean> products;
    private String next_page;

    public List<ProductListBean> getList() {
        return list;
    }

    public List<ProductListBean> getProducts() {
        return products;
    }

    public String getNext_page() {
        return next_page;
    }
}
