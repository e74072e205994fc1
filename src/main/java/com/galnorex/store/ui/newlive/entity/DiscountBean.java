/*
 * Pairs a discount name with its amount text. Both are set by the only constructor and can be
 * replaced through setters, and the class is not Serializable.
 */
package com.galnorex.store.ui.newlive.entity;

public class DiscountBean {
    private String disName;
    private String disCount;

    public DiscountBean(String disName, String disCount) {
        this.disName = disName;
        this.disCount = disCount;
    }

    public String getDisName() {
        return disName;
    }

    public void setDisName(String disName) {
        this.disName = disName;
    }

    public String getDisCount() {
        return disCount;
    }

    public void setDisCount(String disCount) {
        this.disCount = disCount;
    }
}
