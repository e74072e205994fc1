package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * A field the buyer fills in when ordering (field_type text, number, email, id_no or date);
 * editContent holds what was entered.
 */
public class OpenGroupBuyingCustomFieldListVo implements Serializable {
    private String field_name;
    private String field_type;
    private String editContent;

    public String getField_name() {
        return field_name;
    }

    public String getField_type() {
        return field_type;
    }

    public String getEditContent() {
        return editContent;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }
}
