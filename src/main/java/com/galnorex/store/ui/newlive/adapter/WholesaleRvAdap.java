/*
 * Shows wholesale products in a RecyclerView: each card has a Glide-loaded picture, a name, a
 * price in the main colour and an original price. The list can be swapped with setList or
 * shortened with remove, and each is followed by a full refresh. Taps on a card are passed with
 * its position to an optional ItemClick listener. The ViewHolder gets its views from ButterKnife.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.entity.ProductListBean;
import com.galnorex.store.ui.newlive.event.ItemClick;
import com.galnorex.store.ui.newlive.util.AutoLineTextView;
import com.galnorex.store.ui.newlive.util.SizeUtil;

import java.util.List;

public class WholesaleRvAdap extends RecyclerView.Adapter<WholesaleRvAdap.ViewHolder> {

    Context context;
    List<ProductListBean> list;

    public WholesaleRvAdap(Context context, List<ProductListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<ProductListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Removes by index and refreshes every row, so rows below the removed one are rebound with
     * their new positions.
     */
    public void remove(int p){
        list.remove(p);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params, while the RecyclerView still does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wholesale_pro, parent, false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ProductListBean bean=list.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until a listener is set, taps are ignored.
                if (itemClickLitener != null) {
                    itemClickLitener.itemClick(view, position);
                }
            }
        });
        Glide.with(context).load(bean.getImage())
                .placeholder(R.drawable.empty_default)
                .error(R.drawable.empty_default)
                .into(holder.ivWholeImg);
        // Null fields fall back to an empty name and to ￥0.00 for both prices.
        holder.tvWholeProName.setText(bean.getName()!=null?bean.getName():"");
        holder.tvWholeProPrice.setText(bean.getPrice()!=null?"￥"+bean.getPrice() :"￥0.00");
        holder.tvWholeProPriceLine.setText(bean.getOriginal_price()!=null?"￥"+bean.getOriginal_price():"￥0.00");
        AutoLineTextView.addLine(holder.tvWholeProPriceLine);
        holder.tvWholeProPrice.setTextColor(SizeUtil.getMaincolor());
        // Hides the original price only when its text is exactly ￥0.00. A null value gives ￥0.00
        // and is hidden, 12.50 gives ￥12.50 and shows, and 0 gives ￥0 and stays visible.
        holder.tvWholeProPriceLine.setVisibility(holder.tvWholeProPriceLine.getText().toString().equals("￥0.00")?View.GONE:View.VISIBLE);
    }


    private ItemClick itemClickLitener;
    public void setItemClickLitener(ItemClick  itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    @Override
    public int getItemCount() {
        // A null list, e.g. after setList(null), counts as empty.
        return list==null?0:list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder  {

        ImageView ivWholeImg;
        TextView tvWholeProName;
        TextView tvWholeProPrice;
        TextView tvWholeProPriceLine;

        /**
         * ButterKnife.bind fills the four view fields from itemView by resource id.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

}
