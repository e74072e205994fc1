/*
 * Shows live tags as rows whose selection toggles on tap. Selection lives in selectMap, keyed by
 * row position, which initSelect fills with false for every index when the adapter is built or
 * given a new list. Binding reads the map to colour each name and to show or hide its check icon.
 * A tap flips the entry, reports the position to the optional ItemClick listener and redraws all
 * rows. Callers read the choices back through getSelectMap.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.store.R;
import com.galnorex.store.ui.newpushlive.controller.IService;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveTagRvAdap extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "LiveTagRvAdap";
    private Context context;
    private List<LiveTag.TagidsBean> list;
    private IService.ItemClick itemClick;
    /**
     * The same map object is kept across setList calls, so a reference obtained from getSelectMap
     * stays current.
     */
    private Map<Integer, Boolean> selectMap;

    public LiveTagRvAdap(Context context, List<LiveTag.TagidsBean> list) {
        this.context = context;
        this.list = list;
        initSelect();
    }

    public void setLiveProClick(IService.ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setList(List<LiveTag.TagidsBean> list) {
        this.list = list;
        initSelect();
        notifyDataSetChanged();
    }

    /**
     * Creates the map only once, then sets indices 0 to size minus 1 to false; a null or empty
     * list adds nothing.
     */
    private void initSelect() {
        if (selectMap == null) {
            selectMap = new HashMap<>();
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                selectMap.put(i, false);
            }
        }
    }

    public Map<Integer, Boolean> getSelectMap() {
        return selectMap;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveTagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_tag, parent, false));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LiveTag.TagidsBean tagidsBean =list.get(position);
        if (holder instanceof LiveTagHolder){


            LiveTagHolder liveTagHolder = (LiveTagHolder) holder;
            liveTagHolder.tv_live_tag_name.setText(tagidsBean.getTagname());
            // Selected rows show the main colour and the check icon; unselected rows are black
            // with the icon gone.
            liveTagHolder.tv_live_tag_name.setTextColor(selectMap.get(position) ?
                    context.getResources().getColor(R.color.main_color) : context.getResources().getColor(R.color.black));
            liveTagHolder.iv_live_tag_check.setVisibility(selectMap.get(position) ?
                    View.VISIBLE : View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a row at position 2 holding false becomes true, and a second tap
                // returns it to false.
                if (selectMap.get(position)){
                    selectMap.put(position,false);
                }else {
                    selectMap.put(position,true);
                }
                if (itemClick != null) {
                    itemClick.itemClick(v, position);
                } else {
                    Log.e(TAG, "适配器444：空");
                }

                notifyDataSetChanged();
            }
        });
    }
    /**
     * The fields stay package-visible because the binder in this package assigns them.
     */
    class LiveTagHolder extends RecyclerView.ViewHolder {
        TextView tv_live_tag_name;
        ImageView iv_live_tag_check;

        LiveTagHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
