/*
 * Lists live rooms with the broadcaster's avatar, a cover image and name, a top badge and a
 * popularity count whose visibility depends on which list index this adapter was built for.
 */
package com.galnorex.store.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnorex.store.R;
import com.galnorex.store.bean.JsonTCLive;

import java.util.List;

public class LiveIndexAdapter extends BaseQuickAdapter<JsonTCLive,MLBaseViewHolder> {
    /**
     * Fixed at construction; when it is 0, the popularity view is shown in every row.
     */
    private int index;
    public LiveIndexAdapter(List<JsonTCLive> data,int index) {
        super(R.layout.item_live_list, data);
        this.index = index;
    }

    @Override
    protected void convert(MLBaseViewHolder holder, JsonTCLive item) {
        // setGone shows a view when its flag is true. The top badge appears only when is_top is
        // exactly "1", and a null value hides it. The popularity text is set for every row but is
        // visible only when index is 0.
        holder.setImageRoundUrl(R.id.iv_broader_headface, R.drawable.head2, item.headface)
                .setImageUrl(R.id.iv_bg, R.drawable.default_ad_ins, item.image)
                .setText(R.id.tv_broader_name, item.nick_name)
                .setGone(R.id.tv_top,TextUtils.equals(item.is_top,"1"))
                .setText(R.id.tv_fire, item.popularity)
                .setGone(R.id.tv_fire,index==0);
    }
}
