/*
 * Drives a RecyclerView of shopping-cart rows. Each row shows a check image, a product picture, a
 * tag shown only when is_self_support is 0, the name, the price and a line of SKU properties.
 * Views are looked up once per holder through ButterKnife and refilled in onBindViewHolder.
 * setList and remove change the data and call notifyDataSetChanged, which rebinds every row and
 * refreshes the positions that the click listeners capture. Clicks go to the ItemClick set through
 * setItemClickLitener, if one is set.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.entity.PropertyListBean;
import com.galnorex.store.ui.newlive.entity.ShoppingCartListVo;
import com.galnorex.store.ui.newlive.event.ItemClick;
import com.galnorex.store.ui.newlive.util.AutoLineTextView;
import com.galnorex.store.ui.newlive.util.SizeUtil;

import java.util.List;

public class Shopping3RvAdap extends RecyclerView.Adapter<Shopping3RvAdap.ViewHolder> {

    Context context;
    private List<ShoppingCartListVo> list;

    public Shopping3RvAdap(Context context, List<ShoppingCartListVo> list){
        this.context = context;
        this.list = list;
    }
    public void setList(List<ShoppingCartListVo> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Removes from the same list object the caller passed in, so the caller's list shrinks too.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shopping_cart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listener captures the position at bind time; the full rebind after setList or remove
        // keeps it current.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickLitener != null) {
                    itemClickLitener.itemClick(v, position);
                }
            }
        });
        ShoppingCartListVo shoppingFragementVo = list.get(position);
        holder.adapterShoppingCartCheck.setImageResource(R.drawable.icon_null);

        Glide.with(context).load(shoppingFragementVo.getImage())
                .placeholder(R.drawable.empty_default).error(R.drawable.empty_default)
                .into(holder.adapterShoppingCartPic);
        // The tag is shown only when is_self_support is 0 and hidden otherwise, so a recycled row
        // never keeps a stale tag.
        if (shoppingFragementVo.getIs_self_support() == 0) {
            holder.tv_is_self.setVisibility(View.VISIBLE);
            holder.tv_is_self.setBackground(SizeUtil.getRoundDrawable(holder.tv_is_self, 8,
                    new int[]{5, 3, 5, 3}));
        } else {
            holder.tv_is_self.setVisibility(View.GONE);
        }
        holder.adapterShoppingCartPrice.setTextColor(SizeUtil.getMaincolor());
        holder.adapterShoppingCartName.setText(list.get(position).getName());
        // Reads the visibility set just above, so setTwoMiss runs only on rows that show the tag.
        if (holder.tv_is_self.getVisibility() == View.VISIBLE) {
            AutoLineTextView.setTwoMiss(holder.adapterShoppingCartName);
        }
        holder.adapterShoppingCartPrice.setText(context.getResources().getString(R.string.adapter_renminbikongkong) + list.get(position).getPro_price());

        if (shoppingFragementVo.getSku_data() != null && shoppingFragementVo.getSku_data().size() > 0) {
            String Property = "";
            for (PropertyListBean property : shoppingFragementVo.getSku_data()) {
                Property += property.getName() + ":" + property.getValue() + "　";
            }
            holder.tvShoppingCartProperty.setText(Property);
        } else {
            holder.tvShoppingCartProperty.setText("");
        }

    }

    private ItemClick itemClickLitener;

    public void setItemClickLitener(ItemClick itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind happens before setList supplies data.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView adapterShoppingCartCheck;
        ImageView adapterShoppingCartPic;
        TextView tv_is_self;
        TextView adapterShoppingCartName;
        TextView tvShoppingCartProperty;
        TextView adapterShoppingCartPrice;
        TextView adapterShoppingCartQuantity;
        LinearLayout adapterShoppingCartQuantityEditMinus;
        EditText adapterShoppingCartQuantityEdit;
        LinearLayout adapterShoppingCartQuantityEditAdd;
        LinearLayout adapterShoppingCartQuantityLin;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
