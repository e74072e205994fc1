/*
 * Pairs a product id with a quantity and writes both as JSON object text.
 */
package com.galnorex.store.ui.newpushlive.entiy.live;

public class ProPara {
    public String product_id;
    public String quantity;

    public ProPara(String product_id, String quantity) {
        this.product_id = product_id;
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        // The quantity appears under two keys: id 12 with quantity 3 gives {"product_id":"12",
        // "quantity":"3", "qty":"3"}.
        return "{" +
                "\"product_id\":" + "\"" + product_id + "\"" +
                ", \"quantity\":" + "\"" + quantity + "\"" +
                ", \"qty\":" + "\"" + quantity + "\"" +
                '}';
    }

}
