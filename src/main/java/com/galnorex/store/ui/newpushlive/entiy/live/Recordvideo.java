/*
 * Holds the fields of one recorded video or recording task, filled through a three-argument
 * constructor and plain getters and setters that do no checks. Every field is a String, so size,
 * time and status values arrive as text and any parsing is left to callers.
 */
package com.galnorex.store.ui.newpushlive.entiy.live;

public class Recordvideo {

    /**
     * Only recordid, record_taskid and status are set by the constructor. The other six fields
     * stay null until their setters run.
     */
    private String recordid;
    private String record_taskid;
    private String recordTemplateId;
    private String filesrc;
    private String fileid;
    private String product_id;  //关联的商品id
    private String vsize;
    private String vatime;
    private String status;

    //录制任务的单独属性
    public Recordvideo(String recordid, String record_taskid, String status) {
        // Java generates no no-argument constructor because this one is declared, so every new
        // instance needs these three values, even if they are null.
        this.recordid = recordid;
        this.record_taskid = record_taskid;
        this.status = status;
    }

    public String getRecordTemplateId() {
        return recordTemplateId;
    }

    public void setRecordTemplateId(String recordTemplateId) {
        this.recordTemplateId = recordTemplateId;
    }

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

    public String getFilesrc() {
        return filesrc;
    }

    public void setFilesrc(String filesrc) {
        this.filesrc = filesrc;
    }

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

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

    public void setStatus(String status) {
        this.status = status;
    }
}
