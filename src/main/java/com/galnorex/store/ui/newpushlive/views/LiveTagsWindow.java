/*
 * Shows a fixed-size popup that lists live tags in a vertical RecyclerView backed by
 * LiveTagRvAdap. The constructor builds the view and the adapter from the given tag list.
 * setItemClick passes a click callback to the adapter, and getSelectMap returns the adapter's
 * selection map, so callers read selections through this window.
 */
package com.galnorex.store.ui.newpushlive.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.galnorex.store.R;
import com.galnorex.store.ui.newpushlive.adapter.LiveTagRvAdap;
import com.galnorex.store.ui.newpushlive.controller.IService;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveTag;

import java.util.List;
import java.util.Map;

public class LiveTagsWindow extends PopupWindow {
    private LiveTagRvAdap adap;
    private RecyclerView rv_tags;
    public View mView;

    public LiveTagsWindow(Context context, List<LiveTag.TagidsBean> tagidsBeans) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.dialog_live_tags, null);
        setContentView(mView); //设置弹出layout
        // Width and height are in pixels, so the popup's physical size changes with screen
        // density.
        setWidth(800);//设置弹出窗宽度
        setHeight(400);//设置弹出窗高度
        setFocusable(true);//设置弹出窗可获得焦点
        setOutsideTouchable(true);//设置窗口外部可触摸
        update();
        setAnimationStyle(R.style.dialog_style); //设置动画
        setBackgroundDrawable(new BitmapDrawable()); //设置背景
        // rv_tags is looked up in mView, so dialog_live_tags must contain that id or
        // setLayoutManager fails.
        rv_tags = mView.findViewById(R.id.rv_tags);
        adap = new LiveTagRvAdap(context, tagidsBeans);
        rv_tags.setLayoutManager(new LinearLayoutManager(context));
        rv_tags.setAdapter(adap);
    }

    /**
     * 设置标签条目点击回调
     */
    public void setItemClick(IService.ItemClick itemClick){
        // A null callback is ignored, so this method cannot clear a callback that was set earlier.
        if(null != itemClick){
            if(null != adap){
                adap.setLiveProClick(itemClick);
            }
        }
    }

    /**
     * 获取被选中的标签的键值对
     */
    public Map<Integer, Boolean> getSelectMap(){
        if(null != adap){
            return adap.getSelectMap();
        }else{
            return null;
        }
    }
}
