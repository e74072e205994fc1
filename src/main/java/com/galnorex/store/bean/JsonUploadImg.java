package com.galnorex.store.bean;

public class JsonUploadImg extends BaseBean {

    public String filepath;
    /**
     * This is a separate field from the inherited status. isSuccess() reads the inherited one, not
     * this.
     */
    public String status;
    public String error;
}
