/*
 * Holds one product comment as Gson reads it, with getters only. Gson leaves the picture list null
 * if the reply omits it, so check it before iterating.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One product comment: author, date, score (1 to 5 as text), text and attached pictures.
 */
public class ProductCommentListConmentListVo implements Serializable {
    private String avatar;
    private String nickname;
    private String date;
    /**
     * Holds the score as text. Parse it before comparing, for example "4" to 4.
     */
    private String score;
    private String content;
    /**
     * Each element holds one picture's file path or URL in its file field.
     */
    private List<ProductCommentListConmentListattAchmentListVo> attachment_list;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDate() {
        return date;
    }

    public String getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public List<ProductCommentListConmentListattAchmentListVo> getAttachment_list() {
        return attachment_list;
    }
}
