/*
 * Shows LiveAssistantMenu entries as icon-and-text rows and reports the menu id of a tapped row
 * through the IMenuId callback. A listener is attached only if a callback is already set when the
 * row binds, so setItemClick should be called before the rows are shown. setList replaces the data
 * and redraws every row.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.util.CircularImage;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveAssistantMenu;

import java.util.List;

public class LiveAssistantMenuRvAdap extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "LiveCouponRvAdap";
    private List<LiveAssistantMenu> list;

    private IMenuId itemClick;

    public LiveAssistantMenuRvAdap(List<LiveAssistantMenu> list) {
        this.list = list;
    }

    public void setItemClick(IMenuId itemClick){
        this.itemClick=itemClick;
    }

    public void setList(List<LiveAssistantMenu> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_assistant_menu, parent, false));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LiveAssistantMenu pro = list.get(position);
        // Rows bound while itemClick is null get no listener until they are bound again, for
        // example after setList.
        if(itemClick!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the entry's menu id rather than the adapter position, so callers can
                    // match on the id whatever order the entries are in.
                    itemClick.getMenuId(pro.getMenu_id());
                }
            });
        }

        // This always holds, because onCreateViewHolder only ever builds this ViewHolder.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).ivAssistantMenu.setImageResource(pro.getMenu_resId());
            ((ViewHolder) holder).tvAssistantMenuText.setText(pro.getMenu_text());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircularImage ivAssistantMenu;
        TextView tvAssistantMenuText;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback that receives the menu_id of the tapped entry.
     */
    public interface IMenuId{
        void getMenuId(int menuId);
    }
}
