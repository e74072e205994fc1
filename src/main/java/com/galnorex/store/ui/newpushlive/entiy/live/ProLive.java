/*
 * Holds one live product. Most fields have only getters. Six have setters: is_top, is_show,
 * teach_status, recordvideo, record_status and check. Screens can update these on the object they
 * already hold after an action. Because the object is serialized, whatever is passed in an Intent
 * reaches the receiving screen as a copy, not a shared instance.
 */
package com.galnorex.store.ui.newpushlive.entiy.live;

import com.galnorex.store.ui.newpushlive.entiy.productedit.SkuDataVo;

import java.io.Serializable;
import java.util.List;

/**
 * A product of the store in a live. Serializable, since lists of it travel as Intent extras.
 * is_top and is_show are "0"/"1"; teach_status: 1 being explained, -1 explained, 0 not yet;
 * price_status 1: a flash-sale price is on; has_property "1": the product has SKUs (sku_list).
 * check is the client-side selection of the pickers.
 */
public class ProLive implements Serializable {

    private String product_id;
    private String name;
    private String image;
    /**
     * Money and counts are kept as text, so any arithmetic needs parsing first, and a value that
     * is absent stays null rather than 0.
     */
    private String price;
    private String original_price;
    private String quantity;
    private String saleqty;
    private String sort;
    private String is_top;
    private String is_show;
    /**
     * A primitive int, so an absent value reads as 0, which for teach_status means not yet
     * explained; price_status below likewise defaults to 0, no flash sale.
     */
    private int teach_status;
    private int price_status;
    private String has_property;
    /**
     * Java serialization walks these lists, so SkuDataVo and Recordvideo must be Serializable too,
     * or writing this object into an Intent fails.
     */
    private List<SkuDataVo> sku_list;
    private List<Recordvideo> recordvideo;
    private String record_status;
    /**
     * Not transient, so the picker selection travels with the object when it is serialized. It
     * starts as false.
     */
    private boolean check;

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSaleqty() {
        return saleqty;
    }

    public String getSort() {
        return sort;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public int getTeach_status() {
        return teach_status;
    }

    public void setTeach_status(int teach_status) {
        this.teach_status = teach_status;
    }

    public int getPrice_status() {
        return price_status;
    }

    public String getHas_property() {
        return has_property;
    }

    public List<SkuDataVo> getSku_list() {
        return sku_list;
    }

    public List<Recordvideo> getRecordvideo() {
        return recordvideo;
    }

    public void setRecordvideo(List<Recordvideo> recordvideo) {
        this.recordvideo = recordvideo;
    }

    public String getRecord_status() {
        return record_status;
    }

    public void setRecord_status(String record_status) {
        this.record_status = record_status;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
