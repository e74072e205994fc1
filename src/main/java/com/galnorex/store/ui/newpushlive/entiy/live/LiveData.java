/*
 * Holds statistics for one live session: view, comment and like counts as strings, a single
 * ProductsDataBean of sales figures, and a list of CouponsDataBean with one entry per coupon.
 * ILiveData.onSuccess delivers it. Callers reach the nested figures through two getters, which
 * return null when those sections were never set.
 */
package com.galnorex.store.ui.newpushlive.entiy.live;

import java.util.List;

public class LiveData {

    /**
     * These counts are strings, unlike the integer counts in the nested beans, so they need
     * parsing before arithmetic.
     */
    private String view_num;
    private String comment_num;
    private String like_num;
    private ProductsDataBean products_data;
    private List<CouponsDataBean> coupons_data;

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public ProductsDataBean getProducts_data() {
        return products_data;
    }

    public void setProducts_data(ProductsDataBean products_data) {
        this.products_data = products_data;
    }

    public List<CouponsDataBean> getCoupons_data() {
        return coupons_data;
    }

    public void setCoupons_data(List<CouponsDataBean> coupons_data) {
        this.coupons_data = coupons_data;
    }

    /**
     * Sales figures for the session's products: cart additions, orders placed and orders paid as
     * integers, with the product total and paid money as strings.
     */
    public static class ProductsDataBean {

        private String product_total;
        /**
         * Integer counts default to 0 when the source omits them.
         */
        private int add_cart_num;
        private int add_order_num;
        private int pay_order_num;
        /**
         * Money is text; parsing it to BigDecimal keeps exact decimal values if sums are needed.
         */
        private String order_pay_money;

        public String getProduct_total() {
            return product_total;
        }

        public void setProduct_total(String product_total) {
            this.product_total = product_total;
        }

        public int getAdd_cart_num() {
            return add_cart_num;
        }

        public void setAdd_cart_num(int add_cart_num) {
            this.add_cart_num = add_cart_num;
        }

        public int getAdd_order_num() {
            return add_order_num;
        }

        public void setAdd_order_num(int add_order_num) {
            this.add_order_num = add_order_num;
        }

        public int getPay_order_num() {
            return pay_order_num;
        }

        public void setPay_order_num(int pay_order_num) {
            this.pay_order_num = pay_order_num;
        }

        public String getOrder_pay_money() {
            return order_pay_money;
        }

        public void setOrder_pay_money(String order_pay_money) {
            this.order_pay_money = order_pay_money;
        }
    }

    /**
     * Per-coupon figures: identity and face value as text, plus integer counts of coupons sent,
     * got and used.
     */
    public static class CouponsDataBean {

        private String id;
        private String name;
        private String face_money;
        /**
         * A rate derived from these, such as use_coupon_num over get_coupon_num, needs a zero
         * check on the divisor; for example, 3 of 12 gives 25 percent.
         */
        private int send_coupon_num;
        private int get_coupon_num;
        private int use_coupon_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFace_money() {
            return face_money;
        }

        public void setFace_money(String face_money) {
            this.face_money = face_money;
        }

        public int getSend_coupon_num() {
            return send_coupon_num;
        }

        public void setSend_coupon_num(int send_coupon_num) {
            this.send_coupon_num = send_coupon_num;
        }

        public int getGet_coupon_num() {
            return get_coupon_num;
        }

        public void setGet_coupon_num(int get_coupon_num) {
            this.get_coupon_num = get_coupon_num;
        }

        public int getUse_coupon_num() {
            return use_coupon_num;
        }

        public void setUse_coupon_num(int use_coupon_num) {
            this.use_coupon_num = use_coupon_num;
        }
    }
}
