/*
 * Feeds a RecyclerView with AssistantBean entries in one of two row styles, chosen once by the
 * viewTypee given to the constructor: 1 gives selectable rows, and any other value gives
 * display-only rows. Single selection is tracked by selectMap, which maps position to a chosen
 * flag, together with selecPosition. initMap rebuilds the map to all false whenever the list is
 * set, and taps on selectable rows flip entries and redraw the whole list. getSelect reads that
 * state back for the caller, and taps are also forwarded to the IService.ItemClick set through
 * setLiveProClick.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.util.CircularImage;
import com.galnorex.store.ui.newpushlive.controller.IService;
import com.galnorex.store.ui.newpushlive.entiy.live.AssistantBean;
import com.galnorex.store.utils.DialogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播小助理列表适配器
 */

public class LiveAssistantListRvAdap extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "LiveAssistantProRvAdap";
    private List<AssistantBean> list;
    private Context context;

    /**
     * Holds one flag per list index, all false after initMap; a tap clears the previous selection
     * before toggling the tapped row, so only the latest tapped row can be true.
     */
    private Map<Integer,Boolean> selectMap;
    private IService.ItemClick itemClick;
    private int selecPosition = -1; //-1 表示当前没有选中项
    /**
     * Returned for every position by getItemViewType, so all rows of one adapter share one holder
     * type.
     */
    private int viewTypee =1;

    public LiveAssistantListRvAdap(List<AssistantBean> list, Context context,int viewTypee) {
        this.list = list;
        this.context = context;
        this.viewTypee =viewTypee;
        // The list must be non-null here, because initMap reads list.size().
        initMap();
    }

    /**
     * Returns the bean at selecPosition only while its flag is true. Tapping the same row twice
     * toggles the flag back to false, so this then returns null even though selecPosition is still
     * set.
     */
    public AssistantBean getSelect(){
        if (list!=null&&list.size()>0){
            if (selecPosition!=-1&&(selectMap!=null) && Boolean.TRUE.equals(selectMap.get(selecPosition))){
                return list.get(selecPosition);
            }
        }
        return null;
    }
    /**
     * Reuses the existing map when it has entries and allocates a new one otherwise, then puts
     * false for indices 0 to size-1. For a list of 3 this gives {0:false, 1:false, 2:false}.
     */
    private void initMap(){
        //初始为全不选
        if (selectMap!=null&&selectMap.size()>0){
            selectMap.clear();
        }else  selectMap= new HashMap<>();

        for (int i=0;i<list.size();++i){
            selectMap.put(i, false);
        }
    }
    public void setLiveProClick(IService.ItemClick itemClick){
        this.itemClick=itemClick;
    }
    /**
     * selecPosition keeps its old value here, but getSelect still returns null afterwards because
     * every flag has been reset to false.
     */
    public void setList(List<AssistantBean> list) {
        this.list = list;
        initMap(); //更新列表同时,初始化本地selectMap;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Ignores position and returns the constructor's viewTypee for every row.
        return viewTypee;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        // Only the value 1 gives the selectable AssistantHolder layout; 0, 2 or any other number
        // gives the plain item_assistant_list layout.
        if(viewType!=1){
            viewHolder = new AssistantListHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_assistant_list, parent, false));
        }else{
            viewHolder = new AssistantHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_assistant, parent, false));
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AssistantBean pro = list.get(position);
        if(holder instanceof AssistantHolder){
            Glide.with(context).load(pro.getAvatar()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(((AssistantHolder) holder).ivAssistantIcon);
            ((AssistantHolder) holder).tvAssistantName.setText(pro.getNickname() != null ? pro.getNickname() : "");
            ((AssistantHolder) holder).tvAssistantAccount.setText(pro.getPhone() != null ? pro.getPhone() : "");

            // Styling is applied only when the map has entries. The flag is unboxed directly, so
            // the map needs a key for each bound position, as initMap provides.
            if (selectMap != null && selectMap.size() > 0) {
                if (selectMap.get(position)) {
                    ((AssistantHolder) holder).btn_assistan_select.setBackgroundResource(R.drawable.circle_bg_live_tag10);
                    ((AssistantHolder) holder).btn_assistan_select.setText("已选择");
                    ((AssistantHolder) holder).btn_assistan_select.setTextColor(context.getResources().getColor(R.color.gray));
                } else {
                    ((AssistantHolder) holder).btn_assistan_select.setBackgroundResource(R.drawable.circle_bg_live_tag9);
                    ((AssistantHolder) holder).btn_assistan_select.setText("选择");
                    ((AssistantHolder) holder).btn_assistan_select.setTextColor(context.getResources().getColor(R.color.main_color));
                }
            }

            // A new listener is attached on every bind, so the captured pro and position always
            // match the data currently shown in the row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An assistant already tied to a live stream (ishavelive 1) only triggers a
                    // toast and leaves the selection unchanged. itemClick below is still called
                    // for it.
                    if( pro.getIshavelive() == 1){
                        DialogUtil.getInstance().makeToast("小助理已有关联直播啦");
                    }else if (selectMap != null) {
                        //取消之前的选中项
                        if (selecPosition != -1 && selecPosition != position) {
                            selectMap.put(selecPosition, false);
                        }
                        // Example: row 2 is selected and the user taps row 5. Flag 2 becomes
                        // false, selecPosition becomes 5, and flag 5 toggles from false to true.
                        // Tapping row 5 again flips it back to false.
                        selecPosition = position;
                        selectMap.put(selecPosition, !selectMap.get(selecPosition));
                        // The whole list is redrawn because two rows, the old one and the new one,
                        // change their styling.
                        notifyDataSetChanged();
                    }
                    if (itemClick != null)
                        itemClick.itemClick(v, position);
                }
            });
        }else if(holder instanceof AssistantListHolder){
            // Display-only rows get no click listener, so taps on them are not forwarded to
            // itemClick.
            Glide.with(context).load(pro.getAvatar()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(((AssistantListHolder) holder).ivAssistantListIcon);
            ((AssistantListHolder) holder).tvAssistantListName.setText(pro.getNickname() != null ? pro.getNickname() : "");
            ((AssistantListHolder) holder).tvAssistantListAccount.setText(pro.getPhone() != null ? pro.getPhone() : "");
        }
    }

    /**
     * Holder for selectable rows. Its fields are filled by ButterKnife.bind through the matching
     * ViewBinder.
     */
    class AssistantHolder extends RecyclerView.ViewHolder {
        CircularImage ivAssistantIcon;
        TextView tvAssistantName;
        TextView tvAssistantAccount;
        TextView btn_assistan_select;

        AssistantHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for display-only rows. It has no select button and no click handling.
     */
    class AssistantListHolder extends RecyclerView.ViewHolder {
        CircularImage ivAssistantListIcon;
        TextView tvAssistantListName;
        TextView tvAssistantListAccount;

        AssistantListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
