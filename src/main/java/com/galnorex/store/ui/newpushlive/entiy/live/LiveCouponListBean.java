/*
 * Holds one page of coupons, with a flag (false by default) that tells whether a further page
 * exists; ILiveCoupon.onSuccess delivers it.
 */
package com.galnorex.store.ui.newpushlive.entiy.live;

import java.util.List;

public class LiveCouponListBean {

    private boolean next_page = false;
    private List<LiveCoupon> list;

    public boolean isNext_page() {
        return next_page;
    }

    public void setNext_page(boolean next_page) {
        this.next_page = next_page;
    }

    public List<LiveCoupon> getList() {
        return list;
    }

    public void setList(List<LiveCoupon> list) {
        this.list = list;
    }


}
