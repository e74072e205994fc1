package com.galnorex.store.bean;

/**
 * One row of a live room's chat: who wrote it, when, the text, the writer's avatar and the side
 * it is shown on.
 */
public class TextChatMsg {

    public enum Aligment {
        LEFT
    }

    private String name;
    private String time;
    private String msg;
    private String avatar;
    private Aligment aligment;

    public TextChatMsg(String name, String time, String msg, String avatar, Aligment aligment) {
        this.name = name;
        this.time = time;
        this.msg = msg;
        this.avatar = avatar;
        this.aligment = aligment;
    }

    public String getMsg() {
        return msg;
    }

    public String getAvatar() {
        return avatar;
    }
}
