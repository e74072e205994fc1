/*
 * Holds live-streaming configuration: an app key, a licence URL, an open_live flag and a data
 * string.
 */
package com.galnorex.store.ui.newpushlive.entiy.live;

public class LiveConfigBean {

    private String tx_app_key;
    private String tx_app_license_url;
    private boolean open_live;
    private String data;

    public String getTx_app_key() {
        return tx_app_key;
    }

    public void setTx_app_key(String tx_app_key) {
        this.tx_app_key = tx_app_key;
    }

    public String getTx_app_license_url() {
        return tx_app_license_url;
    }

    public void setTx_app_license_url(String tx_app_license_url) {
        this.tx_app_license_url = tx_app_license_url;
    }

    /**
     * There is no setter, so the flag stays false unless something fills the field directly.
     */
    public boolean isOpen_live() {
        return open_live;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
