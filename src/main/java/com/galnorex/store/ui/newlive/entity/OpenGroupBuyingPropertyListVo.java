package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One property of a product (e.g. colour) with the values it offers.
 */
public class OpenGroupBuyingPropertyListVo implements Serializable {
    private String pid;
    private String name;
    private List<PropertyModal> values;

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public List<PropertyModal> getValues() {
        return values;
    }
}
