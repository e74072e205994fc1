/*
 * Lists QQMsg entries as rows that show only each entry's name, recycling rows through a
 * ViewHolder tag.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.entity.QQMsg;

import java.util.List;

public class QQListAdapter extends BaseAdapter {
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * Stored by reference from the constructor and read live on each call, so a null list makes
     * getCount throw.
     */
    private List<QQMsg> qqMsgs;

    public QQListAdapter(Context context, List<QQMsg> list) {
        this.context = context;
        this.qqMsgs = list;

    }

    @Override
    public int getCount() {
        return qqMsgs.size();
    }

    @Override
    public Object getItem(int position) {
        return qqMsgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qq_list, null);
            viewHolder.tv_qqNikeName = convertView.findViewById(R.id.tv_qqNikeName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, whether or not the view is recycled, so a reused row never keeps the
        // previous entry's name.
        viewHolder.tv_qqNikeName.setText(qqMsgs.get(position).getName());
        return convertView;
    }


    public class ViewHolder {

        TextView tv_qqNikeName;

    }
}
