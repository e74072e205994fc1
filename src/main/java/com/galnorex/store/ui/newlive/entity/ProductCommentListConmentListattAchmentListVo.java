package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * One picture attached to a comment.
 */
public class ProductCommentListConmentListattAchmentListVo implements Serializable {
    private String file;

    public String getFile() {
        return file;
    }
}
