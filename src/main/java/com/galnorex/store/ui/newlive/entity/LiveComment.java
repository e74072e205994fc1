package com.galnorex.store.ui.newlive.entity;

/**
 * One row of a live room's chat: the sender's avatar URL (may be empty), the sender's name and
 * the message text.
 */
public class LiveComment {
    private String faceUrl;
    private String sender;
    private String msg;

    public LiveComment(String faceUrl, String sender, String msg) {
        this.faceUrl = faceUrl;
        this.sender = sender;
        this.msg = msg;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getSender() {
        return sender;
    }

    public String getMsg() {
        return msg;
    }
}
