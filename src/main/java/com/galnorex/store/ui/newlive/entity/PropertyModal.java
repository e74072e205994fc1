/*
 * A read-only holder for one property value, where vid is the id that SKU property strings pair
 * with a pid.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * One value of a product property.
 */
public class PropertyModal implements Serializable {
    private String vid;
    private String value;

    public String getVid() {
        return vid;
    }

    public String getValue() {
        return value;
    }
}
