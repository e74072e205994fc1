/*
 * BaseAdapter for the purchase record list under a product detail. Each row shows the purchase
 * time, quantity, buyer avatar and buyer nickname. Views are inflated once per row and cached in a
 * ViewHolder kept as the row's tag.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.entity.ProductBuyListOrderVo;
import com.galnorex.store.ui.newlive.util.CircularImage;
import com.galnorex.store.utils.GlideUtils;

import java.util.List;

/**
 * 商品详情成交记录列表
 */
public class ProductDetailsBottomViewCjjlAdapter extends BaseAdapter {
    private Context context;
    /**
     * getCount calls size directly, so the list must not be null. It is kept by reference, not
     * copied.
     */
    private List<ProductBuyListOrderVo> list;

    public ProductDetailsBottomViewCjjlAdapter(Context context, List<ProductBuyListOrderVo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View rowView = convertView;
        // A null convertView means a new row: it is inflated and its looked-up views are cached in
        // the tag. Otherwise the cached holder is reused and only its contents are rebound.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent skips the layout_* attributes on the XML root.
            rowView = LayoutInflater.from(context).inflate(R.layout.adapter_product_details_bottom_view_cjjl, null);
            holder.adapter_product_details_bottom_view_cjjl_time = (TextView) rowView.findViewById(R.id.adapter_product_details_bottom_view_cjjl_time);
            holder.adapter_product_details_bottom_view_cjjl_number = (TextView) rowView.findViewById(R.id.adapter_product_details_bottom_view_cjjl_number);
            holder.adapter_product_details_bottom_view_cjjl_pic = (CircularImage) rowView.findViewById(R.id.adapter_product_details_bottom_view_cjjl_pic);
            holder.adapter_product_details_bottom_view_cjjl_name = (TextView) rowView.findViewById(R.id.adapter_product_details_bottom_view_cjjl_name);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All four values are rebound on every call, so a recycled row shows nothing left over
        // from its previous item.
        holder.adapter_product_details_bottom_view_cjjl_time.setText(list.get(position).getAdd_time());
        holder.adapter_product_details_bottom_view_cjjl_number.setText(list.get(position).getPro_num());
        // The buyer avatar is loaded into the circular view through GlideUtils.loadImage.
        GlideUtils.loadImage(context,list.get(position).getAvatar(),holder.adapter_product_details_bottom_view_cjjl_pic);
        holder.adapter_product_details_bottom_view_cjjl_name.setText(list.get(position).getNickname());
        return rowView;
    }

    /**
     * Caches the four views of adapter_product_details_bottom_view_cjjl for reuse between rows.
     */
    public class ViewHolder {

        private CircularImage adapter_product_details_bottom_view_cjjl_pic;
        private TextView adapter_product_details_bottom_view_cjjl_time;
        private TextView adapter_product_details_bottom_view_cjjl_name;
        private TextView adapter_product_details_bottom_view_cjjl_number;
    }
}
