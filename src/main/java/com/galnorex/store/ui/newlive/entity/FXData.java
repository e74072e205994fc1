package com.galnorex.store.ui.newlive.entity;

/**
 * Distribution prompt of a product. is_fx "1" shows it; type (SUPPLIER, FX or OTHER) and url
 * decide where its button leads.
 */
public class FXData {
    private String is_fx;
    private String avatar;
    private String msg;
    private String button;
    private String type;
    private String url;

    public String getIs_fx() {
        return is_fx;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMsg() {
        return msg;
    }

    public String getButton() {
        return button;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
