/*
 * Lists coupon statistics from LiveData.CouponsDataBean, with one text-only row per coupon showing
 * its name, face value, and received and used counts. The list reference is shared with the
 * caller: setList swaps it, remove deletes from it in place, and both redraw every row.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.store.R;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveData;

import java.util.List;

/**
 * 直播优惠券数据列表
 */

public class LiveDataCouponRvAdap extends RecyclerView.Adapter<LiveDataCouponRvAdap.FiestHolder> {
    private List<LiveData.CouponsDataBean> list;

    public LiveDataCouponRvAdap(List<LiveData.CouponsDataBean> list) {
        this.list = list;
    }

    public void setList(List<LiveData.CouponsDataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Removes from the same list object the caller passed in. The position must lie in 0 to
     * size-1, or List.remove throws.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public FiestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FiestHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_data_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(FiestHolder holder, int position) {
        LiveData.CouponsDataBean bean = list.get(position);
        // Null strings become empty text, so a recycled row does not keep the previous coupon's
        // value.
        holder.tvCouponName.setText(bean.getName() != null ? bean.getName() : "");
        holder.tvCouponFacemoney.setText(bean.getFace_money() != null ? bean.getFace_money() : "");
        // The count is joined with an empty string so that setText receives a CharSequence.
        // Passing the int directly would be treated as a string resource id.
        holder.tvCouponGet.setText(bean.getGet_coupon_num() + "");
        holder.tvCouponUse.setText(bean.getUse_coupon_num() + "");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class FiestHolder extends RecyclerView.ViewHolder {
        TextView tvCouponName;
        TextView tvCouponFacemoney;
        TextView tvCouponGet;
        TextView tvCouponUse;

        FiestHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
