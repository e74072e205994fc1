/*
 * Image record that also carries the envelope fields through the raw BaseBean type. The getters
 * parse width, height and bili into ints and yield 0 when a value is missing or not a whole
 * number.
 */
package com.galnorex.store.bean;

/**
 * @Desciption: 图片实体
 */

public class JsonNewsImg extends BaseBean{
    public String id;
    public String url;
    public String description;
    public String width;
    public String height;
    public String bili;

    public int getWidth() {
        return convertStringToInteger(width,0);
    }

    public int getHeight() {
        return convertStringToInteger(height,0);
    }

    public int getBili() {
        return convertStringToInteger(bili,0);
    }
}
