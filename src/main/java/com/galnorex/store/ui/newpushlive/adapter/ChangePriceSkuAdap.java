/*
 * Shows one row per SKU, either as an editable price row or as a quantity row with an editable
 * sale amount, and collects what the user types. Every row in a list uses the same layout, picked
 * by the type passed to setList, because getItemViewType returns that one value for all positions.
 * Each bind attaches a TextWatcher that records the field's text under the row's sku id in
 * price_arr or quantity_arr. getEditPrice and getEditQuantity turn those maps into PricePara
 * lists, and the maps keep their edits until clearPriceMap or clearQuantityMap is called.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.store.R;
import com.galnorex.store.ui.newpushlive.entiy.PropertiesVo;
import com.galnorex.store.ui.newpushlive.entiy.productedit.SkuDataVo;
import com.galnorex.store.ui.newpushlive.entiy.productproperty.Property_value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangePriceSkuAdap extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ChangePriceSkuAdap";

    /**
     * Rows currently shown, held as passed in; getItemCount treats null as an empty list.
     */
    private List<SkuDataVo> sku_list_show;
    /**
     * Edited price text per sku id. A later edit of the same sku replaces the earlier one, so each
     * sku appears at most once in getEditPrice.
     */
    private Map<String, String> price_arr;
    private Map<String, String> quantity_arr;

    public ChangePriceSkuAdap(List<SkuDataVo> sku_list_show) {
        this.sku_list_show = sku_list_show;
        this.price_arr = new HashMap<>();
        this.quantity_arr = new HashMap<>();
    }

    public static final int itemPrice = 0;
    public static final int itemQuantity = 1;


    private int itemType = itemPrice;


    /**
     * Replaces the rows and the row type together and redraws everything. It does not clear the
     * recorded edits, so edits for skus from an earlier list stay in the maps.
     */
    public void setList(List<SkuDataVo> sku_list_show, int type) {
        this.sku_list_show = sku_list_show;
        this.itemType = type;

        this.notifyDataSetChanged();
    }

    /**
     * 规格拼接
     *
     * @param sku_list      接口返回的规格数据
     * @param property_list 接口返回的标准规格数据
     */
    private void changeSkuModel(List<SkuDataVo> sku_list, List<PropertiesVo> property_list) {
        if (sku_list == null) {
            Log.e(TAG, "sku_list:  空");
            return;
        }
        if (property_list == null) {
            Log.e(TAG, "property_list:  空");
            return;
        }

        Map<String, Map<String, Property_value>> details_map = new HashMap<>();

        if (property_list.size() > 0) {
            for (PropertiesVo propertiesVo : property_list) {
                List<Property_value> values = propertiesVo.getValues();
                Map<String, Property_value> single = new HashMap<>();
                for (Property_value value : values) {
                    value.setPid_name(propertiesVo.getName());
                    single.put(value.getVid(), value);
                }
                details_map.put(propertiesVo.getPid(), single);
            }
        }

        Log.e("details_map>>>", details_map.toString());

        if (sku_list_show == null) {
            sku_list_show = new ArrayList<>();
        }


        for (SkuDataVo sku : sku_list) {
            SkuDataVo vo = new SkuDataVo();
            vo.setSku_id(sku.getSku_id());
            vo.setPrice(sku.getPrice());
            vo.setQuantity(sku.getQuantity());

            String properties_one_sku = sku.getProperties();
            String[] properties_one_arr = properties_one_sku.split(";");
            StringBuffer properties_buffer = new StringBuffer();
            for (int i = 0; i < properties_one_arr.length; i++) {
                String[] property_id_arr = properties_one_arr[i].split(":");
                if (details_map.keySet().contains(property_id_arr[0])) {
                    Map<String, Property_value> single_values = details_map.get(property_id_arr[0]);
                    Property_value property_value = single_values.get(property_id_arr[1]);

                    if (single_values.keySet().contains(property_id_arr[1])) {
                        if (properties_buffer.length() == 0) {
                            properties_buffer.append(property_value.getPid_name() + ":" + property_value.getValue());
                        } else {
                            properties_buffer.append(";" + property_value.getPid_name() + ":" + property_value.getValue());
                        }
                    }
                }
            }
            vo.setChange_price_name(properties_buffer.toString());
            sku_list_show.add(vo);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only itemQuantity gets the quantity layout; every other type, including itemPrice, falls
        // back to the price layout.
        if (viewType != itemQuantity) {
            View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_sku_price, parent, false);
            return new PriceHolder(parentView);
        } else {
            View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_sku_quantity, parent, false);
            return new QuantityHolder(parentView);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final SkuDataVo sku = sku_list_show.get(position);
        if (holder instanceof PriceHolder) {
            PriceHolder vHolder = (PriceHolder) holder;
            vHolder.tvChangePriceSkuName.setText(sku.getProperty_name());
            // The old watcher is removed before setText. Otherwise setting the displayed price
            // would fire it and record the shown value as an edit, keyed to whichever sku the
            // recycled holder showed before.
            if (vHolder.priceWatcher != null) {
                vHolder.etChangePriceSkuPrice.removeTextChangedListener(vHolder.priceWatcher);
            }
            vHolder.etChangePriceSkuPrice.setText(sku.getPrice());

            // Only the price field follows editEnable; the quantity branch never changes whether
            // its field is enabled.
            vHolder.etChangePriceSkuPrice.setEnabled(editEnable);


            // The watcher captures this bind's sku, so each keystroke overwrites that sku's entry:
            // typing 9 and then 9.5 leaves price_arr mapping the sku id to "9.5". It is attached
            // only after setText, so the initial value is never recorded.
            vHolder.priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (price_arr != null) {
                        price_arr.put(sku.getSku_id(), s.toString());
                    }
                }
            };
            vHolder.etChangePriceSkuPrice.addTextChangedListener(vHolder.priceWatcher);
        } else if (holder instanceof QuantityHolder) {
            final QuantityHolder vHolder = (QuantityHolder) holder;
            vHolder.tvChangeQuantitySkuName.setText(sku.getProperty_name());
            vHolder.tvChangeQuantitySkuQuantity.setText(sku.getQuantity());
            if (vHolder.saleWatcher != null) {
                vHolder.etChangeQuantitySkuSale.removeTextChangedListener(vHolder.saleWatcher);
            }
            // Falls back to the total quantity when no sale amount is set; for example, quantity
            // "20" with a null saleqty puts 20 in the editable field.
            vHolder.etChangeQuantitySkuSale.setText(sku.getSaleqty() == null ? sku.getQuantity() : sku.getSaleqty());

            // As with prices, it is attached after setText, so only the user's edits reach
            // quantity_arr.
            vHolder.saleWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (quantity_arr != null) {
                        quantity_arr.put(sku.getSku_id(), s.toString());
                    }
                }
            };
            vHolder.etChangeQuantitySkuSale.addTextChangedListener(vHolder.saleWatcher);
        }
    }


    /**
     * priceWatcher keeps the watcher currently attached, so the next bind of this holder can
     * remove it.
     */
    class PriceHolder extends RecyclerView.ViewHolder {

        TextView tvChangePriceSkuName;
        EditText etChangePriceSkuPrice;
        TextWatcher priceWatcher;

        PriceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * saleWatcher plays the same role for the sale field that priceWatcher plays for the price
     * field.
     */
    class QuantityHolder extends RecyclerView.ViewHolder {

        TextView tvChangeQuantitySkuName;
        TextView tvChangeQuantitySkuQuantity;
        EditText etChangeQuantitySkuSale;
        TextWatcher saleWatcher;


        QuantityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * One edited sku as returned to callers; the field that was not edited holds the string
     * "null".
     */
    public class PricePara {
        public String sku_id;
        public String price;
        public String quantity;


        public PricePara(String sku_id, String price, String quantity) {
            this.sku_id = sku_id;
            this.price = price;
            this.quantity = quantity;
        }

        /**
         * Builds JSON-like text without quoting the values. For example, sku_id "12", price "9.9"
         * and quantity "null" give {"sku_id":12, "price":9.9, "quantity":null}.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"sku_id\":" + sku_id +
                    ", \"price\":" + price +
                    ", \"quantity\":" + quantity +
                    '}';
        }
    }


    /**
     * Returns one entry per sku whose price field changed since the last clearPriceMap. The
     * entries come in HashMap order, not row order, and the list is empty when nothing was edited.
     */
    public List<PricePara> getEditPrice() {
        List<PricePara> list = new ArrayList<>();

        if (price_arr != null && price_arr.size() > 0) {
            for (Map.Entry<String, String> entry : price_arr.entrySet()) {
                list.add(new PricePara(entry.getKey(), entry.getValue(), "null"));
            }
        }

        return list;
    }

    /**
     * Works like getEditPrice but for sale amounts, with "null" in the price slot.
     */
    public List<PricePara> getEditQuantity() {
        List<PricePara> list = new ArrayList<>();
        if (quantity_arr != null && quantity_arr.size() > 0) {
            for (Map.Entry<String, String> entry : quantity_arr.entrySet()) {
                list.add(new PricePara(entry.getKey(), "null", entry.getValue()));
            }
        }
        return list;
    }

    /**
     * Until this is called, getEditPrice keeps returning the same edits.
     */
    public void clearPriceMap() {
        price_arr.clear();
    }

    public void clearQuantityMap() {
        quantity_arr.clear();
    }

    /**
     * Read only in onBindViewHolder, so a change takes effect when rows are rebound.
     */
    private boolean editEnable = true;

    /**
     * notifyDataSetChanged rebinds the visible rows, so their price fields pick up the new state
     * at once.
     */
    public void setEditEnable(boolean enable) {
        this.editEnable = enable;
        notifyDataSetChanged();
    }

    /**
     * One type for every position, so a list never mixes price and quantity rows.
     */
    @Override
    public int getItemViewType(int position) {
        return itemType;
    }


    @Override
    public int getItemCount() {
        return sku_list_show == null ? 0 : sku_list_show.size();
    }

}
