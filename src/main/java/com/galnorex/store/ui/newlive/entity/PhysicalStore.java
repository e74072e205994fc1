/*
 * Holds a store's position and same-city delivery settings as Gson reads them, with getters only.
 * The coordinates are text, so callers parse lat and lon before any distance math. The two
 * JsonElement fields are left for the caller to read according to their shape.
 */
package com.galnorex.store.ui.newlive.entity;

import com.google.gson.JsonElement;

/**
 * The physical store an order is served from, with its same-city delivery settings.
 * delivery_scope is a radius (delivery_scope_type "1") or a polygon of lng/lat points;
 * custom_delivery_fee is a list of consume_amount and delivery_fee tiers.
 */
public class PhysicalStore {
    private String pigcms_id;
    private String lat;
    private String lon;
    private String delivery_scope_type;
    /**
     * Kept as a raw JsonElement because its shape depends on delivery_scope_type. Check that type
     * first, then read a single value for a radius or an array for a polygon.
     */
    private JsonElement delivery_scope;
    /**
     * Holds 0 when the reply omits it, since this is a primitive int.
     */
    private int local_type;
    /**
     * A double, unlike the other amount fields, which are text.
     */
    private double delivery_min_amount;
    private String delivery_detault_fee;
    private String amount_type;
    private JsonElement custom_delivery_fee;
    /**
     * limit_space, limit_fee, delivery_beyond_space and delivery_beyond_fee are all text, so parse
     * them before comparing distances or adding fees.
     */
    private String limit_space;
    private String limit_fee;
    private String delivery_beyond_space;
    private String delivery_beyond_fee;

    public String getPigcms_id() {
        return pigcms_id;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getDelivery_scope_type() {
        return delivery_scope_type;
    }

    public JsonElement getDelivery_scope() {
        return delivery_scope;
    }

    public int getLocal_type() {
        return local_type;
    }

    public double getDelivery_min_amount() {
        return delivery_min_amount;
    }

    public String getDelivery_detault_fee() {
        return delivery_detault_fee;
    }

    public String getAmount_type() {
        return amount_type;
    }

    public JsonElement getCustom_delivery_fee() {
        return custom_delivery_fee;
    }

    public String getLimit_space() {
        return limit_space;
    }

    public String getLimit_fee() {
        return limit_fee;
    }

    public String getDelivery_beyond_space() {
        return delivery_beyond_space;
    }

    public String getDelivery_beyond_fee() {
        return delivery_beyond_fee;
    }
}
