package com.galnorex.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnorex.store.R;

import java.util.List;

/**
 * Lists reverb option names as buttons and marks the one at the initial index as selected.
 */
public class ReverbAdapter extends BaseQuickAdapter<String,MLBaseViewHolder> {
    /**
     * Set only in the constructor, so the highlighted row stays at that position.
     */
    private int curIndex;
    public ReverbAdapter(List<String> data,int index) {
        super(R.layout.item_bgm_reverb, data);
        curIndex = index;
    }

    @Override
    protected void convert(MLBaseViewHolder holder, String item) {
        // Taps on the button go to the adapter's item-child click listener, not to a plain item
        // click.
        holder.setSelected(R.id.btn_reverb_default,holder.getLayoutPosition()==curIndex)
                .setText(R.id.btn_reverb_default,item)
                .addOnClickListener(R.id.btn_reverb_default);
    }
}
