package com.galnorex.store.ui.newlive.entity;

/**
 * Comment counts of a product: t1 bad, t2 neutral, t3 good, t4 with pictures.
 */
public class ProductDetailsCommentDataVo {
    private String t1;
    private String t2;
    private String t3;
    private String t4;

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }

    public String getT3() {
        return t3;
    }

    public String getT4() {
        return t4;
    }
}
