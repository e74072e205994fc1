/*
 * Lists coupons for a live stream in a RecyclerView. Each bind formats one LiveCoupon into its
 * row: the face value with ".00" dropped, and a spend-threshold or no-threshold label. It also
 * writes a validity line that is either counted from claiming or a fixed start-to-end range. The
 * two claim views get rounded backgrounds, and row clicks go to an optional ItemClick listener
 * with the position.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.store.R;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveCoupon;
import com.galnorex.store.ui.newlive.event.ItemClick;
import com.galnorex.store.ui.newlive.util.SizeUtil;

import java.util.List;

public class LiveCouponAdapter extends RecyclerView.Adapter<LiveCouponAdapter.ViewHolder> {

    /**
     * May be null, which gives zero rows.
     */
    private List<LiveCoupon> coupon_list;
    private Context context;

    public LiveCouponAdapter(List<LiveCoupon> coupon_list, Context context) {
        this.coupon_list = coupon_list;
        this.context = context;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    private ItemClick itemClick;

    /**
     * Only replaces the reference; nothing is redrawn until the caller notifies the adapter.
     */
    public void setCoupon_list(List<LiveCoupon> coupon_list) {
        this.coupon_list = coupon_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_coupon, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    // Passes the clicked view itself, which for this row listener is itemView.
                    itemClick.itemClick(v, position);
                }
            }
        });

        LiveCoupon couponBean = coupon_list.get(position);

        SizeUtil.getRoundDrawable(20, holder.tv_live_coupon_receive,new int[]{SizeUtil.dip2px(context,10),0,0,0});
        SizeUtil.getRoundDrawable(20, holder.tv_live_coupon_receive2,new int[]{0,0,0,0});
        holder.tvLiveCouponName.setText(couponBean.getName());
        // Every ".00" is removed, so "20.00" shows as ￥20 while "20.50" stays ￥20.50.
        holder.tv_live_coupon_money.setText("￥" + couponBean.getFace_money().replaceAll("\\.00", ""));
        // Exactly "0.00" selects the no-threshold label. Any other value is placed inside the
        // minimum-spend text, so "99.00" becomes 满99.00元使用.
        holder.tvLiveCouponLimitMoney.setText(couponBean.getLimit_money().equals("0.00") ? "无条件使用" : "满" + couponBean.getLimit_money() + "元使用");

        // A missing value type, start delay or duration falls back to "0", so a coupon with no
        // type is treated as validity counted from claiming.
        String valueType = couponBean.getValue_type() != null ? couponBean.getValue_type() : "0";
        String beginTime = couponBean.getLate_begin() != null ? couponBean.getLate_begin() : "0";
        String endTime = couponBean.getLate_value() != null ? couponBean.getLate_value() : "0";

        // Type "0" counts validity from claiming: begin "0" with end "7" takes effect the same day
        // for 7 days, and begin "3" takes effect 3 days after claiming. Any other type shows the
        // stored start and end times joined by 至.
        if (valueType.equals("0")) {
            if (beginTime.equals("0")) {
                holder.tvLiveCouponLimitTime.setText("领取后当天生效，有效期" + endTime + "天");
            } else {
                holder.tvLiveCouponLimitTime.setText("领取" + beginTime + "天后生效，有效期" + endTime + "天");
            }
        } else {
            holder.tvLiveCouponLimitTime.setText(coupon_list.get(position).getStart_time() + "至" + coupon_list.get(position).getEnd_time());
        }
    }

    @Override
    public int getItemCount() {
        return coupon_list == null ? 0 : coupon_list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_live_coupon_money;

        TextView tvLiveCouponName;

        TextView tvLiveCouponLimitMoney;

        TextView tvLiveCouponLimitTime;

        /**
         * Typed as a LinearLayout; the binder casts the view with this id to that type.
         */
        LinearLayout tv_live_coupon_receive;

        TextView tv_live_coupon_receive2;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
