/*
 * Generic response envelope: status, code and msg describe the outcome, data holds the typed
 * payload, and each subclass fixes T. The lenient converters turn string fields into numbers or
 * booleans and fall back to a caller-supplied default instead of throwing.
 */
package com.galnorex.store.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {
    public static final String SUCCESS = "200";
    public String status;
    public String code;
    public String msg;
    public T data;
    public int result;

    /**
     * True when either code or status is exactly "200". TextUtils.equals treats a null against
     * "200" as unequal, so a reply with neither field set gives false.
     */
    public boolean isSuccess() {
        return TextUtils.equals(code, "200") || TextUtils.equals(status, "200");
    }

    /**
     * Any parse failure, null included, returns defVal: "42" gives 42, while "abc" or "12.5" give
     * defVal.
     */
    public int convertStringToInteger(String num, int defVal) {
        try {
            return Integer.parseInt(num);
        } catch (Exception e) {
            return defVal;
        }
    }

    public long convertStringToLong(String num, int defVal) {
        try {
            return Long.parseLong(num);
        } catch (Exception e) {
            return defVal;
        }
    }

    public double convertStringToDouble(String num, int defVal) {
        try {
            return Double.parseDouble(num);
        } catch (Exception e) {
            return defVal;
        }
    }
    public float convertStringToFloat(String num, float defVal) {
        try {
            return Float.parseFloat(num);
        } catch (Exception e) {
            return defVal;
        }
    }
    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; any other text, null
     * included, gives false.
     */
    public boolean convertStringToBoolean(String num, boolean defVal) {
        try {
            return Boolean.parseBoolean(num);
        } catch (Exception e) {
            return defVal;
        }
    }
}
