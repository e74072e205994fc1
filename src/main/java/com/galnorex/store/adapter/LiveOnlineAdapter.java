/*
 * Shows a row of online users, where each item is an avatar URL loaded as a circle with the
 * default head as fallback.
 */
package com.galnorex.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnorex.store.R;

import java.util.List;

public class LiveOnlineAdapter extends BaseQuickAdapter<String,MLBaseViewHolder> {
    public LiveOnlineAdapter(List<String> data) {
        super(R.layout.item_online, data);
    }

    @Override
    protected void convert(MLBaseViewHolder holder, String item) {
        holder.setImageRoundUrl(R.id.iv_broader_headface,R.drawable.head2,item);
    }
}
