/*
 * ListView adapter for a dialog that lists self-pickup stores. Each row shows the store name after
 * a localized label, the logo loaded through GlideUtils, the address and a description. The choose
 * button passes the row's OrderPaySelffetchListVo to the owning dialog's mListener. The phone icon
 * opens a MyDialog confirmation and, on OK, starts a direct call to the store's number.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.alert.AlertDialogOrderSelffetchType;
import com.galnorex.store.ui.newlive.alert.MyDialog;
import com.galnorex.store.ui.newlive.entity.OrderPaySelffetchListVo;
import com.galnorex.store.utils.GlideUtils;

import java.util.List;

public class AlertDialogOrderSelffetchTypeAdapter extends BaseAdapter {
    private Context context;
    private List<OrderPaySelffetchListVo> list;
    /**
     * Only its public mListener is used, so that listener must be set before any choose button is
     * tapped.
     */
    private AlertDialogOrderSelffetchType alertDialogOrderSelffetchType;

    public AlertDialogOrderSelffetchTypeAdapter(Context context, List<OrderPaySelffetchListVo> list, AlertDialogOrderSelffetchType alertDialogOrderSelffetchType) {
        this.context = context;
        this.list = list;
        this.alertDialogOrderSelffetchType = alertDialogOrderSelffetchType;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A holder is created up front but is replaced in both branches, either by a fresh one or
        // by the recycled view's tag.
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_order_selffetch_type_adapter, null);
            viewHolder.alert_dialog_order_selffetch_type_adapter_name = (TextView) convertView.findViewById(R.id.alert_dialog_order_selffetch_type_adapter_name);
            viewHolder.alert_dialog_order_selffetch_type_adapter_choose = (TextView) convertView.findViewById(R.id.alert_dialog_order_selffetch_type_adapter_choose);
            viewHolder.alert_dialog_order_selffetch_type_adapter_pic = (ImageView) convertView.findViewById(R.id.alert_dialog_order_selffetch_type_adapter_pic);
            viewHolder.alert_dialog_order_selffetch_type_adapter_address = (TextView) convertView.findViewById(R.id.alert_dialog_order_selffetch_type_adapter_address);
            viewHolder.alert_dialog_order_selffetch_type_adapter_details = (TextView) convertView.findViewById(R.id.alert_dialog_order_selffetch_type_adapter_details);
            viewHolder.alert_dialog_order_selffetch_type_adapter_phone = (ImageView) convertView.findViewById(R.id.alert_dialog_order_selffetch_type_adapter_phone);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.alert_dialog_order_selffetch_type_adapter_name.setText(context.getResources().getString(R.string.order_dianpu) + list.get(position).getName());
        GlideUtils.loadImage(context, list.get(position).getLogo(), viewHolder.alert_dialog_order_selffetch_type_adapter_pic);
        viewHolder.alert_dialog_order_selffetch_type_adapter_address.setText(list.get(position).getAddress());
        viewHolder.alert_dialog_order_selffetch_type_adapter_details.setText(list.get(position).getDesc());
        // Both click listeners are set again on every bind so that a recycled row acts on its
        // current position rather than the one it was inflated for.
        viewHolder.alert_dialog_order_selffetch_type_adapter_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogOrderSelffetchType.mListener.ChooseItem(list.get(position));
            }
        });
        viewHolder.alert_dialog_order_selffetch_type_adapter_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MyDialog mDialog = new MyDialog(context, R.style.MyDialog);
                mDialog.setTextTitle(context.getResources().getString(R.string.dialog_wenxintishi));
                // The prompt is the localized question, then the store's tel, then " ？".
                mDialog.setTextContent(context.getResources().getString(R.string.dialog_shifoubodahaoma) + list.get(position).getTel() + " ？");
                mDialog.setButtonContent(context.getResources().getString(R.string.dialog_quxiao));
                mDialog.setButtonOk(context.getResources().getString(R.string.dialog_boda));
                mDialog.setOnResultListener(new MyDialog.OnResultListener() {
                    @Override
                    public void Ok() {
                        // The confirmation closes before the call screen starts.
                        mDialog.cancel();
                        // ACTION_CALL dials at once without showing the dialer, and Android
                        // requires the CALL_PHONE permission for it.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + list.get(position).getTel()));
                        context.startActivity(intent);
                    }

                    @Override
                    public void Cancel() {
                        mDialog.dismiss();
                    }
                });
                // Not cancelable, so the back key or an outside tap does not close it; only the
                // two buttons do.
                mDialog.setCancelable(false);
                mDialog.show();
            }
        });
        return convertView;
    }

    public class ViewHolder {
        private TextView alert_dialog_order_selffetch_type_adapter_name;
        private TextView alert_dialog_order_selffetch_type_adapter_choose;
        private ImageView alert_dialog_order_selffetch_type_adapter_pic;
        private TextView alert_dialog_order_selffetch_type_adapter_address;
        private TextView alert_dialog_order_selffetch_type_adapter_details;
        private ImageView alert_dialog_order_selffetch_type_adapter_phone;
    }

}
