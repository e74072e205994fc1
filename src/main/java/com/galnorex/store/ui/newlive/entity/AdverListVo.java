package com.galnorex.store.ui.newlive.entity;

/**
 * One banner advert: picture URL, title and the page it opens.
 */
public class AdverListVo {
    private String pic;
    private String name;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
