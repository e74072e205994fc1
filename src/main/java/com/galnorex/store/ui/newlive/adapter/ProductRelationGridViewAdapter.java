/*
 * Binds related-product entries to grid cells that show an image, name, current price, an optional
 * struck-through original price and a sales count. Cells are recycled through a ViewHolder tag, so
 * every bind sets or hides each field instead of relying on the inflated defaults.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.entity.ProductDetailsProductRelation;
import com.galnorex.store.ui.newlive.util.SizeUtil;
import com.galnorex.store.utils.GlideUtils;

import java.util.List;

public class ProductRelationGridViewAdapter extends BaseAdapter {
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * Read by reference on each call; getCount throws on a null list.
     */
    private List<ProductDetailsProductRelation> list;

    public ProductRelationGridViewAdapter(Context context, List<ProductDetailsProductRelation> list) {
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
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (view == null) {

            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_products_relation, null);
            viewHolder.iv_image = view.findViewById(R.id.iv_image);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_price = view.findViewById(R.id.tv_price);
            viewHolder.tv_oldPrice = view.findViewById(R.id.tv_oldPrice);
            viewHolder.tv_sales = view.findViewById(R.id.tv_sales);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A null image URL skips the load call and clears the image.
        if (list.get(i).getImage() != null) {
            GlideUtils.loadImage(context, list.get(i).getImage(), viewHolder.iv_image);
        } else {
            viewHolder.iv_image.setImageDrawable(null);
        }

        viewHolder.tv_name.setText(list.get(i).getName());
        // The price colour is fetched from SizeUtil on every bind, and the amount is shown after a
        // ¥ sign, so a price of "12.50" becomes ¥12.50.
        viewHolder.tv_price.setTextColor(SizeUtil.getMaincolor());
        viewHolder.tv_price.setText("¥" + list.get(i).getPrice());

        if (list.get(i).getOriginal_price() != null) {
            // Only the exact string "0.00" hides the old price, while "0" or "0.0" would still
            // show it. For "59.90" the view becomes visible with ￥59.90 and a strike-through.
            if (list.get(i).getOriginal_price().equals("0.00")) {
                viewHolder.tv_oldPrice.setVisibility(View.GONE);
            } else {
                viewHolder.tv_oldPrice.setVisibility(View.VISIBLE);
                viewHolder.tv_oldPrice.setText("￥" + list.get(i).getOriginal_price());
                // OR-ing keeps the view's other paint flags. The strike flag is never cleared, but
                // the view is visible only in this branch, where the strike is wanted.
                viewHolder.tv_oldPrice.setPaintFlags(viewHolder.tv_oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

        } else {
            // Hidden explicitly so that a recycled cell which showed an old price does not keep
            // it.
            viewHolder.tv_oldPrice.setVisibility(View.GONE);
        }
        viewHolder.tv_sales.setText("销量：" + list.get(i).getSales());
        return view;
    }


    public class ViewHolder {
        private ImageView iv_image;
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_oldPrice;
        private TextView tv_sales;
    }
}
