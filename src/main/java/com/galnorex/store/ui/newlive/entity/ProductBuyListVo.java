/*
 * Holds one page of purchase records: the order entries plus count, maximum-page and next-page
 * values, each kept as a string exactly as set.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;
import java.util.List;

public class ProductBuyListVo implements Serializable {
    private List<ProductBuyListOrderVo> order_list;
    /**
     * The paging numbers are text, so a caller must parse count, max_page and next_page before
     * comparing them or doing arithmetic, and expect null when a value was never set.
     */
    private String count;
    private String max_page;
    private String next_page;

    public List<ProductBuyListOrderVo> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<ProductBuyListOrderVo> order_list) {
        this.order_list = order_list;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMax_page() {
        return max_page;
    }

    public void setMax_page(String max_page) {
        this.max_page = max_page;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }
}
