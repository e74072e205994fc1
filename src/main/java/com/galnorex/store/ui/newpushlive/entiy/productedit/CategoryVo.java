/*
 * Carries one category record as nineteen String fields behind plain getters and setters, with no
 * logic, defaults or validation. Every value is stored as text, including ids, sort order, level,
 * path and status flags. A numeric comparison or sort therefore needs parsing by the caller, and
 * it fails on null or non-numeric text. ParentCategoryVo declares the same fields but is an
 * unrelated type, so neither can be assigned to the other.
 */
package com.galnorex.store.ui.newpushlive.entiy.productedit;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or retyping a field changes it, and stored instances of the old shape no longer
 * deserialize.
 */
public class CategoryVo implements Serializable {

    /**
     * All fields are null until set. No constructor is declared, so only the implicit no-argument
     * one exists and an instance is filled entirely through setters.
     */
    private String cat_id;
    private String cat_name;
    private String cat_desc;
    private String cat_fid;
    private String cat_pic;
    private String cat_pc_pic;
    private String cat_wap_banner;
    private String cat_indiana_pic;
    private String cat_indiana_adver;
    private String cat_status;
    private String wx_cat_status;
    private String cat_sort;
    private String cat_path;
    private String cat_level;
    private String filter_attr;
    private String tag_str;
    private String cat_parent_status;
    private String ad_image;
    private String ad_url;



    /**
     * Getter and setter names follow the field names exactly, underscores included, so
     * bean-property tooling sees properties such as cat_id. Renaming a field or an accessor
     * changes that property name.
     */
    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCat_desc() {
        return cat_desc;
    }

    public void setCat_desc(String cat_desc) {
        this.cat_desc = cat_desc;
    }

    public String getCat_fid() {
        return cat_fid;
    }

    public void setCat_fid(String cat_fid) {
        this.cat_fid = cat_fid;
    }

    public String getCat_pic() {
        return cat_pic;
    }

    public void setCat_pic(String cat_pic) {
        this.cat_pic = cat_pic;
    }

    public String getCat_pc_pic() {
        return cat_pc_pic;
    }

    public void setCat_pc_pic(String cat_pc_pic) {
        this.cat_pc_pic = cat_pc_pic;
    }

    public String getCat_wap_banner() {
        return cat_wap_banner;
    }

    public void setCat_wap_banner(String cat_wap_banner) {
        this.cat_wap_banner = cat_wap_banner;
    }

    public String getCat_indiana_pic() {
        return cat_indiana_pic;
    }

    public void setCat_indiana_pic(String cat_indiana_pic) {
        this.cat_indiana_pic = cat_indiana_pic;
    }

    public String getCat_indiana_adver() {
        return cat_indiana_adver;
    }

    public void setCat_indiana_adver(String cat_indiana_adver) {
        this.cat_indiana_adver = cat_indiana_adver;
    }

    public String getCat_status() {
        return cat_status;
    }

    public void setCat_status(String cat_status) {
        this.cat_status = cat_status;
    }

    public String getWx_cat_status() {
        return wx_cat_status;
    }

    public void setWx_cat_status(String wx_cat_status) {
        this.wx_cat_status = wx_cat_status;
    }

    /**
     * Returns the text as stored, and string order differs from numeric order: "10" sorts before
     * "9" lexically, so parse the value before ordering numerically.
     */
    public String getCat_sort() {
        return cat_sort;
    }

    public void setCat_sort(String cat_sort) {
        this.cat_sort = cat_sort;
    }

    public String getCat_path() {
        return cat_path;
    }

    public void setCat_path(String cat_path) {
        this.cat_path = cat_path;
    }

    public String getCat_level() {
        return cat_level;
    }

    public void setCat_level(String cat_level) {
        this.cat_level = cat_level;
    }

    public String getFilter_attr() {
        return filter_attr;
    }

    public void setFilter_attr(String filter_attr) {
        this.filter_attr = filter_attr;
    }

    public String getTag_str() {
        return tag_str;
    }

    public void setTag_str(String tag_str) {
        this.tag_str = tag_str;
    }

    public String getCat_parent_status() {
        return cat_parent_status;
    }

    public void setCat_parent_status(String cat_parent_status) {
        this.cat_parent_status = cat_parent_status;
    }

    public String getAd_image() {
        return ad_image;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }
}
