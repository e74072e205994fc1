/*
 * Lists live products, each row with a rounded image, a name, a price, the total stock and a check
 * mark. The caller swaps in a list through setList, which also sets whether check marks show, and
 * removes single rows through remove. Taps reach the AddProClick set by setLiveProClick as the
 * row's adapter position. The check image only mirrors each ProLive's isCheck value when a row is
 * bound, so a listener that changes that value must notify the adapter to see it drawn.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.GlideRoundTransform;
import com.galnorex.store.ui.newpushlive.entiy.live.ProLive;

import java.util.List;

public class LiveAssistantAddProRvAdap extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //Context
    private Context context;
    //list
    private List<ProLive> list;

    /**
     * Applies to every row at once and stays false until setList sets it.
     */
    private boolean showCheck;
    private AddProClick proClick;

    public LiveAssistantAddProRvAdap(List<ProLive> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setLiveProClick(AddProClick proClick) {
        this.proClick = proClick;
    }

    /**
     * Replaces the whole list and redraws every row. The same list object is kept, so remove later
     * changes the caller's list too.
     */
    public void setList(List<ProLive> list, boolean showCheck) {
        this.list = list;
        this.showCheck = showCheck;
        this.notifyDataSetChanged();
    }

    /**
     * position must lie between 0 and size minus 1. Only the removed row is animated, and the rows
     * after it are not rebound.
     */
    public void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AssistantAddProHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assistant_add_pro, parent, false));

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        ProLive data = list.get(position);

        //加载商品图片
        RequestBuilder builder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                .load(data.getImage())
                .placeholder(R.drawable.empty_default))
                .error(R.drawable.empty_default))
                .transform(new GlideRoundTransform(context, 8));
        // Glide shows empty_default while the image loads and when loading fails, and passes 8 to
        // GlideRoundTransform for the corners.
        builder.into(((AssistantAddProHolder) holder).ivAssistantAddProImg);

        //商品名称
        ((AssistantAddProHolder) holder).tvAssistantAddProName.setText(data.getName() == null ? "" : data.getName());

        //商品价格
        ((AssistantAddProHolder) holder).tvAssistantAddProPrice.setText(data.getPrice() != null ? ("￥" + data.getPrice()) : "");

        //商品数量
        ((AssistantAddProHolder) holder).tvAssistantAddProQuantity.setText(data.getQuantity() != null ? ("总库存：" + data.getQuantity()) : "");

        //勾的显示
        ((AssistantAddProHolder) holder).tv_assistant_add_pro_check.setImageResource(data.isCheck() ? R.drawable.ssdk_oks_classic_check_checked : R.drawable.ssdk_oks_classic_check_default);

        //是否显示勾，选择商品时显示
        ((AssistantAddProHolder) holder).tv_assistant_add_pro_check.setVisibility(showCheck ? View.VISIBLE : View.GONE);

        // Tapping anywhere on the row reports its current position, which remove() shifts without
        // a rebind; a row being removed has none. setLiveProClick must be called before rows are
        // tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    proClick.checkPro(holder.getAdapterPosition());
            }
        });

    }

    /**
     * 商品信息
     */
    class AssistantAddProHolder extends RecyclerView.ViewHolder {

        ImageView ivAssistantAddProImg;
        TextView tvAssistantAddProName;
        TextView tvAssistantAddProPrice;
        TextView tvAssistantAddProQuantity;
        //勾的显示
        ImageView tv_assistant_add_pro_check;

        /**
         * The fields are filled by the generated ViewBinder when the constructor calls
         * ButterKnife.bind.
         */
        AssistantAddProHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * checkPro receives the tapped row's current adapter position, never NO_POSITION, because the
     * click listener filters that out.
     */
    public interface AddProClick {
        void checkPro(int position);
    }


}
