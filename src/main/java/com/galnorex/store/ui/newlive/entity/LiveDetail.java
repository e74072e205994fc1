package com.galnorex.store.ui.newlive.entity;

/**
 * A live as get_live_detail and get_live_info send it. status: "0" not started yet, "1" live,
 * anything else ended. start_time is "yyyy-MM-dd HH:mm:ss" or unix seconds. subscribe and
 * is_preparetips say whether the asking user follows the anchor and has booked the live (0 no).
 * view_num and like_num are whole numbers as text.
 */
public class LiveDetail {
    private String status;
    private String cover_img;
    private String description;
    private String start_time;
    private String title;
    private String avatar;
    private String nickname;
    private String anchorintro;
    private String anchor_id;
    private int subscribe;
    private int is_preparetips;
    private String group_id;
    private String live_url;
    private PullUrlArr pull_url_arr;
    private String live_room_announcement;
    private String view_num;
    private String like_num;

    public String getStatus() {
        return status;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getDescription() {
        return description;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAnchorintro() {
        return anchorintro;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public int getIs_preparetips() {
        return is_preparetips;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getLive_url() {
        return live_url;
    }

    public PullUrlArr getPull_url_arr() {
        return pull_url_arr;
    }

    public String getLive_room_announcement() {
        return live_room_announcement;
    }

    public String getView_num() {
        return view_num;
    }

    public String getLike_num() {
        return like_num;
    }

    /**
     * The addresses a viewer pulls the stream from.
     */
    public static class PullUrlArr {
        private String flv_url;

        public String getFlv_url() {
            return flv_url;
        }
    }
}
