/*
 * Three text fields with getters and no setters, so code outside the class cannot change the
 * values after parsing.
 */
package com.galnorex.store.ui.newpushlive.entiy.live;

/**
 * The anchor's card in getAssistantInfo's reply.
 */
public class AnchorBean {

    private String avatar;
    private String nickname;
    private String anchorintro;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAnchorintro() {
        return anchorintro;
    }
}
