/*
 * Describes one delivery or pickup option offered when paying an order, as parsed reply data with
 * a getter and setter for each field and no logic. It combines a validity flag and the delivery
 * type with the same-city delivery rules: a minimum amount, a default fee, scope and
 * beyond-distance charges, limits, weight fees and a list of custom fee tiers. It also holds a
 * location's name, phone, province, city and county, address, hours, logo, description, store id
 * and coordinates. Amounts and coordinates are strings, so callers parse them before use.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;
import java.util.List;

public class OrderPaySelffetchListVo implements Serializable {
    /**
     * Read as an int, so a missing value is 0, the invalid state by its comment; it is declared
     * with its accessors ahead of the other fields.
     */
    private int is_valid;//0无效，1有效，2国际化有效

    public int getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(int is_valid) {
        this.is_valid = is_valid;
    }

    private String type;//配送方式
    private String status_txt;//配送方式必传
    private String support_delivery_city;//支持配送城市
    /**
     * Amount and fee fields like this one are strings and are not checked against each other here.
     */
    private String delivery_min_amount;//起送金额
    /**
     * Spelled delivery_detault_fee in the field and both accessors, so any code using it must keep
     * that spelling.
     */
    private String delivery_detault_fee;//默认配送费
    /**
     * The scope type and scope value are separate strings with no link enforced between them.
     */
    private String delivery_scope_type;
    private String delivery_scope;
    /**
     * The beyond-distance space and fee, and the limit space and fee below, are stored in pairs as
     * separate strings.
     */
    private String delivery_beyond_space;
    private String delivery_beyond_fee;
    private String limit_space;
    private String limit_fee;
    private String amount_type;
    /**
     * Same name as DeliverFee's local_type field, and a string in both.
     */
    private String local_type;
    /**
     * Declared as Object, like weight_min_amount, localfeetype and weight_delivery_fee, so no type
     * is fixed here and a reader must check the runtime type before casting.
     */
    private Object o2opigcms_delivery_add;
    private Object weight_min_amount;
    private Object localfeetype;
    /**
     * weightdeliveryfee, a String, and weight_delivery_fee, an Object, are two distinct fields
     * that differ only by underscores.
     */
    private String weightdeliveryfee;
    private Object weight_delivery_fee;
    /**
     * An int defaulting to 0, separate from is_valid.
     */
    private int status;
    /**
     * Tiers of CustomDeliveryFeeBean, each pairing a consume amount with a fee. The field is null
     * until set, and the getter returns the list itself.
     */
    private List<CustomDeliveryFeeBean> custom_delivery_fee;
    private String pigcms_id;
    private String name;
    /**
     * The location contact and address fields from here to desc are plain display strings.
     */
    private String tel;
    private String province_txt;
    private String city_txt;
    private String county_txt;
    private String address;
    private String business_hours;
    private String logo;
    private String desc;
    /**
     * Separate from ConstantValues.StoreId, which PublicController updates; this value is only
     * what was set on the bean.
     */
    private String store_id;

    /**
     * Coordinates are strings named lon and lat, while getDeliverFee's parameters are named lng
     * and lat.
     */
    private String lon;
    private String lat;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }

    public String getSupport_delivery_city() {
        return support_delivery_city;
    }

    public void setSupport_delivery_city(String support_delivery_city) {
        this.support_delivery_city = support_delivery_city;
    }

    public String getDelivery_min_amount() {
        return delivery_min_amount;
    }

    public void setDelivery_min_amount(String delivery_min_amount) {
        this.delivery_min_amount = delivery_min_amount;
    }

    public String getDelivery_detault_fee() {
        return delivery_detault_fee;
    }

    public void setDelivery_detault_fee(String delivery_detault_fee) {
        this.delivery_detault_fee = delivery_detault_fee;
    }

    public String getDelivery_scope_type() {
        return delivery_scope_type;
    }

    public void setDelivery_scope_type(String delivery_scope_type) {
        this.delivery_scope_type = delivery_scope_type;
    }

    public String getDelivery_scope() {
        return delivery_scope;
    }

    public void setDelivery_scope(String delivery_scope) {
        this.delivery_scope = delivery_scope;
    }

    public String getDelivery_beyond_space() {
        return delivery_beyond_space;
    }

    public void setDelivery_beyond_space(String delivery_beyond_space) {
        this.delivery_beyond_space = delivery_beyond_space;
    }

    public String getDelivery_beyond_fee() {
        return delivery_beyond_fee;
    }

    public void setDelivery_beyond_fee(String delivery_beyond_fee) {
        this.delivery_beyond_fee = delivery_beyond_fee;
    }

    public String getLimit_space() {
        return limit_space;
    }

    public void setLimit_space(String limit_space) {
        this.limit_space = limit_space;
    }

    public String getLimit_fee() {
        return limit_fee;
    }

    public void setLimit_fee(String limit_fee) {
        this.limit_fee = limit_fee;
    }

    public String getAmount_type() {
        return amount_type;
    }

    public void setAmount_type(String amount_type) {
        this.amount_type = amount_type;
    }

    public String getLocal_type() {
        return local_type;
    }

    public void setLocal_type(String local_type) {
        this.local_type = local_type;
    }

    public Object getO2opigcms_delivery_add() {
        return o2opigcms_delivery_add;
    }

    public void setO2opigcms_delivery_add(Object o2opigcms_delivery_add) {
        this.o2opigcms_delivery_add = o2opigcms_delivery_add;
    }

    public Object getWeight_min_amount() {
        return weight_min_amount;
    }

    public void setWeight_min_amount(Object weight_min_amount) {
        this.weight_min_amount = weight_min_amount;
    }

    public Object getLocalfeetype() {
        return localfeetype;
    }

    public void setLocalfeetype(Object localfeetype) {
        this.localfeetype = localfeetype;
    }

    public String getWeightdeliveryfee() {
        return weightdeliveryfee;
    }

    public void setWeightdeliveryfee(String weightdeliveryfee) {
        this.weightdeliveryfee = weightdeliveryfee;
    }

    public Object getWeight_delivery_fee() {
        return weight_delivery_fee;
    }

    public void setWeight_delivery_fee(Object weight_delivery_fee) {
        this.weight_delivery_fee = weight_delivery_fee;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<CustomDeliveryFeeBean> getCustom_delivery_fee() {
        return custom_delivery_fee;
    }

    public void setCustom_delivery_fee(List<CustomDeliveryFeeBean> custom_delivery_fee) {
        this.custom_delivery_fee = custom_delivery_fee;
    }

    public String getPigcms_id() {
        return pigcms_id;
    }

    public void setPigcms_id(String pigcms_id) {
        this.pigcms_id = pigcms_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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

    public String getCounty_txt() {
        return county_txt;
    }

    public void setCounty_txt(String county_txt) {
        this.county_txt = county_txt;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusiness_hours() {
        return business_hours;
    }

    public void setBusiness_hours(String business_hours) {
        this.business_hours = business_hours;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
