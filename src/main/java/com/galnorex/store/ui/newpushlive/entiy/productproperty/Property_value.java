package com.galnorex.store.ui.newpushlive.entiy.productproperty;

/**
 * One value (vid, value, e.g. "Red") of a product property; pid_name is the property's name,
 * filled in on the client.
 */
public class Property_value {

    private String vid;
    private String value;
    private String pid_name;

    public String getVid() {
        return vid;
    }

    public String getValue() {
        return value;
    }

    public String getPid_name() {
        return pid_name;
    }

    public void setPid_name(String pid_name) {
        this.pid_name = pid_name;
    }
}
