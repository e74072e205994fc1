/*
 * Upload reply carrying a filepath and an error text alongside the envelope fields.
 */
package com.galnorex.store.bean;

public class JsonUploadImg extends BaseBean {

    public String filepath;
    public String error;
}
