/*
 * Shows a list of LiveRvData as rows that all use one layout, a blue and a gray text line. Each
 * bind writes both strings for its position and sets a row click listener. The listener forwards
 * the row view and that position to the IService.ItemClick set through setItemClick. setList and
 * remove change the backing list, and both then redraw every row.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.store.R;
import com.galnorex.store.ui.newpushlive.controller.IService;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveRvData;

import java.util.List;

public class LiveRvDataAdap extends RecyclerView.Adapter<LiveRvDataAdap.ViewHolder> {
    private List<LiveRvData> list;
    private IService.ItemClick itemClick;
    public LiveRvDataAdap(List<LiveRvData> list){
        this.list=list;
    }

    public void setItemClick(IService.ItemClick itemClick){
        this.itemClick=itemClick;
    }

    public void setList(List<LiveRvData> list){
        this.list=list;
        notifyDataSetChanged();
    }

    /**
     * Removes from the list passed in, not from a copy, so the caller's list shrinks too;
     * redrawing all rows rebinds each later row with its new position.
     */
    public void remove(int positon){
        list.remove(positon);
        notifyDataSetChanged();
    }
    @Override
    public LiveRvDataAdap.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_rvdata, parent, false);
        return new LiveRvDataAdap.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The listener captures the position of this bind. With no ItemClick set, a tap does
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClick!=null){
                    itemClick.itemClick(holder.itemView ,position);
                }
            }
        });
        LiveRvData data = list.get(position);
        holder.tvBlue.setText(data.getBlueString());
        holder.tvGray.setText(data.getGrayString());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so an adapter constructed with null shows nothing until
        // setList is called.
        return list==null?0:list.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBlue;
        TextView tvGray;

        ViewHolder(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
