package com.galnorex.store.ui.newpushlive.entiy.live;

/**
 * One live of the anchor back end, as getLiveList, addLive, getStartLive and startLive return it.
 * status: 0 not started, 1 on air or interrupted, 2 ended. start_time reads "yyyy-MM-dd HH:mm".
 * identifier and sign are the IM user id and its UserSig; msg is the server's note on addLive.
 */
public class LiveDetailBean {

    private String id;
    private String anchor_id;
    private int status;
    private String title;
    private String avatar;
    private String nickname;
    private String start_time;
    private String cover_img;
    private String push_url;
    private String identifier;
    private String sign;
    private String live_room_announcement;
    private String msg;

    public String getId() {
        return id;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public int getStatus() {
        return status;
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

    public String getStart_time() {
        return start_time;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getPush_url() {
        return push_url;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getSign() {
        return sign;
    }

    public String getLive_room_announcement() {
        return live_room_announcement;
    }

    public String getMsg() {
        return msg;
    }
}
