/*
 * Lays out live-stream entries in a RecyclerView with one of three row designs. The row design is
 * fixed for the whole adapter. onCreateViewHolder inflates the chosen layout, and onBindViewHolder
 * fills it from the LiveDetailBean at that position. The history and assistant rows show the
 * cover, the avatar, a status tag and text. The assistant row also holds a menu grid, and the
 * anchor row runs a countdown to the start time. Taps go to the ILiveListClick set through
 * setiLiveListClick, along with the row position.
 */
package com.galnorex.store.ui.newpushlive.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.CenterCropRoundCornerTransform;
import com.galnorex.store.ui.newlive.util.CircularImage;
import com.galnorex.store.ui.newlive.util.TimeCountdown;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveAssistantMenu;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveDetailBean;

import java.util.ArrayList;
import java.util.List;

public class LiveListRvAdap extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private int status;
    private List<LiveDetailBean> list;
    private List<LiveAssistantMenu> menuList;
    /**
     * Optional: every tap handler checks it for null, so taps made before setiLiveListClick do
     * nothing.
     */
    private ILiveListClick iLiveListClick;
    /**
     * status picks the row layout for all rows: 1 gives the anchor row, 2 the history row, and any
     * other value the assistant row. The menu list is built once here and shared by every
     * assistant row.
     */
    public LiveListRvAdap(List<LiveDetailBean> list, Context context, int status) {
        this.list = list;
        this.context = context;
        this.status = status;
        initMenu();
    }

    /**
     * Adds six entries, each with a drawable, a label and a menu id. The ids run 1, 3, 4, 5, 6, 7,
     * and the id the menu adapter passes back to getMenuId reaches clickAssistant as menuId. The
     * null check keeps an existing list, so a second call would append six more entries.
     */
    private void initMenu() {
        if (menuList == null) {
            menuList = new ArrayList<>();
        }
        menuList.add(new LiveAssistantMenu(R.drawable.assistant_pro_manager,"商品管理",1));
        menuList.add(new LiveAssistantMenu(R.drawable.assistant_draw,"评论抽奖",3));
        menuList.add(new LiveAssistantMenu(R.drawable.assistant_data,"实时数据",4));
        menuList.add(new LiveAssistantMenu(R.drawable.assistant_into_room,"进入直播间",5));
        menuList.add(new LiveAssistantMenu(R.drawable.assistant_pendant,"直播挂件",6));
        menuList.add(new LiveAssistantMenu(R.drawable.assistant_notice,"通知",7));
    }

    /**
     * Because every position has the same view type, RecyclerView only ever asks
     * onCreateViewHolder for that one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return status;
    }

    public void setiLiveListClick(ILiveListClick iLiveListClick) {
        this.iLiveListClick = iLiveListClick;
    }

    /**
     * Swaps the list reference and redraws every row; null is allowed and shows no rows, because
     * getItemCount treats it as empty.
     */
    public void setList(List<LiveDetailBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Removes the item from the caller's own list. It then redraws every row so that later rows
     * rebind and their listeners capture their new positions.
     */
    public void remove(int positon){
        list.remove(positon);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list_anchor, parent, false);
                return new AnchorHolder(view);
            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list2, parent, false);
                return new ViewHolder(view2);
                default:
                    View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list_assistant, parent, false);
                    return new AssistantHolder(view3);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {
        final LiveDetailBean bean = list.get(position);
        // The branch is chosen by holder class, not by viewType. All three holders extend
        // RecyclerView.ViewHolder directly, so exactly one branch runs.
        if (holder instanceof ViewHolder){
            // empty_default shows while the image loads and when it fails. The cover is
            // center-cropped with rounded corners by CenterCropRoundCornerTransform, which gets
            // the argument 8.
            Glide.with(context).load(bean.getCover_img()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default)
                    .transform(new CenterCropRoundCornerTransform(context,8)).into(((ViewHolder) holder).ivLiveBg);
            // The avatar loads without a transform. Status 0 gives the not-started label on
            // circle_bg_live_tag, 1 gives the live label on circle_bg_live_tag19, and any other
            // value, such as 2 or -1, gives the ended label on circle_bg_live_tag2. A null title,
            // nickname or start time leaves that text empty, with no prefix.
            Glide.with(context).load(bean.getAvatar()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default)
                    .into(((ViewHolder) holder).ivAnchorIcon);
            ((ViewHolder) holder).tvStatus.setText(bean.getStatus() == 0 ? "未开始" :
                    (bean.getStatus() == 1 ? "直播中" : "已结束"));
            ((ViewHolder) holder).tvStatus.setBackgroundResource(bean.getStatus() == 0 ? R.drawable.circle_bg_live_tag :
                    (bean.getStatus() == 1 ? R.drawable.circle_bg_live_tag19 : R.drawable.circle_bg_live_tag2));
            ((ViewHolder) holder).btnLiveList.setText("查看数据");
            ((ViewHolder) holder).tvLiveTitle.setText(bean.getTitle() != null ? bean.getTitle() : "");
            ((ViewHolder) holder).tvAnchorName.setText(bean.getNickname() != null ? bean.getNickname() : "");
            ((ViewHolder) holder).tvLiveTime.setText(bean.getStart_time() != null ? "开播时间:"+bean.getStart_time() : "");
            // The whole row is the tap target, and it passes the position from this bind to
            // clickHistory.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iLiveListClick != null){
                        Log.e("直播历史","onClick: 点击"+position);
                        iLiveListClick.clickHistory(position);
                    }
                }
            });

        } else if (holder instanceof AssistantHolder){
            // Uses the same cover, avatar, status and text rules as the history row.
            Glide.with(context).load(bean.getCover_img()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default)
                    .transform(new CenterCropRoundCornerTransform(context,8)).into(((AssistantHolder) holder).ivAssistantLiveBg);
            Glide.with(context).load(bean.getAvatar()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default)
                    .into(((AssistantHolder) holder).ivAssistantAnchorIcon);
            ((AssistantHolder) holder).tvAssistantStatus.setText(bean.getStatus() == 0 ? "未开始" :
                    (bean.getStatus() == 1 ? "直播中" : "已结束"));
            ((AssistantHolder) holder).tvAssistantStatus.setBackgroundResource(bean.getStatus() == 0 ? R.drawable.circle_bg_live_tag :
                    (bean.getStatus() == 1 ? R.drawable.circle_bg_live_tag19 : R.drawable.circle_bg_live_tag2));
            ((AssistantHolder) holder).tvAssistantLiveTitle.setText(bean.getTitle() != null ? bean.getTitle() : "");
            ((AssistantHolder) holder).tvAssistantAnchorName.setText(bean.getNickname() != null ? bean.getNickname() : "");
            ((AssistantHolder) holder).tvAssistantLiveTime.setText(bean.getStart_time() != null ? "开播时间:"+bean.getStart_time() : "");
            ((AssistantHolder) holder).rvAssistantMenu.setLayoutManager(new GridLayoutManager(context,5));
            // Every bind sets a new five-column GridLayoutManager and a new menu adapter over the
            // shared menuList. With the default span of one per item, the six entries fill one row
            // of five and a second row of one.
            LiveAssistantMenuRvAdap rowMenuAdap = new LiveAssistantMenuRvAdap(menuList);
            ((AssistantHolder) holder).rvAssistantMenu.setAdapter(rowMenuAdap);
            // A menu tap reports this row's position and the tapped entry's id. For example, the
            // third entry in initMenu carries id 4.
            rowMenuAdap.setItemClick(new LiveAssistantMenuRvAdap.IMenuId() {
                @Override
                public void getMenuId(int id) {
                    if (iLiveListClick != null){
                        Log.e("助理直播预告","onClick: 点击"+position);
                        iLiveListClick.clickAssistant(position,id);
                    }
                }
            });
        } else if (holder instanceof AnchorHolder){
            // Each bind starts a new TimeCountdown whose callback writes into this holder, so the
            // holder is not reused for another item. The countdown stops when the row leaves the
            // window: a refresh drops the row, and so does the screen's close.
            holder.setIsRecyclable(false); //防止错乱
            // Here the cover loads without the rounded-corner transform used in the other two
            // rows.
            Glide.with(context).load(bean.getCover_img()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default)
                    .into(((AnchorHolder) holder).ivAnchorLiveBg);
            ((AnchorHolder) holder).tvAnchorLiveTitle.setText(bean.getTitle()!= null ? bean.getTitle() : "");
            // Builds a full time string for TimeCountdown. A start time of 16 characters or fewer,
            // such as a year-month-day hour:minute value, gets ":00" appended and reaches 19
            // characters. A longer value is used as given, and null falls back to a fixed time.
            String time;
            if (bean.getStart_time() != null ){
                if (bean.getStart_time().length()<=16){   //开播时间传过来只有到分钟，没有秒，自己添加上
                    time = bean.getStart_time()+":00";
                }else {
                    time = bean.getStart_time();
                }
            }else {
                time="1970-01-01 08:00:00";
            }
            Log.e("开播时间长度",">>>"+(bean.getStart_time() != null ? bean.getStart_time().length() : 0));

            // The Runnable returned by getLivedown is kept only so the same object can be passed
            // to cancel later.
            TimeCountdown timeCountdown = new TimeCountdown();
            final Runnable countdown = timeCountdown.getLivedown(time, new TimeCountdown.ILiveCount() {

                // Each tick joins the four parts with colons into this holder's countdown view, so
                // parts 01, 02, 03 and 04 show as 01:02:03:04.
                @Override
                public void getCountDown(String day, String hour, String minute, String second) {
                    ((AnchorHolder) holder).tvAnchorLiveCountdown.setText(day+":"+hour+":"+minute+":"+second);
                }
            });
            // Attaching does nothing. A row whose view is detached and then reattached without
            // being rebound keeps its last countdown text, because the countdown was cancelled.
            holder.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    TimeCountdown.cancel(countdown);
                }
            });
            ((AnchorHolder) holder).btnAnchorGoLiveroom.setOnClickListener(new View.OnClickListener() {
                // Only the go-to-live-room button reports a tap in this row. It passes the
                // position from this bind to clickAnchor.
                @Override
                public void onClick(View v) {
                    if (iLiveListClick != null){
                        Log.e("主播直播预告","onClick: 点击"+position);
                        iLiveListClick.clickAnchor(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The binder in this package assigns these fields directly, so they must stay non-private and
     * keep the names and types it uses.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStatus;
        ImageView ivLiveBg;
        TextView tvLiveTitle;
        CircularImage ivAnchorIcon;
        TextView tvAnchorName;
        TextView tvLiveTime;
        TextView btnLiveList;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Unlike ViewHolder, this is an inner class, so each instance belongs to an adapter instance.
     */
    class AnchorHolder extends RecyclerView.ViewHolder {
        ImageView ivAnchorLiveBg;
        TextView tvAnchorLiveTitle;
        TextView tvAnchorLiveTime;
        TextView tvAnchorLiveCountdown;
        TextView btnAnchorGoLiveroom;

        AnchorHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    class AssistantHolder extends RecyclerView.ViewHolder {
        ImageView ivAssistantLiveBg;
        TextView tvAssistantStatus;
        TextView tvAssistantLiveTitle;
        CircularImage ivAssistantAnchorIcon;
        TextView tvAssistantAnchorName;
        TextView tvAssistantLiveTime;
        RecyclerView rvAssistantMenu;

        AssistantHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Each callback gets the adapter position captured when its listener was set. clickAssistant
     * also gets the menu entry's id.
     */
    public interface ILiveListClick{
        void clickHistory(int position);
        void clickAnchor(int position);
        void clickAssistant(int position, int menuId);
    }

}
