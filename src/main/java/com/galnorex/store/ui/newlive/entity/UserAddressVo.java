/*
 * Carries one delivery address as the server sends it. Every field has a getter, but only the
 * region codes and names, the street address and the coordinates have setters, so those are the
 * only fields code can change after loading. The class is Serializable, so the whole address can
 * be passed on by Java serialization.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

/**
 * A delivery address of the user. province, city and area hold region codes, the _txt fields
 * their names; lat and lng are text and may be empty. date and time carry the pickup date and
 * time of a self-pickup order.
 */
public class UserAddressVo implements Serializable {
    private String address_id;
    private String name;
    private String tel;
    /**
     * Region code. setProvince does not touch province_txt, and setting a code never updates its
     * name, so a caller changing a region must set both the code and its _txt field.
     */
    private String province;
    private String city;
    private String area;
    private String province_txt;
    private String city_txt;
    private String area_txt;
    /**
     * address has a setter but address_detail does not, so changing one leaves the other as it was
     * loaded.
     */
    private String address;
    private String address_detail;
    private String zipcode;
    /**
     * Kept as text and may be empty. Double.parseDouble would throw on an empty string, so check
     * before parsing.
     */
    private String lat;
    private String lng;
    /**
     * date and time have no setters, so they hold only what deserialization filled in.
     */
    private String date;
    private String time;

    public String getAddress_id() {
        return address_id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getProvince_txt() {
        return province_txt;
    }

    public void setProvince_txt(String province_txt) {
        this.province_txt = province_txt;
    }

    public String getCity_txt() {
        return city_txt;
    }

    public void setCity_txt(String city_txt) {
        this.city_txt = city_txt;
    }

    public String getArea_txt() {
        return area_txt;
    }

    public void setArea_txt(String area_txt) {
        this.area_txt = area_txt;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
