/*
 * Backs a RecyclerView of live broadcast entries and can draw every row in one of two card
 * layouts. One adapter-wide mode, viewTypee, picks the layout for all rows at once. setList swaps
 * the data and the mode together and rebinds everything. Each bind loads the cover and avatar with
 * Glide, then sets a status label and background chosen from the entry's status, then fills title,
 * anchor name and like count. Row clicks go to an optional ItemClick listener with the row's
 * position.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.CenterCropRoundCornerTransform;
import com.galnorex.store.ui.newlive.entity.LiveList;
import com.galnorex.store.ui.newlive.event.ItemClick;
import com.galnorex.store.ui.newlive.util.CircularImage;
import com.galnorex.store.ui.newlive.util.SizeUtil;

import java.util.List;

public class LiveListRvAdap extends RecyclerView.Adapter {
    /**
     * The list is kept by reference, not copied, so remove changes the caller's list too. A null
     * list gives zero rows.
     */
    private List<LiveList.ListBean> list;
    private Context context;
    /**
     * A value of 1 selects item_live_list1 with LiveItem1ViewHolder. Any other value, including
     * the default 2, selects item_live_list3 with LiveItem2ViewHolder.
     */
    private int viewTypee = 2;
    private ItemClick itemClick;

    /**
     * Optional; while it is null, row clicks do nothing.
     */
    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public LiveListRvAdap(List<LiveList.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * The mode is also returned by getItemViewType. After a mode change, RecyclerView asks for
     * holders of the new type instead of reusing cards of the old layout.
     */
    public void setList(List<LiveList.ListBean> list, int viewTypee) {
        this.list = list;
        this.viewTypee = viewTypee;
        notifyDataSetChanged();
    }

    /**
     * Position must be between 0 and size minus 1, otherwise List.remove throws
     * IndexOutOfBoundsException. A full notifyDataSetChanged rebinds every row, so the positions
     * captured by click listeners are refreshed after the shift.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The field decides here rather than the viewType argument; the two are always equal
        // because getItemViewType returns the field.
        if (viewTypee == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list1, parent, false);
            return new LiveItem1ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list3, parent, false);
            return new LiveItem2ViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A new listener is set on each bind and replaces the one from the holder's previous use.
        // It reports the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    Log.e("直播预告", "onClick: 点击" + position);
                    itemClick.itemClick(holder.itemView, position);

                }
            }
        });
        LiveList.ListBean item1 = list.get(position);
        // Both branches fill the same data the same way: a null title or nickname shows as empty
        // text, and a null like count shows "0". Only this first layout also tints its like icon
        // with SizeUtil.getMaincolor().
        if (holder instanceof LiveItem1ViewHolder) {
            Glide.with(context).load(item1.getCover_img()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default)
                    .transform(new CenterCropRoundCornerTransform(context, 10))
                    .into(((LiveItem1ViewHolder) holder).ivLiveBg);
            Glide.with(context).load(item1.getAvatar()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(((LiveItem1ViewHolder) holder).ivAnchorIcon);
            ((LiveItem1ViewHolder) holder).tvStatus.setText(item1.getStatus() == 0 ? "预告" : item1.getStatus() == 1 ? "直播中" : "已结束");
            // Status 0 and 1 get their own label and background. Any other value, for example 2,
            // falls to the third label and the gray_bg color. All three cases share radius 30 and
            // the array {10, 2, 10, 2}.
            switch (item1.getStatus()) {
                // Status 0 uses the getRoundDrawable overload that takes no color resource; the
                // other cases pass one read from resources.
                case 0:
                    ((LiveItem1ViewHolder) holder).tvStatus.setBackground(SizeUtil.getRoundDrawable(((LiveItem1ViewHolder) holder).tvStatus, 30, new int[]{10, 2, 10, 2}));
                    break;
                case 1:
                    ((LiveItem1ViewHolder) holder).tvStatus.setBackground(SizeUtil.getRoundDrawable(context.getResources().getColor(R.color.blue_progress), 30, ((LiveItem1ViewHolder) holder).tvStatus, new int[]{10, 2, 10, 2}));
                    break;
                default:
                    ((LiveItem1ViewHolder) holder).tvStatus.setBackground(SizeUtil.getRoundDrawable(context.getResources().getColor(R.color.gray_bg), 30, ((LiveItem1ViewHolder) holder).tvStatus, new int[]{10, 2, 10, 2}));

                    break;

            }
            ((LiveItem1ViewHolder) holder).tvLiveTitle.setText(item1.getTitle() != null ? item1.getTitle() : "");
            ((LiveItem1ViewHolder) holder).tvAnchorName.setText(item1.getNickname() != null ? item1.getNickname() : "");
            ((LiveItem1ViewHolder) holder).ivLiveListZan.setColorFilter(SizeUtil.getMaincolor());
            ((LiveItem1ViewHolder) holder).tvLiveListZan.setText(item1.getLike_num() != null ? item1.getLike_num() : "0");
        } else if (holder instanceof LiveItem2ViewHolder) {
            // Same cover and avatar loading as the first layout. This layout has no like icon to
            // tint.
            Glide.with(context).load(item1.getCover_img()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default)
                    .transform(new CenterCropRoundCornerTransform(context, 10))
                    .into(((LiveItem2ViewHolder) holder).ivLivelistBg);
            Glide.with(context).load(item1.getAvatar()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(((LiveItem2ViewHolder) holder).ivLivelistAnchorIcon);
            ((LiveItem2ViewHolder) holder).tvLivelistStatus.setText(item1.getStatus() == 0 ? "预告" : item1.getStatus() == 1 ? "直播中" : "已结束");
            switch (item1.getStatus()) {
                case 0:
                    ((LiveItem2ViewHolder) holder).tvLivelistStatus.setBackground(SizeUtil.getRoundDrawable(((LiveItem2ViewHolder) holder).tvLivelistStatus, 30, new int[]{10, 2, 10, 2}));
                    break;
                case 1:
                    ((LiveItem2ViewHolder) holder).tvLivelistStatus.setBackground(SizeUtil.getRoundDrawable(context.getResources().getColor(R.color.blue_progress), 30, ((LiveItem2ViewHolder) holder).tvLivelistStatus, new int[]{10, 2, 10, 2}));
                    break;
                default:
                    ((LiveItem2ViewHolder) holder).tvLivelistStatus.setBackground(SizeUtil.getRoundDrawable(context.getResources().getColor(R.color.gray_bg), 30, ((LiveItem2ViewHolder) holder).tvLivelistStatus, new int[]{10, 2, 10, 2}));

                    break;

            }
            ((LiveItem2ViewHolder) holder).tvLivelistTitle.setText(item1.getTitle() != null ? item1.getTitle() : "");
            ((LiveItem2ViewHolder) holder).tvLivelistAnchorName.setText(item1.getNickname() != null ? item1.getNickname() : "");
            ((LiveItem2ViewHolder) holder).tvLivelistZanCount.setText(item1.getLike_num() != null ? item1.getLike_num() : "0");
        }
    }

    /**
     * Every position returns the same type, so the whole list shows one layout at a time.
     */
    @Override
    public int getItemViewType(int position) {
        return viewTypee;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the views of item_live_list1 so each bind avoids repeated findViewById lookups.
     */
    class LiveItem1ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivLiveBg;
        TextView tvStatus;
        TextView tvLiveTime;
        TextView tvLiveTitle;
        CircularImage ivAnchorIcon;
        TextView tvAnchorName;
        ImageView ivLiveListZan;
        TextView tvLiveListZan;

        public LiveItem1ViewHolder(View itemView) {
            super(itemView);
            ivLiveBg =(ImageView)itemView.findViewById(R.id.iv_live_bg);
            tvStatus =(TextView)itemView.findViewById(R.id.tv_status);
            tvLiveTime =(TextView)itemView.findViewById(R.id.tv_live_time);
            tvLiveTitle =(TextView)itemView.findViewById(R.id.tv_live_title);
            ivAnchorIcon =(CircularImage)itemView.findViewById(R.id.iv_anchor_icon);
            tvAnchorName =(TextView)itemView.findViewById(R.id.tv_anchor_name);
            ivLiveListZan =(ImageView)itemView.findViewById(R.id.iv_live_list_zan);
            tvLiveListZan =(TextView)itemView.findViewById(R.id.tv_live_list_zan);
        }
    }

    /**
     * Caches the views of item_live_list3, which has no time field or like icon.
     */
    class LiveItem2ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivLivelistBg;
        TextView tvLivelistStatus;
        TextView tvLivelistTitle;
        CircularImage ivLivelistAnchorIcon;
        TextView tvLivelistAnchorName;
        TextView tvLivelistZanCount;

        public LiveItem2ViewHolder(View itemView) {
            super(itemView);
            ivLivelistBg =(ImageView)itemView.findViewById(R.id.iv_livelist_bg);
            tvLivelistStatus =(TextView)itemView.findViewById(R.id.tv_livelist_status);
            tvLivelistTitle =(TextView)itemView.findViewById(R.id.tv_livelist_title);
            ivLivelistAnchorIcon =(CircularImage)itemView.findViewById(R.id.iv_livelist_anchor_icon);
            tvLivelistAnchorName =(TextView)itemView.findViewById(R.id.tv_livelist_anchor_name);
            tvLivelistZanCount =(TextView)itemView.findViewById(R.id.tv_livelist_zan_count);
        }
    }
}
