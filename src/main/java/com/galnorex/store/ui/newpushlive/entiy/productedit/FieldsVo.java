/*
 * Holds one field definition tied to a product as six String fields behind plain accessors with no
 * checks. It is the element type of the fields list in ProductEditMsgVo.
 */
package com.galnorex.store.ui.newpushlive.entiy.productedit;

import java.io.Serializable;

public class FieldsVo implements Serializable {

    private String pigcms_id;
    private String product_id;
    private String field_name;
    private String field_type;
    /**
     * multi_rows and required are kept as text, not booleans, so callers decide how to read them.
     * A null value means the setter was never called.
     */
    private String multi_rows;
    private String required;

    public String getPigcms_id() {
        return pigcms_id;
    }

    public void setPigcms_id(String pigcms_id) {
        this.pigcms_id = pigcms_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getField_name() {
        return field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public String getField_type() {
        return field_type;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public String getMulti_rows() {
        return multi_rows;
    }

    public void setMulti_rows(String multi_rows) {
        this.multi_rows = multi_rows;
    }

    public String getRequired() {
        return required;
    }

    public void setRequired(String required) {
        this.required = required;
    }
}
