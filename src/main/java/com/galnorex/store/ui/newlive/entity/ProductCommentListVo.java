/*
 * Holds one page of product comments with a count, a maximum page and a no-next-page marker, all
 * strings stored and returned unchanged.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;
import java.util.List;

public class ProductCommentListVo implements Serializable {
    private List<ProductCommentListConmentListVo> comment_list;
    private String count;
    private String max_page;
    /**
     * Unlike ProductBuyListVo's next_page, this field marks the absence of a further page. Its
     * text is not interpreted here, so the caller decides which value means the last page has been
     * reached.
     */
    private String no_next_page;

    public List<ProductCommentListConmentListVo> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<ProductCommentListConmentListVo> comment_list) {
        this.comment_list = comment_list;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMax_page() {
        return max_page;
    }

    public void setMax_page(String max_page) {
        this.max_page = max_page;
    }

    public String getNo_next_page() {
        return no_next_page;
    }

    public void setNo_next_page(String no_next_page) {
        this.no_next_page = no_next_page;
    }
}
