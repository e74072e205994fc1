/*
 * Shows live-stream chat comments in a RecyclerView, one row per LiveComment in the list it was
 * given. Each bind loads the sender's avatar with Glide when a face URL is present. It then writes
 * the sender and message into the row's text view in one of four colors chosen by row position.
 * Row clicks go to an optional ItemClick listener with the row's position, and setList and remove
 * change the backing list and redraw every row.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.entity.LiveComment;
import com.galnorex.store.ui.newlive.event.ItemClick;
import com.galnorex.store.ui.newlive.util.AutoLineTextView;
import com.galnorex.store.ui.newlive.util.CircularImage;

import java.util.List;

public class LiveCommentAdap extends RecyclerView.Adapter<LiveCommentAdap.ViewHolder> {

    /**
     * Backing list of comments, held by reference, so remove also changes the caller's list. It
     * may be null, which shows no rows.
     */
    private List<LiveComment> list;
    private Context context;

    public LiveCommentAdap(List<LiveComment> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private ItemClick itemClick;

    public void setList(List<LiveComment> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 删除
     *
     * @param position
     */
    public void remove(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list. The full notify makes
        // every visible row rebind, so the positions captured by the click listeners are
        // refreshed.
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_comment, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The listener captures the position from this bind, so it reports the row's position as
        // of its last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.itemClick(holder.itemView, position);
                }
            }
        });
        LiveComment liveComment = list.get(position);

        // A null or empty face URL hides the avatar with GONE so the text takes its space.
        // Otherwise the default image shows while loading and again if loading fails.
        if (liveComment.getFaceUrl() != null && !liveComment.getFaceUrl().equals("")) {
            Glide.with(context)
                    .load(liveComment.getFaceUrl())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .into(holder.iv_live_comment_icon);
            holder.iv_live_comment_icon.setVisibility(View.VISIBLE);
        } else {
            holder.iv_live_comment_icon.setVisibility(View.GONE);
        }

        int[] colorItem = new int[]{Color.parseColor("#84daf6"), Color.parseColor("#ecbb50"), Color.parseColor("#b8d59f"), Color.parseColor("#fbcfae")};
        // The color cycles through the four entries by position. For example, position 5 gives 5 %
        // 4 = 1 and the second color; the default branch covers remainder 3.
        switch (position % 4) {
            case 0:
                // The chosen color, the sender and the message with a leading space are passed as
                // separate arguments.
                AutoLineTextView.setSomeColor(holder.tv_live_comment, colorItem[0], "", liveComment.getSender(), " " + liveComment.getMsg());
                break;
            case 1:
                AutoLineTextView.setSomeColor(holder.tv_live_comment, colorItem[1], "", liveComment.getSender(), " " + liveComment.getMsg());
                break;
            case 2:
                AutoLineTextView.setSomeColor(holder.tv_live_comment, colorItem[2], "", liveComment.getSender(), " " + liveComment.getMsg());
                break;
            default:
                AutoLineTextView.setSomeColor(holder.tv_live_comment, colorItem[3], "", liveComment.getSender(), " " + liveComment.getMsg());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Its two view fields are filled by ButterKnife.bind through the matching ViewBinder, which
     * throws if either view is missing from item_live_comment.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CircularImage iv_live_comment_icon;
        TextView tv_live_comment;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
