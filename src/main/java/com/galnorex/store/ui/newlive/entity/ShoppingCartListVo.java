/*
 * Describes one line in a shopping cart: product and SKU ids, store and physical ids, name, image,
 * prices, counts, quota and status text, plus subscription-discount and three-level price fields.
 * Each getter and setter touches only its own field, and no method computes a total or checks a
 * count. A few fields start with set values: pro_num and is_self_support at 0 and chooseStatue at
 * "0"; int fields without an initializer also read 0, and the rest start null.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartListVo implements Serializable {
    private String pigcms_id;

    /**
     * Only a getter is declared for is_self_support, so none of the class's own methods ever
     * change it from its initial 0.
     */
    public int getIs_self_support() {
        return is_self_support;
    }

    private int is_self_support = 0;
    private String store_id;
    private String physical_id;
    private String product_id;
    private String sku_id;
    private String name;     //商品名称
    private String price;
    /**
     * pro_num is an int, while quantity, buy_quantity, sku_num and old_num are Strings. Comparing
     * pro_num with quantity needs Integer.parseInt, which throws NumberFormatException on null or
     * empty text.
     */
    private int pro_num = 0;
    private List<PropertyListBean> sku_data; //该商品信息
    /**
     * Stored as given; setPro_num does not update it, so a caller that changes pro_num must also
     * set pro_price to keep the two in step.
     */
    private String pro_price;  //共计价格
    private String quantity;
    private String limit_time;
    /**
     * Held as text, so code branching on it compares strings, and a null status matches none of
     * the listed codes.
     */
    private String status;   //1 正常 2不能削减 3无法增加 4失效
    private String buyer_quota;
    private String buy_quantity;
    private String sku_num;
    /**
     * Starts as "0" rather than null, so getChooseStatue returns text on a fresh object; passing
     * null to the setter can still make it null.
     */
    private String chooseStatue = "0";

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private String image;
    private String after_subscribe_discount;
    private String after_subscribe_price;
    private String is_after_subscribe_discount;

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

    public int getPro_num() {
        return pro_num;
    }

    public void setPro_num(int pro_num) {
        this.pro_num = pro_num;
    }

    public String getPro_price() {
        return pro_price;
    }

    public void setPro_price(String pro_price) {
        this.pro_price = pro_price;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public List<PropertyListBean> getSku_data() {
        return sku_data;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list change this line's sku_data too.
     */
    public void setSku_data(List<PropertyListBean> sku_data) {
        this.sku_data = sku_data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBuyer_quota() {
        return buyer_quota;
    }

    public void setBuyer_quota(String buyer_quota) {
        this.buyer_quota = buyer_quota;
    }

    public String getBuy_quantity() {
        return buy_quantity;
    }

    public void setBuy_quantity(String buy_quantity) {
        this.buy_quantity = buy_quantity;
    }

    public String getSku_num() {
        return sku_num;
    }

    public void setSku_num(String sku_num) {
        this.sku_num = sku_num;
    }

    public String getChooseStatue() {
        return chooseStatue;
    }

    public void setChooseStatue(String chooseStatue) {
        this.chooseStatue = chooseStatue;
    }

    public String getPhysical_id() {
        return physical_id;
    }

    public void setPhysical_id(String physical_id) {
        this.physical_id = physical_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getLimit_time() {
        return limit_time;
    }

    public String getPrice() {
        return price;
    }

    public void setLimit_time(String limit_time) {
        this.limit_time = limit_time;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAfter_subscribe_discount() {
        return after_subscribe_discount;
    }

    public void setAfter_subscribe_discount(String after_subscribe_discount) {
        this.after_subscribe_discount = after_subscribe_discount;
    }

    public String getAfter_subscribe_price() {
        return after_subscribe_price;
    }

    public void setAfter_subscribe_price(String after_subscribe_price) {
        this.after_subscribe_price = after_subscribe_price;
    }

    public String getIs_after_subscribe_discount() {
        return is_after_subscribe_discount;
    }

    public void setIs_after_subscribe_discount(String is_after_subscribe_discount) {
        this.is_after_subscribe_discount = is_after_subscribe_discount;
    }

    public String getDrp_level_1_price() {
        return drp_level_1_price;
    }

    public void setDrp_level_1_price(String drp_level_1_price) {
        this.drp_level_1_price = drp_level_1_price;
    }

    public String getDrp_level_2_price() {
        return drp_level_2_price;
    }

    public void setDrp_level_2_price(String drp_level_2_price) {
        this.drp_level_2_price = drp_level_2_price;
    }

    public String getDrp_level_3_price() {
        return drp_level_3_price;
    }

    public void setDrp_level_3_price(String drp_level_3_price) {
        this.drp_level_3_price = drp_level_3_price;
    }

    /**
     * The three level prices are separate Strings with no link to price or pro_price; nothing here
     * picks among them.
     */
    private String drp_level_1_price;
    private String drp_level_2_price;
    private String drp_level_3_price;

    public String getHas_property() {
        return has_property;
    }

    public void setHas_property(String has_property) {
        this.has_property = has_property;
    }

    private String has_property;


    public String getIs_fx() {
        return is_fx;
    }

    public void setIs_fx(String is_fx) {
        this.is_fx = is_fx;
    }

    private String is_fx;

    public String getOld_num() {
        return old_num;
    }

    public void setOld_num(String old_num) {
        this.old_num = old_num;
    }

    /**
     * Held as text and apart from pro_num; nothing here copies either into the other, so keeping
     * them in step falls to the caller.
     */
    private String old_num;

    public int getBelong_to_physical() {
        return belong_to_physical;
    }

    public void setBelong_to_physical(int belong_to_physical) {
        this.belong_to_physical = belong_to_physical;
    }

    /**
     * An int, so it reads 0 until set and cannot be null, unlike physical_id and
     * physical_quantity, which are Strings.
     */
    private int belong_to_physical;

    public String getPhysical_quantity() {
        return physical_quantity;
    }

    public void setPhysical_quantity(String physical_quantity) {
        this.physical_quantity = physical_quantity;
    }

    private String physical_quantity;

    public int getShow_tips() {
        return show_tips;
    }

    public void setShow_tips(int show_tips) {
        this.show_tips = show_tips;
    }

    /**
     * An int, so it reads 0 until setShow_tips runs.
     */
    private int show_tips; // 用于显示多库存同规格提示

}
