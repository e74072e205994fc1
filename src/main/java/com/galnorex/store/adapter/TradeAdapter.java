package com.galnorex.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnorex.store.R;
import com.galnorex.store.bean.TradeResult;

import java.util.List;

/**
 * Lists trade records with the buyer's round avatar, the time, a price shown in yuan and the
 * nickname.
 */
public class TradeAdapter extends BaseQuickAdapter<TradeResult.JsonTrade,MLBaseViewHolder> {
    public TradeAdapter(List<TradeResult.JsonTrade> data) {
        super(R.layout.item_trade, data);
    }

    @Override
    protected void convert(MLBaseViewHolder holder, TradeResult.JsonTrade item) {
        // Each space in the time becomes a line break, so "date time" is shown as date over time.
        // The price is shown after "¥ ", so 5 becomes "¥ 5".
        holder.setImageRoundUrl(R.id.iv_head, R.drawable.head2, item.headimgurl)
                .setText(R.id.tv_date, item.time.replace(" ","\n"))
                .setText(R.id.tv_money,"¥ "+item.price)
                .setText(R.id.tv_name, item.nickname);
    }
}
