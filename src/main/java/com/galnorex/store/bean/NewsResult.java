/*
 * News list response whose data holds article items, each with string fields and an imageList of
 * JsonNewsImg. The item is an inner, non-static class that NewsDetailResult also uses as its
 * payload.
 */
package com.galnorex.store.bean;

import java.util.List;

public class NewsResult extends BaseBean<List<NewsResult.JsonNewsItem>> {
    public class JsonNewsItem {
        public String articleid;
        public String thumb;
        public String flag;
        public String headface;
        public String title;
        public String username;
        public String timestr;
        public String content;
        public String created;
        public List<JsonNewsImg> imageList;
    }
}
