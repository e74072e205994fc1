/*
 * Lists the user's saved addresses inside a switch-address dialog, showing name, phone and the
 * province, city, area and street joined by two spaces. Rows are reused through a ViewHolder kept
 * in the view tag. Tapping a row first hands the chosen UserAddressVo to the dialog's listener,
 * then posts that address's id to the server as the new default. The reply is parsed for err_code,
 * and a code of 0 triggers BRDConstant.orderForGoodsActivityBRD.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galnorex.store.R;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.newlive.BRDConstant;
import com.galnorex.store.ui.newlive.ServiceUrlManager;
import com.galnorex.store.ui.newlive.alert.SwitchAddressDialog;
import com.galnorex.store.ui.newlive.entity.UserAddressVo;
import com.galnorex.store.utils.DialogUtil;

import java.util.List;
import java.util.Map;

public class SwitchAddressListAdapter extends BaseAdapter {
    private Context context;
    private List<UserAddressVo> list;


    private SwitchAddressDialog switchAddressDialog;

    public SwitchAddressListAdapter(Context context, List<UserAddressVo> list, SwitchAddressDialog switchAddressDialog){
        this.context=context;
        this.list=list;
        this.switchAddressDialog=switchAddressDialog;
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

    /**
     * Marks which row shows selected_grey, while every other row shows order_yx_w. It starts at 0,
     * so the first row is marked.
     */
    private int choosePosition=0;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=new ViewHolder();
        // A reused row already carries its ViewHolder in its tag, so the view lookups run only for
        // newly inflated rows. The contents and click listener below are reset on every call
        // because the row may have shown another address.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_switch_address_dialog,null);
            viewHolder.adapter_switch_address_name=(TextView) convertView.findViewById(R.id.adapter_switch_address_name);
            viewHolder.adapter_switch_address_tel=(TextView) convertView.findViewById(R.id.adapter_switch_address_tel);
            viewHolder.adapter_switch_address_address=(TextView) convertView.findViewById(R.id.adapter_switch_address_address);
            viewHolder.adapter_switch_address_default=(ImageView) convertView.findViewById(R.id.adapter_switch_address_default);
            viewHolder.switch_address_layout=(RelativeLayout) convertView.findViewById(R.id.switch_address_layout);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }
        if(choosePosition==position){
            viewHolder.adapter_switch_address_default.setImageResource(R.drawable.selected_grey);
        }else{
            viewHolder.adapter_switch_address_default.setImageResource(R.drawable.order_yx_w);
        }
        viewHolder.adapter_switch_address_name.setText(list.get(position).getName());
        viewHolder.adapter_switch_address_tel.setText(list.get(position).getTel());
        viewHolder.adapter_switch_address_address.setText(list.get(position).getProvince_txt()+"  "+list.get(position).getCity_txt()
                +"  "+list.get(position).getArea_txt()+"  "+list.get(position).getAddress());

        viewHolder.switch_address_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's listener gets the address before the request is sent, so the choice
                // is reported whether or not the default update succeeds.
                switchAddressDialog.mListener.ChooseItem(list.get(position));
                setDefualtAddress(position, list.get(position).getAddress_id());
            }

        });
        return convertView;
    }
    public class ViewHolder{
        private TextView adapter_switch_address_name;
        private TextView adapter_switch_address_tel;
        private TextView adapter_switch_address_address;
        private ImageView adapter_switch_address_default;
        private RelativeLayout switch_address_layout;
    }
    /**
     * Posts the shared request parameters plus address_id to the set-default endpoint.
     */
    private void setDefualtAddress(int position,String addressId) {
        Map<String,Object> commonMap = RequestParams.getCommonMap();
        commonMap.put("address_id",addressId);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.SET_DEFUALT_ADDRESS, commonMap, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // A body without the text err_code is dropped unparsed. With err_code 0 the
                // broadcast helper runs. With 30001, err_dom decides the outcome: 2 shows a toast
                // and 1 does nothing. Any other code is ignored.
                if (result.contains("err_code")) {
                    JsonObject parm = new JsonParser().parse(result).getAsJsonObject();
                    if (parm.has("err_code")) {
                        JsonElement errcode = parm.get("err_code");
                        if (errcode.getAsString().equals("0")) {
                           BRDConstant.orderForGoodsActivityBRD(context);
                        } else if (errcode.getAsString().equals("30001")) {
                            JsonElement errdom = parm.get("err_dom");
                            if (errdom.getAsString().equals("2")) {
                                DialogUtil.getInstance().makeToast("跳转店铺首页");
                            } else if (errdom.getAsString().equals("1")) {
                            }
                        }
                    } else if (parm.has("err_msg")) {
                        // Reached only when the text contains "err_code" but the top-level object
                        // lacks that key, so err_code may sit inside an err_msg object. A plain
                        // string message is shown without its JSON quotes.
                        JsonElement err_msg = parm.get("err_msg");
                        DialogUtil.getInstance().makeToast(err_msg.isJsonPrimitive() ? err_msg.getAsString() : err_msg.toString());
                    }
                }
            }

            // Request failures give the user no message.
            @Override
            public void onFailure(int errType) {

            }
        });
    }

}
