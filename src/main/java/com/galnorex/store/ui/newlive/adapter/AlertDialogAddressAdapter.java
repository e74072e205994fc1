/*
 * ListView adapter that shows the name of each AreaVo in a list it holds by reference, reusing row
 * views through a ViewHolder stored in each view's tag.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.utils.address.AreaVo;

import java.util.List;

public class AlertDialogAddressAdapter extends BaseAdapter {
    private Context context;
    private List<AreaVo> list;

    public AlertDialogAddressAdapter(Context context, List<AreaVo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up once per inflated row; recycled rows get their holder back from the
        // tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the root's layout_* attributes in the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_aert_dialog_address, null);
            viewHolder.adapter_aert_dialog_address_text = (TextView) convertView.findViewById(R.id.adapter_aert_dialog_address_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.adapter_aert_dialog_address_text.setText(list.get(position).getName());
        return convertView;
    }

    public class ViewHolder {

        private TextView adapter_aert_dialog_address_text;

    }
}
