/*
 * Holds a page of live products with its total as text, a next-page flag, an anchor team type and
 * an exit_top flag. Products can arrive in either of two lists, product_list or list, which are
 * filled and read separately.
 */
package com.galnorex.store.ui.newpushlive.entiy.live;

import java.util.List;

public class LiveProList {

    private int anchor_team_type;
    private boolean exit_top;
    /**
     * The total is text, so parse it before comparing it with list sizes.
     */
    private String total;
    private boolean next_page;
    private List<ProLive> product_list;
    private List<ProLive> list;

    public int getAnchor_team_type() {
        return anchor_team_type;
    }

    public void setAnchor_team_type(int anchor_team_type) {
        this.anchor_team_type = anchor_team_type;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }


    public List<ProLive> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ProLive> product_list) {
        this.product_list = product_list;
    }

    public boolean isNext_page() {
        return next_page;
    }

    public void setNext_page(boolean next_page) {
        this.next_page = next_page;
    }

    public boolean isExit_top() {
        return exit_top;
    }

    public void setExit_top(boolean exit_top) {
        this.exit_top = exit_top;
    }

    public List<ProLive> getList() {
        return list;
    }

    public void setList(List<ProLive> list) {
        this.list = list;
    }

}
