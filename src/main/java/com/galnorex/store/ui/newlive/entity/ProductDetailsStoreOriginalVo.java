/*
 * Holds four text values about a store, its id and three settings, each behind a plain getter and
 * setter that touch only their own field. All start null, and because they are Strings, any on or
 * off test means comparing text, which callers must do in a null-safe way.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

public class ProductDetailsStoreOriginalVo implements Serializable {
    private String store_id;
    private String open_logistics;
    private String open_friend;
    private String buyer_selffetch;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getOpen_logistics() {
        return open_logistics;
    }

    public void setOpen_logistics(String open_logistics) {
        this.open_logistics = open_logistics;
    }

    public String getOpen_friend() {
        return open_friend;
    }

    public void setOpen_friend(String open_friend) {
        this.open_friend = open_friend;
    }

    public String getBuyer_selffetch() {
        return buyer_selffetch;
    }

    public void setBuyer_selffetch(String buyer_selffetch) {
        this.buyer_selffetch = buyer_selffetch;
    }


}
