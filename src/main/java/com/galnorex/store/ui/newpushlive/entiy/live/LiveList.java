/*
 * Holds one page of live sessions as LiveDetailBean entries, together with a next-page flag for
 * paging and an announcement text; ILiveList.onSuccess delivers it.
 */
package com.galnorex.store.ui.newpushlive.entiy.live;

import java.util.List;

public class LiveList {

    private String live_manage_announcement;
    private boolean next_page;
    /**
     * This is null until set, so check it before iterating.
     */
    private List<LiveDetailBean> list;

    public String getLive_manage_announcement() {
        return live_manage_announcement;
    }

    public void setLive_manage_announcement(String live_manage_announcement) {
        this.live_manage_announcement = live_manage_announcement;
    }

    public boolean isNext_page() {
        return next_page;
    }

    public void setNext_page(boolean next_page) {
        this.next_page = next_page;
    }

    public List<LiveDetailBean> getList() {
        return list;
    }

    public void setList(List<LiveDetailBean> list) {
        this.list = list;
    }

}
