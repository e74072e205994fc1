/*
 * Holds one product's details as a plain bean: each value is a private field reached through a
 * matching getter and setter, and no method reads or changes any field but its own. Almost every
 * value, including prices, counts and flags, is kept as a String, so any arithmetic or comparison
 * needs the caller to parse first. Only two fields hold other types: postage_tpl, a PostageTpl,
 * and images, a list of ProductDetailsProductImagesVo. Because the class is Serializable, Java
 * serialization of an instance also writes those nested objects when they are set, so they must be
 * serializable too.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;
import java.util.List;

public class ProductDetailsProductVo implements Serializable {
    /**
     * No field here has an initializer, so every getter returns null until its setter runs; the
     * class applies no defaults and no checks.
     */
    private String store_id;
    private String product_id;
    private String name;
    private String bug_way;
    /**
     * A count held as text; Integer.parseInt on it throws NumberFormatException when it is null,
     * empty or has a decimal point, so callers should guard the parse.
     */
    private String quantity;
    /**
     * Kept as text, so comparing it with original_price must parse both first: as Strings,
     * "9.9".compareTo("10.0") is positive, which would rank the lower price above the higher one.
     */
    private String price;
    private String original_price;
    private String send_other;
    private String send_other_postage;
    private String postage_type;
    private String postage;
    private String postage_template_id;
    /**
     * Besides images, the only field that is not a String. The setter keeps the caller's own
     * instance, so later changes made through another reference show up here too.
     */
    private PostageTpl postage_tpl;
    private String buyer_quota;
    private String invoice;
    private String warranty;
    private String sales;
    private String is_fx;
    private String is_self_support;
    /**
     * soldout and sold_time are independent fields; setting one never updates the other.
     */
    private String soldout;
    private String sold_time;
    private String buy_url;
    private String intro;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Separate from intro; neither is ever copied into the other.
     */
    private String info;

    public String getDrp_internal_price() {
        return drp_internal_price;
    }

    public void setDrp_internal_price(String drp_internal_price) {
        this.drp_internal_price = drp_internal_price;
    }

    /**
     * One of several price fields kept as text, next to price, original_price, price_gzq and
     * prime_cost_price. None is linked to the others, so changing one leaves the rest as they
     * were.
     */
    private String drp_internal_price;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private String uid;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    private String weight;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private String image;

    public String getCollect() {

        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    /**
     * Held apart from collect_show and is_collect. Each has its own setter, so whoever fills the
     * object keeps them consistent.
     */
    private String collect;

    public String getBug_way() {
        return bug_way;
    }

    public void setBug_way(String bug_way) {
        this.bug_way = bug_way;
    }

    public String getPrice_gzq() {

        return price_gzq;
    }

    public void setPrice_gzq(String price_gzq) {
        this.price_gzq = price_gzq;
    }

    private String price_gzq;

    public String getSold_time() {

        return sold_time;
    }

    public void setSold_time(String sold_time) {
        this.sold_time = sold_time;
    }

    public String getPostage_show() {
        return postage_show;
    }

    public void setPostage_show(String postage_show) {
        this.postage_show = postage_show;
    }

    public String getSales_show() {
        return sales_show;
    }

    public void setSales_show(String sales_show) {
        this.sales_show = sales_show;
    }

    public String getQuantity_show() {
        return quantity_show;
    }

    public void setQuantity_show(String quantity_show) {
        this.quantity_show = quantity_show;
    }

    public String getCollect_show() {

        return collect_show;
    }

    public void setCollect_show(String collect_show) {
        this.collect_show = collect_show;
    }

    /**
     * These four _show fields are separate from postage, sales, quantity and collect; nothing in
     * this class derives one from another.
     */
    private String postage_show;
    private String sales_show;
    private String quantity_show;
    private String collect_show;

    public String getIs_reservation() {
        return is_reservation;
    }

    public void setIs_reservation(String is_reservation) {
        this.is_reservation = is_reservation;
    }

    public String getReservation_deposit() {
        return reservation_deposit;
    }

    public void setReservation_deposit(String reservation_deposit) {
        this.reservation_deposit = reservation_deposit;
    }

    /**
     * Reservation values are plain text; reservation_deposit is not checked against price or
     * anything else, so any such check is up to the caller.
     */
    private String is_reservation;
    private String reservation_deposit;
    /**
     * Declared here but reached through the accessors further down; like the other fields it is
     * null until set.
     */
    private String after_subscribe_discount;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getSend_other() {
        return send_other;
    }

    public void setSend_other(String send_other) {
        this.send_other = send_other;
    }

    public String getSend_other_postage() {
        return send_other_postage;
    }

    public void setSend_other_postage(String send_other_postage) {
        this.send_other_postage = send_other_postage;
    }

    public String getPostage_type() {
        return postage_type;
    }

    public void setPostage_type(String postage_type) {
        this.postage_type = postage_type;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getPostage_template_id() {
        return postage_template_id;
    }

    public void setPostage_template_id(String postage_template_id) {
        this.postage_template_id = postage_template_id;
    }

    public String getBuyer_quota() {
        return buyer_quota;
    }

    public void setBuyer_quota(String buyer_quota) {
        this.buyer_quota = buyer_quota;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getWarranty() {
        return warranty;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getSoldout() {
        return soldout;
    }

    public void setSoldout(String soldout) {
        this.soldout = soldout;
    }

    public String getBuy_url() {
        return buy_url;
    }

    public void setBuy_url(String buy_url) {
        this.buy_url = buy_url;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    private String is_collect;
    private String is_recommend;
    private String recommend_title;

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getRecommend_title() {
        return recommend_title;
    }

    public void setRecommend_title(String recommend_title) {
        this.recommend_title = recommend_title;
    }

    public String getAfter_subscribe_discount() {
        return after_subscribe_discount;
    }


    public void setAfter_subscribe_discount(String after_subscribe_discount) {
        this.after_subscribe_discount = after_subscribe_discount;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object's list; it may also be null.
     */
    public List<ProductDetailsProductImagesVo> getImages() {
        return images;
    }

    public void setImages(List<ProductDetailsProductImagesVo> images) {
        this.images = images;
    }

    private List<ProductDetailsProductImagesVo> images;

    public String getIs_self_support() {
        return is_self_support;
    }

    public void setIs_self_support(String is_self_support) {
        this.is_self_support = is_self_support;
    }

    public PostageTpl getPostage_tpl() {
        return postage_tpl;
    }

    public void setPostage_tpl(PostageTpl postage_tpl) {
        this.postage_tpl = postage_tpl;
    }

    public String getIs_fx() {
        return is_fx;
    }

    public void setIs_fx(String is_fx) {
        this.is_fx = is_fx;
    }

    public String getSelf_by_get_money() {
        return self_by_get_money;
    }

    public void setSelf_by_get_money(String self_by_get_money) {
        this.self_by_get_money = self_by_get_money;
    }

    private String self_by_get_money;

    public String getWholesale_product_id() {
        return wholesale_product_id;
    }

    public void setWholesale_product_id(String wholesale_product_id) {
        this.wholesale_product_id = wholesale_product_id;
    }

    /**
     * Ids kept as text next to product_id and store_id; nothing here checks that they refer to
     * anything.
     */
    private String wholesale_product_id;

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    private String supplier_id;

    public String getPrime_cost_price() {

        return prime_cost_price;
    }

    public void setPrime_cost_price(String prime_cost_price) {
        this.prime_cost_price = prime_cost_price;
    }

    /**
     * Another price kept as text, independent of price and original_price.
     */
    private String prime_cost_price;


}
