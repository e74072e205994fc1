package com.galnorex.store.ui.newpushlive.entiy.live;

/**
 * An assistant of the store in getAssistantInfo's reply. ishavelive 1: already assigned to a live.
 */
public class AssistantBean {

    private String uid;
    private String nickname;
    private String avatar;
    private String phone;
    private int ishavelive;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public int getIshavelive() {
        return ishavelive;
    }
}
