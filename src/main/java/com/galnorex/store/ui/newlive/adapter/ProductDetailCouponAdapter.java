/*
 * BaseAdapter for the coupon list on a product detail page. Each row shows name, number, amount,
 * spend threshold, validity period and description. Tapping either the content area or the claim
 * area posts a claim request for that row's coupon id. The JSON reply then decides between
 * dismissing through IDismiss with a toast, a fixed toast for one error code, or a toast of the
 * server message.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galnorex.store.R;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.newlive.ServiceUrlManager;
import com.galnorex.store.ui.newlive.entity.CouponUser;
import com.galnorex.store.ui.newlive.util.Util;
import com.galnorex.store.utils.DialogUtil;

import java.util.List;
import java.util.Map;

/**
 * 商品详情优惠券适配器
 */
public class ProductDetailCouponAdapter extends BaseAdapter {
    private Context context;
    /**
     * getCount calls size on this list directly, so it must not be null.
     */
    private List<CouponUser> coupon_list;
    public interface IDismiss {
        void dismiss();
    };
    /**
     * Optional callback, set through this public field or setiDismiss. It is called only after a
     * claim succeeds.
     */
    public IDismiss iDismiss;
    public ProductDetailCouponAdapter(Context context, List<CouponUser> coupon_list) {
        this.context = context;
        this.coupon_list = coupon_list;
    }

    @Override
    public int getCount() {
        return coupon_list.size();
    }

    @Override
    public Object getItem(int i) {
        return coupon_list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View rowView = convertView;
        // Rows are reused: a fresh row is inflated and its holder stored as the tag, and a
        // recycled row gives the holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout_* attributes on the XML root are not
            // applied.
            rowView = LayoutInflater.from(context).inflate(R.layout.adapter_product_detail_coupon, null);
            holder.tv_name = (TextView) rowView.findViewById(R.id.tv_name);
            holder.tv_number = (TextView) rowView.findViewById(R.id.tv_number);
            holder.tv_price = (TextView) rowView.findViewById(R.id.tv_price);
            holder.tv_limit_money = (TextView) rowView.findViewById(R.id.tv_limit_money);
            holder.tv_time = (TextView) rowView.findViewById(R.id.tv_time);
            holder.tv_desc = (TextView) rowView.findViewById(R.id.tv_desc);
            holder.rl_lingqu = (RelativeLayout) rowView.findViewById(R.id.rl_lingqu);
            holder.rl_content = (RelativeLayout) rowView.findViewById(R.id.rl_content);
            holder.ll_add = (LinearLayout) rowView.findViewById(R.id.ll_add);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(coupon_list.get(position).getName());
        holder.tv_number.setText(coupon_list.get(position).getNumber());
        holder.tv_price.setText("优惠金额：" + coupon_list.get(position).getFace_money());
        holder.tv_limit_money.setText("满" + coupon_list.get(position).getLimit_money() + "元使用");
        // Start and end times must be numeric strings; Long.parseLong throws NumberFormatException
        // on null or non-digit text. Util.convert2 then formats each value.
        holder.tv_time.setText("有效期：" + Util.convert2(Long.parseLong(coupon_list.get(position).getStart_time())) + "至" + Util.convert2(Long.parseLong(coupon_list.get(position).getEnd_time())));
        // Only an exactly empty description gets the placeholder text. Any other value is appended
        // after the prefix.
        if ("".equals(coupon_list.get(position).getDesc())) {
            holder.tv_desc.setText("描述：暂无描述");
        } else {
            holder.tv_desc.setText("描述：" + coupon_list.get(position).getDesc());
        }

        // Both clickable areas run the same claim. The coupon id is read from the list at click
        // time using the position captured at bind.
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShopDetailCouponLqYhq(coupon_list.get(position).getCoupon_id());
            }
        });
        holder.rl_lingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShopDetailCouponLqYhq(coupon_list.get(position).getCoupon_id());
            }
        });
        return rowView;
    }
    /**
     * 领取优惠券
     */
    public void getShopDetailCouponLqYhq(String coupon_id) {
        // Posts the shared common parameters plus coupon_id to SHOP_PERSONAL_CENTER_LQ_YHQ.
        Map<String, Object> maps = RequestParams.getCommonMap();
        maps.put("coupon_id",coupon_id);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.SHOP_PERSONAL_CENTER_LQ_YHQ, maps, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The substring test avoids parsing replies that lack err_code. Such replies, and
                // every failure, end without any feedback.
                if (s.contains("err_code")) {
                    JsonParser jp = new JsonParser();
                    JsonObject jo = jp.parse(s).getAsJsonObject();
                    if (jo.has("err_code")) {
                        JsonElement err_code = jo.get("err_code");
                        // The code is compared as a string, so both a JSON number 0 and the string
                        // "0" match. On success the dialog is dismissed first, then err_msg is
                        // shown.
                        if (err_code.getAsString().equals("0")) {
                            if (iDismiss != null){
                                iDismiss.dismiss();
                            }
                            DialogUtil.getInstance().makeToast(jo.get("err_msg").getAsString());
                        }else if(err_code.getAsString().equals("30001")){
                            // For code 30001, err_dom "2" shows a fixed toast and "1" does
                            // nothing.
                            if (jo.get("err_dom").getAsString().equals("2")) {
                                DialogUtil.getInstance().makeToast("跳转店铺首页");
                            }else if(jo.get("err_dom").getAsString().equals("1")){
                            }
                        }else{
                            // Any other code shows err_msg only when the reply contains it.
                            if (jo.has("err_msg")) {
                                DialogUtil.getInstance().makeToast(jo.get("err_msg").getAsString());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }

    public void setiDismiss(IDismiss iDismiss) {
        this.iDismiss = iDismiss;
    }

    /**
     * Holds the row's looked-up views, stored on the row as its tag.
     */
    public class ViewHolder {

        private LinearLayout ll_add;

        private TextView tv_name;
        private TextView tv_number;
        private TextView tv_price;
        private TextView tv_limit_money;
        private TextView tv_time;
        private TextView tv_desc;
        private RelativeLayout rl_content;
        private RelativeLayout rl_lingqu;

    }
}
