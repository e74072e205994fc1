/*
 * Carries a store's details for a product page: its identity (store_id, name, logo), contact and
 * count values, three live_code texts and several show flags. Each getter and setter works on its
 * own field alone, and the class implements Serializable. Unlike the other product-detail beans
 * here, two of its flags are ints.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

public class ProductDetailsStoreVo implements Serializable {
    private String store_id;
    private String name;
    private String logo;

    public int getContact_show() {
        return contact_show;
    }

    public void setContact_show(int contact_show) {
        this.contact_show = contact_show;
    }

    public int getSubstore_show() {
        return substore_show;
    }

    public void setSubstore_show(int substore_show) {
        this.substore_show = substore_show;
    }

    /**
     * contact_show and substore_show are primitive ints, so they read 0 before any setter runs and
     * can never be null, while the String fields around them start null; a caller cannot tell an
     * explicit 0 from an unset value.
     */
    private int contact_show;
    private int substore_show;


    public String getOpen_good_show() {
        return open_good_show;
    }

    public void setOpen_good_show(String open_good_show) {
        this.open_good_show = open_good_show;
    }

    /**
     * A String, even though the two show flags above are ints, so it must be compared as text
     * rather than as a number.
     */
    private String open_good_show;

    public String getLive_code_title() {
        return live_code_title;
    }

    public void setLive_code_title(String live_code_title) {
        this.live_code_title = live_code_title;
    }

    public String getLive_code_description() {
        return live_code_description;
    }

    public void setLive_code_description(String live_code_description) {
        this.live_code_description = live_code_description;
    }

    public String getLive_code_logo() {
        return live_code_logo;
    }

    public void setLive_code_logo(String live_code_logo) {
        this.live_code_logo = live_code_logo;
    }

    private String live_code_title;
    private String live_code_description;
    private String live_code_logo;


    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    private String tel;

    public String getPhysical_count() {
        return physical_count;
    }

    public void setPhysical_count(String physical_count) {
        this.physical_count = physical_count;
    }

    /**
     * A count held as text; parse it before doing arithmetic, and expect null when it is unset.
     */
    private String physical_count;

    public String getApprove() {
        return approve;
    }

    public void setApprove(String approve) {
        this.approve = approve;
    }

    private String approve;

    public String getWxpay() {
        return wxpay;
    }

    public void setWxpay(String wxpay) {
        this.wxpay = wxpay;
    }

    private String wxpay;


}
