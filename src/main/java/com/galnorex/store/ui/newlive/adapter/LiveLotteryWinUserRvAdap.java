/*
 * Lists lottery winners, one row per user, showing the avatar loaded with Glide and the nickname.
 * setList replaces the data and remove deletes one entry, both followed by a full refresh. Holder
 * views are filled through ButterKnife.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galnorex.store.MLApplication;
import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.entity.UserBean;
import com.galnorex.store.ui.newlive.util.CircularImage;

import java.util.ArrayList;

public class LiveLotteryWinUserRvAdap extends RecyclerView.Adapter<LiveLotteryWinUserRvAdap.ViewHolder> {
    /**
     * Held by reference, so remove also shrinks the caller's list. A null list gives zero rows.
     */
    ArrayList<UserBean> list;
    Activity context;

    public LiveLotteryWinUserRvAdap(Activity context, ArrayList<UserBean> list) {
        this.context = context;
        this.list = list;

    }

    public void setList(ArrayList<UserBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Position must be a valid index, otherwise ArrayList.remove throws IndexOutOfBoundsException.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public LiveLotteryWinUserRvAdap.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lottery_win_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveLotteryWinUserRvAdap.ViewHolder holder, int position) {
        UserBean item = list.get(position);
        // The avatar load is skipped when MLApplication.isDestroy reports the activity gone,
        // because Glide.with throws for a destroyed activity. In that case a recycled row keeps
        // its earlier image.
        if (!MLApplication.isDestroy(context))
            Glide.with(context).load(item.getAvatar()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(holder.ivWinLotteryUserIcon);
        // A null nickname shows as empty text.
        holder.tvWinLotteryUserName.setText(item.getNickname() != null ? item.getNickname() : "");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        // Bound by LiveLotteryWinUserRvAdap$ViewHolder$$ViewBinder
        TextView tvWinLotteryUserName;
        CircularImage ivWinLotteryUserIcon;
        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind locates the generated ViewBinder for this holder and assigns both
            // view fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
