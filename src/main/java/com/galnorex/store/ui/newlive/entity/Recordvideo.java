/*
 * Holds one recording's values: the ids and status given at construction, plus template, file,
 * size, time and product fields filled later through setters. Unlike the other entity classes
 * here, it does not implement Serializable.
 */
package com.galnorex.store.ui.newlive.entity;

public class Recordvideo {
    /**
     * The only constructor takes recordid, record_taskid and status. Declaring it removes Java's
     * default no-argument constructor, so code that creates objects through one cannot build this
     * class. The other six fields stay null until set.
     */
    public Recordvideo(String recordid, String record_taskid, String status) {
        this.recordid = recordid;
        this.record_taskid = record_taskid;
        this.status = status;
    }

    private String recordid;

    public String getRecordTemplateId() {
        return recordTemplateId;
    }

    public void setRecordTemplateId(String recordTemplateId) {
        this.recordTemplateId = recordTemplateId;
    }

    private String recordTemplateId;

    public String getRecordid() {
        return recordid;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }

    public String getRecord_taskid() {
        return record_taskid;
    }

    public void setRecord_taskid(String record_taskid) {
        this.record_taskid = record_taskid;
    }

    private String record_taskid;

    public String getFilesrc() {
        return filesrc;
    }

    public void setFilesrc(String filesrc) {
        this.filesrc = filesrc;
    }

    private String filesrc;

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    private String fileid;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getVsize() {
        return vsize;
    }

    public void setVsize(String vsize) {
        this.vsize = vsize;
    }

    public String getVatime() {
        return vatime;
    }

    public void setVatime(String vatime) {
        this.vatime = vatime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Replaces the status given to the constructor; nothing restricts which text it may hold.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    private String product_id;
    private String vsize;
    private String vatime;
    private String status;
}
