package com.galnorex.store.ui.newlive.entity;

/**
 * A user as the live-shop server sends it: in IM tips and lottery winner lists (avatar, nickname,
 * the winner's code) and in the checkout's user block (point_balance, a number as text).
 */
public class UserBean {
    private String avatar;
    private String nickname;
    private String code;
    private String point_balance;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCode() {
        return code;
    }

    public String getPoint_balance() {
        return point_balance;
    }
}
