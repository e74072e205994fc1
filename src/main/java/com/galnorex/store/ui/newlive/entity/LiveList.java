package com.galnorex.store.ui.newlive.entity;

import java.util.List;

/**
 * One page of the live list (get_live_list): the lives and whether another page follows.
 */
public class LiveList {
    private List<ListBean> list;
    private boolean next_page;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isNext_page() {
        return next_page;
    }

    /**
     * One live of the list. status: 0 not started yet, 1 live now, anything else ended.
     */
    public static class ListBean {
        private String id;
        private int status;
        private String cover_img;
        private String avatar;
        private String title;
        private String nickname;
        private String like_num;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLike_num() {
            return like_num;
        }
    }
}
