/*
 * Holds one deserialized page of a wholesale shop, with the supplier header and its products. All
 * fields, including those of the nested supplier type, have only getters.
 */
package com.galnorex.store.ui.newlive.entity;

import java.util.List;

/**
 * One page of a wholesale supplier's shop: the supplier, its products and whether another page
 * follows.
 */
public class WholesaleListBean {
    private WholesaleStoreBean wholesale_store;
    private List<ProductListBean> product_list;
    /**
     * A primitive, so a missing key reads as false, the same as on the last page.
     */
    private boolean next_page;

    public WholesaleStoreBean getWholesale_store() {
        return wholesale_store;
    }

    public List<ProductListBean> getProduct_list() {
        return product_list;
    }

    public boolean isNext_page() {
        return next_page;
    }

    /**
     * The supplier's logo, name, phone and intro, all kept as text.
     */
    public static class WholesaleStoreBean {
        private String logo;
        private String name;
        private String tel;
        private String intro;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getIntro() {
            return intro;
        }
    }
}
