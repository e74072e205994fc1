/*
 * Runs the checkout screen for one order. getPayMsg posts the order number, store and live id to
 * the order-pay endpoint, and setDate turns the reply into product, address, coupon, points,
 * reward and payment-option state. calculatePostage rebuilds the price breakdown after the
 * delivery mode, coupon or points choice changes. It works out discounts and points on the spot,
 * then either finishes the breakdown itself (pickup) or passes the running total to getPostage or
 * localPostage2, whose callbacks add the delivery fee and extra charges. Payment buttons and
 * pay-list rows end in getOrderPaySave, which posts the order and picks the next screen by payment
 * type. A broadcast or a returned address reloads everything through getPayMsg.
 */
package com.galnorex.store.ui.newlive.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.galnorex.store.R;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.home.MainActivity;
import com.galnorex.store.ui.newlive.BRDConstant;
import com.galnorex.store.ui.newlive.ServiceUrlManager;
import com.galnorex.store.ui.newlive.adapter.DiscountDetailAdapter;
import com.galnorex.store.ui.newlive.alert.AlertDialogOrderMsg;
import com.galnorex.store.ui.newlive.alert.AlertDialogOrderSelffetchType;
import com.galnorex.store.ui.newlive.alert.SwitchAddressDialog;
import com.galnorex.store.ui.newlive.base.BABaseActivity;
import com.galnorex.store.ui.newlive.controller.IServiece;
import com.galnorex.store.ui.newlive.controller.PublicController;
import com.galnorex.store.ui.newlive.entity.CouponBean;
import com.galnorex.store.ui.newlive.entity.CustomDeliveryFeeBean;
import com.galnorex.store.ui.newlive.entity.DeliverFee;
import com.galnorex.store.ui.newlive.entity.DiscountBean;
import com.galnorex.store.ui.newlive.entity.LatlngBean;
import com.galnorex.store.ui.newlive.entity.OrderBean;
import com.galnorex.store.ui.newlive.entity.OrderPayCreditSettingVo;
import com.galnorex.store.ui.newlive.entity.OrderPayLogisticListVo;
import com.galnorex.store.ui.newlive.entity.OrderPayPayListVo;
import com.galnorex.store.ui.newlive.entity.OrderPayPointsDataVo;
import com.galnorex.store.ui.newlive.entity.OrderPayRewardListVo;
import com.galnorex.store.ui.newlive.entity.OrderPaySelffetchListVo;
import com.galnorex.store.ui.newlive.entity.PayForWeixinVo;
import com.galnorex.store.ui.newlive.entity.PhysicalStore;
import com.galnorex.store.ui.newlive.entity.PresaleInfoBean;
import com.galnorex.store.ui.newlive.entity.ProductListBean;
import com.galnorex.store.ui.newlive.entity.StoreVo;
import com.galnorex.store.ui.newlive.entity.UserAddressVo;
import com.galnorex.store.ui.newlive.entity.UserBean;
import com.galnorex.store.ui.newlive.util.CircularImage;
import com.galnorex.store.ui.newlive.util.EventBusUtil;
import com.galnorex.store.ui.newlive.util.ListviewHelper;
import com.galnorex.store.ui.newlive.util.MyListView;
import com.galnorex.store.ui.newlive.util.PointUtils;
import com.galnorex.store.ui.newlive.util.ResultManager;
import com.galnorex.store.ui.newlive.util.SizeUtil;
import com.galnorex.store.ui.newlive.util.Util;
import com.galnorex.store.utils.DialogUtil;
import com.galnorex.store.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * activity, display, showProgressDialog, hideProgressDialog and getResString are not declared in
 * this class and come from BABaseActivity. Implementing OnClickListener lets the single onClick
 * below serve every view that initAction registers.
 */
public class OrderForGoodsActivity extends BABaseActivity implements View.OnClickListener {

    public static final String TAG = "OrderForGoodsActivity";
    //控制器
    private PublicController controller;

    //显示用数据
    private MyListView lv_total_calculate;
    private CircularImage iv_store_img;
    private TextView webview_title_text,
            tv_change_txt,
            activity_order_or_goods_money;
    //切换收货地址
    private RelativeLayout activity_order_or_goods_switch_address;
    private TextView activity_order_or_goods_change_address, activity_order_or_goods_title;
    private MyListView activity_order_or_goods_list;
    private TextView activity_order_or_goods_totalPrice,
            activity_order_or_goods_tc,
            activity_order_or_goods_ps,
            activity_order_or_goods_zt,
            activity_order_or_goods_address;
    /**
     * Shows the joined reward (满减) texts, loaded as an HTML string by setDate.
     */
    private WebView activity_order_or_goods_change_mjWebview;
    private LinearLayout activity_order_or_goods_dpjf_lin;
    private ImageView activity_order_or_goods_dpjf;
    private LinearLayout activity_order_or_goods_mj;
    private View activity_order_or_goods_mj_line_02;
    private View activity_order_or_goods_yhq_line_01;
    /**
     * Outer list with one row per coupon group; each row holds its own inner ListView of coupons,
     * built by MyCouponAdapter.
     */
    private ListView lv_coupon;
    private View activity_order_or_goods_yhq_line_02;
    private TextView activity_order_or_goods_total_result;
    /**
     * Container of the points-deduction row. calculatePostage sets its visibility and then reads
     * that visibility back as the flag that decides whether the percent and fixed-limit rules
     * apply.
     */
    private LinearLayout ll_order_pay_dpjf;
    private TextView activity_order_or_goods_dpjf_text;
    private EditText activity_order_or_goods_msg;
    private ListView activity_order_or_goods_pay_list;
    private TextView activity_order_or_goods_pay_weixin, activity_order_or_goods_pay_alipay;

    //接口返回的数据
    private OrderPayCreditSettingVo o_credit_setting;
    private List<OrderPayLogisticListVo> o_logistic_list;
    private PhysicalStore o_now_physical;
    private OrderBean o_orderBean;
    private List<OrderPayPayListVo> o_pay_list;
    private OrderPayPointsDataVo o_points_data;
    private PresaleInfoBean o_presale_info;
    private PresaleInfoBean o_presale_tip;
    private List<ProductListBean> o_product_list;
    private List<OrderPayRewardListVo> o_reward_list;
    private List<OrderPaySelffetchListVo> o_selffetch_list;
    private StoreVo o_storeVo;
    /**
     * Order type from the server; calculatePostage treats values above 3 as presale orders and
     * skips the regular discounts for them.
     */
    private int o_type;
    private UserBean o_user;
    private UserAddressVo o_userAddressVo;
    private List<UserAddressVo> o_user_address_list;
    /**
     * One inner list per coupon group. setDate inserts a "不使用" placeholder at index 0 of each
     * group, and the coupon click handler keeps at most one entry chosen per group.
     */
    private List<List<CouponBean>> o_user_coupon_list;
    /**
     * Chosen pickup point. It is assigned only inside the pickup dialog callbacks, and
     * deliver_type becomes 2 only in such a callback, so in pickup mode this is non-null when
     * getOrderPaySave reads it.
     */
    private OrderPaySelffetchListVo orderPaySelffetchListVo;

    //数据字段其他
    DiscountDetailAdapter discountAdapter;
    /**
     * Rows of the price breakdown. calculatePostage clears and refills this list, and the async
     * fee callbacks append to it before handing it back through setList.
     */
    private List<DiscountBean> discountList;
    /**
     * Last express fee as a string. When the order is not editable it is shown as-is instead of
     * being fetched again.
     */
    String postageMoney = "0";
    /**
     * Incremented by each getPostage or localPostage2 call. A callback whose captured id no longer
     * matches is dropped, so a slow reply cannot add a second fee row to a breakdown that has
     * since been rebuilt.
     */
    private int postageRequestId = 0;
    private boolean isExpressOnly = false;
    /**
     * Goods subtotal computed by calTotal; calculatePostage reads it as the starting total.
     */
    float totalPrice = 0;
    /**
     * Sent as postage_list for express and same-city orders, and reset to empty before a
     * broadcast-triggered reload.
     */
    String postaagList = "";
    /**
     * Yuan value of the points deduction, not a count of points. The point count sent to the
     * server is this value times the points price.
     */
    float points = 0;
    /**
     * Running payable amount. calculatePostage leaves it part-way done and the async fee callbacks
     * continue from it, so it must not be reset between the two steps.
     */
    float totalCalculate;
    //订单号
    private String orderNo = "";
    private int deliver_type = 1;//1快递2自提3同城
    /**
     * Whether the user has opted in to the points deduction; checkPoint toggles it.
     */
    private boolean checkDpji = false;
    private Boolean canPay = true;
    /**
     * Order status. "0" means the order may still be edited. It starts from the STATUS intent
     * extra and is replaced by the order's status each time setDate parses an order.
     */
    private String staus;

    private String web;
    /**
     * Store coordinates from now_physical; they stay 0 when the store gives none. getDistance uses
     * them for the same-city distance.
     */
    private double o_now_physical_lat = 0;
    private double o_now_physical_lon = 0;
    /**
     * Created while the activity is being built, so it handles messages on the looper of that
     * thread. Message 0 resets the accumulated money fields and reloads the page.
     */
    private Handler mHandler2 = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                //清除数据后重新获取
                o_product_list.clear();
                totalPrice = 0;
                postageMoney = "0";
                postaagList = "";
                points = 0;
                getPayMsg(live_id);//获取数据
            }
        }
    };
    /**
     * Reacts to the ORDER_FOR_GOODS_ACTIVITY_BRD broadcast by posting a refresh through mHandler2
     * instead of reloading inside onReceive.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BRDConstant.ORDER_FOR_GOODS_ACTIVITY_BRD)) {
                //刷新页面
                mHandler2.sendEmptyMessage(0);
            }
        }
    };
    /**
     * Live id taken from the intent and sent with every order-pay request, including the reloads.
     */
    private String live_id = "";

    /**
     * Called from initGui; onDestroy unregisters the same receiver instance.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(BRDConstant.ORDER_FOR_GOODS_ACTIVITY_BRD);
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_or_goods;
    }

    @Override
    protected void initGui() {
        // Paired with EventBusUtil.unregister in onDestroy; needed for recieveMsg to get close
        // messages.
        EventBusUtil.register(this);
        lv_total_calculate = (MyListView) findViewById(R.id.lv_total_calculate);
        iv_store_img = (CircularImage) findViewById(R.id.iv_store_img);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);
        tv_change_txt = (TextView) findViewById(R.id.tv_change_txt);
        activity_order_or_goods_money = (TextView) findViewById(R.id.activity_order_or_goods_money);
        activity_order_or_goods_money.setBackgroundColor(SizeUtil.getMaincolor());

        activity_order_or_goods_switch_address = (RelativeLayout) findViewById(R.id.activity_order_or_goods_switch_address);
        activity_order_or_goods_change_address = (TextView) findViewById(R.id.activity_order_or_goods_change_address);
        activity_order_or_goods_change_address.setBackgroundColor(SizeUtil.getMaincolor());
        activity_order_or_goods_title = (TextView) findViewById(R.id.activity_order_or_goods_title);
        activity_order_or_goods_list = (MyListView) findViewById(R.id.activity_order_or_goods_list);
        activity_order_or_goods_totalPrice = (TextView) findViewById(R.id.activity_order_or_goods_totalPrice);
        activity_order_or_goods_totalPrice.setTextColor(SizeUtil.getMaincolor());
        activity_order_or_goods_tc = (TextView) findViewById(R.id.activity_order_or_goods_tc);
        activity_order_or_goods_ps = (TextView) findViewById(R.id.activity_order_or_goods_ps);
        activity_order_or_goods_zt = (TextView) findViewById(R.id.activity_order_or_goods_zt);
        activity_order_or_goods_address = (TextView) findViewById(R.id.activity_order_or_goods_address);
        activity_order_or_goods_change_mjWebview = (WebView) findViewById(R.id.activity_order_or_goods_change_mjWebview);
        activity_order_or_goods_dpjf_lin = (LinearLayout) findViewById(R.id.activity_order_or_goods_dpjf_lin);
        activity_order_or_goods_dpjf = (ImageView) findViewById(R.id.activity_order_or_goods_dpjf);
        activity_order_or_goods_mj = (LinearLayout) findViewById(R.id.activity_order_or_goods_mj);
        activity_order_or_goods_mj_line_02 = (View) findViewById(R.id.activity_order_or_goods_mj_line_02);
        activity_order_or_goods_yhq_line_01 = (View) findViewById(R.id.activity_order_or_goods_yhq_line_01);
        lv_coupon = (ListView) findViewById(R.id.activity_order_or_goods_yhq_listView);
        activity_order_or_goods_yhq_line_02 = (View) findViewById(R.id.activity_order_or_goods_yhq_line_02);
        activity_order_or_goods_total_result = (TextView) findViewById(R.id.activity_order_or_goods_total_result);
        activity_order_or_goods_total_result.setTextColor(SizeUtil.getMaincolor());
        ll_order_pay_dpjf = (LinearLayout) findViewById(R.id.ll_order_pay_dpjf);
        activity_order_or_goods_dpjf_text = (TextView) findViewById(R.id.activity_order_or_goods_dpjf_text);
        activity_order_or_goods_msg = (EditText) findViewById(R.id.activity_order_or_goods_msg);
        activity_order_or_goods_pay_list = (ListView) findViewById(R.id.activity_order_or_goods_pay_list);
        activity_order_or_goods_pay_weixin = (TextView) findViewById(R.id.activity_order_or_goods_pay_weixin);
        activity_order_or_goods_pay_alipay = (TextView) findViewById(R.id.activity_order_or_goods_pay_alipay);
        // Initial styling marks express as selected (filled) and the other two modes as outlined,
        // matching the default deliver_type of 1.
        activity_order_or_goods_ps.setBackground(SizeUtil.getRoundDrawable(activity_order_or_goods_ps, 10, new int[]{30, 20, 30, 20}));
        activity_order_or_goods_ps.setTextColor(getResources().getColor(R.color.white));
        activity_order_or_goods_zt.setBackground(SizeUtil.getStrokDrawable(activity_order_or_goods_zt, 10));
        activity_order_or_goods_zt.setTextColor(SizeUtil.getMaincolor());
        activity_order_or_goods_tc.setBackground(SizeUtil.getStrokDrawable(activity_order_or_goods_tc, 10));
        activity_order_or_goods_tc.setTextColor(SizeUtil.getMaincolor());
        registerBoradcastReceiver();
    }

    @Override
    protected void initAction() {
        // Only these views get this activity as their click listener. Coupon and pay-list rows use
        // their own listeners inside the adapters.
        activity_order_or_goods_switch_address.setOnClickListener(this);
        activity_order_or_goods_change_address.setOnClickListener(this);
        activity_order_or_goods_dpjf_lin.setOnClickListener(this);
        activity_order_or_goods_tc.setOnClickListener(this);
        activity_order_or_goods_ps.setOnClickListener(this);
        activity_order_or_goods_zt.setOnClickListener(this);
        activity_order_or_goods_pay_weixin.setOnClickListener(this);
        activity_order_or_goods_pay_alipay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The controller must exist before any fee calculation, because getPostage and
        // localPostage2 call it from the callbacks of getPayMsg.
        controller = new PublicController();

        webview_title_text.setText(getResString(R.string.title_quanbushangpin));

        // STATUS is needed before the first reply arrives, because the status checks in the click
        // handlers read staus.
        orderNo = getIntent().getStringExtra("ORDER_NO");
        staus = getIntent().getStringExtra("STATUS");
        web = getIntent().getStringExtra("WEB");
        live_id = getIntent().getStringExtra("live_id");

        discountList = new ArrayList<>();
        // The adapter is given discountList, and calculatePostage passes the same list back
        // through setList after each rebuild.
        discountAdapter = new DiscountDetailAdapter(activity, discountList);

        lv_total_calculate.setAdapter(discountAdapter);

        getPayMsg(live_id);
    }

    /**
     * Loads the order page. err_code "0" feeds setDate. "10000" and "20000" send the user to log
     * in. "30001" replaces the global store id with err_msg and repeats the request. "1009" and
     * "1010" disable payment with a message. Any other code is shown as a toast.
     */
    private void getPayMsg(String live_id) {
        Log.e(TAG, ServiceUrlManager.ORDER_PAY + ">>>orderNo:----------- " + orderNo + ">>>live_id: " + live_id + ">>>store_id: " + ConstantValues.StoreId);
        Map<String, Object> map = RequestParams.getCommonMap();
        map.put("order_no", orderNo);
        map.put("store_id", ConstantValues.StoreId);
        map.put("live_id", live_id);
        showProgressDialog();
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.ORDER_PAY, map, new ResponseCallBack<String>() {

            @Override
            public void onFailure(int errorErrorCode) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(String jsonString) {
                Log.e("订单支付页", "onSuccess: "+jsonString);
                // The reply must be a JSON object with err_code; err_msg is an object on success
                // and a string in the other branches read here.
                JsonObject json = new JsonParser().parse(jsonString).getAsJsonObject();
                String err_code = json.get("err_code").getAsString();
                switch (err_code) {
                    case "0":
                        JsonObject err_msg = json.get("err_msg").getAsJsonObject();
                        setDate(err_msg);
                        break;
                    case "10000":
                    case "20000":
                        display.goLogin();
                        break;
                    case "30001":
                        // The server chooses the store here, and the same request is then sent
                        // again under the new store id.
                        ConstantValues.StoreId = json.get("err_msg").getAsString();
                        getPayMsg(live_id);
                        break;
                    case "1009":
                        //此地区不支持配送
                        setEnable(false, "此地区不支持配送,请选择其他地址");
                        break;
                    case "1010":
                        //刷新订单
                        setEnable(false, "刷新订单");
                        break;
                    default:
                        String err_msg2 = json.get("err_msg").getAsString();
                        DialogUtil.getInstance().makeToast(err_msg2);
                        break;
                }
                // Runs after every err_code branch, including the 30001 retry, which has already
                // started its own request.
                hideProgressDialog();
            }
        });
    }

    /**
     * Sums price times quantity over the whole parsed product list, gifts included, since the gift
     * filter only lives in MyProductAdapter. Example: items 12.5×2 and 30×1 give 55. An empty or
     * missing list leaves totalPrice at 0 and the label unchanged.
     */
    private void calTotal() {
        totalPrice = 0;
        if (o_product_list != null && o_product_list.size() > 0) {
            //商品价格总和
            for (int i = 0; i < o_product_list.size(); i++) {
                totalPrice = totalPrice + Float.parseFloat(o_product_list.get(i).getPro_price()) * Float.parseFloat(o_product_list.get(i).getPro_num());
            }
            activity_order_or_goods_totalPrice.setText(getResString(R.string.order_qian) + Util.formatMoney(String.valueOf(totalPrice)));
        }
    }

    /**
     * Builds and posts the order-save request, with delivery fields depending on deliver_type.
     * Express and same-city need a user address and send address_id and postage_list; without an
     * address the user is sent to add one and nothing is posted. Pickup sends the chosen pickup
     * point, plus a date and time taken from the user address when there is one.
     */
    private void getOrderPaySave(String payType) {
        Map<String, Object> map = RequestParams.getCommonMap();

        //1快递2自提3同城
        if (deliver_type == 1) {//快递取address_id+postage_list
            map.put("shipping_method", "express");
            if (o_userAddressVo == null) {
                DialogUtil.getInstance().makeToast("请先添加收货地址");
                display.addAddress(deliver_type == 3);
                return;
            }
            map.put("address_id", o_userAddressVo.getAddress_id());
            map.put("postage_list", postaagList);
        } else if (deliver_type == 2) {//自提取selffetch_id
            map.put("shipping_method", "selffetch");
            // Relies on orderPaySelffetchListVo being set, which holds in pickup mode because
            // deliver_type only becomes 2 when a pickup point is chosen.
            map.put("selffetch_id", orderPaySelffetchListVo.getPigcms_id());
            map.put("selffetch_name", orderPaySelffetchListVo.getName());
            map.put("selffetch_phone", orderPaySelffetchListVo.getTel());
            // The pickup date and time are read from the current user address object, if one
            // exists.
            if (o_userAddressVo != null) {
                map.put("selffetch_date", o_userAddressVo.getDate());
                map.put("selffetch_time", o_userAddressVo.getTime());
            }
        } else {//同城取address_id+同城自提点
            map.put("shipping_method", "local");
            //默认实体店执行
            if (o_now_physical != null && o_now_physical.getPigcms_id() != null) {
                map.put("selffetch_id", o_now_physical.getPigcms_id());
            }
            if (o_userAddressVo == null) {
                DialogUtil.getInstance().makeToast("请先添加收货地址");
                display.addAddress(deliver_type == 3);
                return;
            }
            map.put("address_id", o_userAddressVo.getAddress_id());
            map.put("postage_list", postaagList);
        }
        // This request uses the key "orderNo", while getPayMsg sends "order_no".
        map.put("orderNo", orderNo);
        map.put("msg", activity_order_or_goods_msg.getText().toString());
        // Collects the chosen coupon ids from every group, skipping index 0 of each group, which
        // holds the "不使用" placeholder added in setDate.
        List<String> coupon = new ArrayList<>();
        if (o_user_coupon_list != null && o_user_coupon_list.size() > 0) {
            for (int i = 0; i < o_user_coupon_list.size(); i++) {
                for (int j = 0; j < o_user_coupon_list.get(i).size(); j++) {
                    if (j != 0) {
                        if (o_user_coupon_list.get(i).get(j).isChoose()) {
                            coupon.add(o_user_coupon_list.get(i).get(j).getCoupon_id());
                        }
                    }
                }
            }
            for (int i = 0; i < coupon.size(); i++) {
                // Sent as indexed keys: two chosen coupons become user_coupon_id[0] and
                // user_coupon_id[1].
                map.put("user_coupon_id[" + i + "]", coupon.get(i));
            }
        }
        if (checkDpji && o_points_data != null && o_points_data.getPrice() != null) {
            // point is the count of points (the yuan value times the points price) and point_money
            // is the yuan value. Example: points 10 at price 100 sends point "1000.0" and
            // point_money "10.0".
            map.put("point", String.valueOf(points * Float.parseFloat(o_points_data.getPrice())));
            map.put("point_money", String.valueOf(points));
        }

        // Only the five listed types produce a payType entry; any other type string posts the
        // order without one.
        if (payType.equals("weixin")) {
            map.put("payType", "weixin");
        } else if (payType.equals("alipay")) {
            map.put("payType", "alipay");
        } else if (payType.equals("offline")) {
            map.put("payType", "offline");
        } else if (payType.equals("ponit")) {
            map.put("payType", "ponit");
        } else if (payType.equals("test")) {
            map.put("payType", "test");
        }
        showProgressDialog();

        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.ORDER_PAY_SAVE, map, new ResponseCallBack<String>() {

            @Override
            public void onFailure(int errorErrorCode) {
                hideProgressDialog();
            }

            // The reply is read differently per payment type. For a type other than weixin,
            // alipay, test or offline nothing is read and only the progress dialog is hidden.
            @Override
            public void onSuccess(String jsonString) {
                if (payType.equals("weixin")) {
                    JsonObject json = new JsonParser().parse(jsonString).getAsJsonObject();
                    String err_code = json.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            // err_dom "not_pay" means no online payment is needed: the user goes
                            // to the order list and this screen closes.
                            if (json.has("err_dom") && json.get("err_dom").getAsString().equals("not_pay")) {
                                display.goOrder(0);
                                finish();
                            } else {
                                List<PayForWeixinVo> payforWeixinVo = new ResultManager<PayForWeixinVo>().resolveEntity(PayForWeixinVo.class, jsonString, "订单支付_微信支付");
                                if (payforWeixinVo != null && payforWeixinVo.get(0) != null) {
                                    DialogUtil.getInstance().makeToast("微信支付");
                                }
                                // Tells the all-orders screen to refresh after the payment reply.
                                BRDConstant.allOrderActivityBRD(activity);
                            }
                            break;
                        case "30001":
                            // Only the store id is updated here; the save request is not repeated.
                            ConstantValues.StoreId = json.get("err_msg").getAsString();
                            break;
                        default:
                            String err_msg = json.get("err_msg").getAsString();
                            DialogUtil.getInstance().makeToast(err_msg);
                            break;
                    }
                } else if (payType.equals("alipay")) {
                    JsonObject json = new JsonParser().parse(jsonString).getAsJsonObject();
                    String err_code = json.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            // Compares against a JsonPrimitive, which has the same effect as the
                            // string compare in the weixin branch.
                            if (json.has("err_dom") && json.get("err_dom").equals(new JsonPrimitive("not_pay"))) {
                                //跳到所有订单的页面
                                display.goOrder(0);
                                finish();
                            } else {
                                List<PayForWeixinVo> payforWeixinVo = new ResultManager<PayForWeixinVo>().resolveEntity(PayForWeixinVo.class, jsonString, "订单支付_支付宝支付");
                                if (payforWeixinVo != null && payforWeixinVo.get(0) != null) {
                                    DialogUtil.getInstance().makeToast("支付宝支付");
                                }
                                BRDConstant.allOrderActivityBRD(activity);
                            }
                            break;
                        case "30001":
                            ConstantValues.StoreId = json.get("err_msg").getAsString();
                            break;
                        default:
                            String err_msg = json.get("err_msg").getAsString();
                            DialogUtil.getInstance().makeToast(err_msg);
                            break;
                    }
                } else if (payType.equals("test")) {
                    // Checked as raw text first so a reply without err_code is ignored without
                    // parsing.
                    if (jsonString.contains("err_code")) {
                        JsonObject json = new JsonParser().parse(jsonString).getAsJsonObject();
                        if (json.has("err_code")) {
                            JsonElement err_code = json.get("err_code");
                            if (err_code.getAsString().equals("0")) {
                                // toString keeps the JSON quotes, so they are stripped before the
                                // value is used as a URL.
                                String err_msg = json.get("err_msg").toString().replace("\"", "");
                                // An absolute URL is opened as is; anything else is treated as a
                                // path under the service base URL plus "/wap/".
                                if (err_msg.contains("http://") || err_msg.contains("https://")) {
                                    //跳到网页
                                    jump("支付结果", err_msg);
                                    finish();
                                    DialogUtil.getInstance().makeToast("refresh  支付结果:" + err_msg);
                                } else {
                                    //跳到网页
                                    jump("支付结果", ServiceUrlManager.getServiceBaseUrl() + "/wap/" + err_msg);
                                    finish();
                                    DialogUtil.getInstance().makeToast("refresh  支付结果:" + err_msg);
                                }
                            } else if (err_code.getAsString().equals("30001")) {
                                //刷新店铺选择
                                if (json.get("err_dom").getAsString().equals("2")) {
                                    //多店铺选择
                                    Intent intent = new Intent(activity, MainActivity.class);
                                    intent.putExtra("SHOP_ID", json.get("err_msg").getAsString());
                                    startActivity(intent);
                                } else if (json.get("err_dom").getAsString().equals("1")) {
                                }
                            } else {
                                if (json.has("err_msg")) {
                                    String err_msg2 = json.get("err_msg").toString();
                                    DialogUtil.getInstance().makeToast(err_msg2);
                                }
                            }
                        }
                    }
                } else if (payType.equals("offline")) {
                    if (jsonString.contains("err_code")) {
                        JsonObject json = new JsonParser().parse(jsonString).getAsJsonObject();
                        if (json.has("err_code")) {
                            JsonElement err_code = json.get("err_code");
                            // On success, the order number inside err_msg opens the order detail
                            // screen and this screen closes; without it the user stays here.
                            if (err_code.getAsString().equals("0")) {
                                if (json.has("err_msg")) {
                                    JsonObject msg = json.get("err_msg").getAsJsonObject();
                                    if (msg.has("order_no")) {
                                        String order_no = msg.get("order_no").getAsString();
                                        display.goOrderDetail(order_no);
                                        finish();
                                    }
                                }
                            } else if (err_code.getAsString().equals("30001")) {
                                //刷新店铺选择
                                if (json.get("err_dom").getAsString().equals("2")) {
                                    //多店铺选择
                                    Intent intent = new Intent(activity, MainActivity.class);
                                    intent.putExtra("SHOP_ID", json.get("err_msg").getAsString());
                                    startActivity(intent);
                                } else if (json.get("err_dom").getAsString().equals("1")) {
                                }
                            } else {
                                if (json.has("err_msg")) {
                                    String err_msg2 = json.get("err_msg").toString();
                                    DialogUtil.getInstance().makeToast(err_msg2);
                                }
                            }
                        }
                    }
                }
                // Hides the progress dialog for every payment type once its reply is handled.
                hideProgressDialog();
            }
        });
    }

    /**
     * Decides whether the chosen address is inside the store's delivery area. Scope type "1" is a
     * radius compared with getDistance; any other type treats delivery_scope as a polygon of
     * LatlngBean points. Without a current store the result is false.
     */
    private boolean getDistanceScope() {
        boolean isScope = false;
        if (o_now_physical != null) {
            if (o_now_physical.getDelivery_scope_type().equals("1")) {
                //半径
                String num = o_now_physical.getDelivery_scope().getAsString();
                // -1 means the address has no coordinates; payment is disabled and the address
                // counts as out of range.
                if (getDistance() == -1) {
                    setEnable(false, "没有获取到定位");
                    return isScope;
                } else if (getDistance() < Double.parseDouble(num)) {
                    return true;
                }
            } else {
                //多边型
                List<LatlngBean> jsonToList = Util.jsonToList(o_now_physical.getDelivery_scope().toString(), LatlngBean[].class);
                // LatlngBean is built with longitude first, then latitude, the same order the
                // polygon points are read in. This path needs o_userAddressVo to have numeric
                // coordinates.
                LatlngBean p = new LatlngBean(Double.valueOf(o_userAddressVo.getLng()), Double.valueOf(o_userAddressVo.getLat()));
                return PointUtils.IsPtInPoly(p, jsonToList);
            }
        }
        return isScope;

    }

    //计算当前选中地址和实体店距离
    private double getDistance() {
        if (o_userAddressVo.getLng() != null && !TextUtils.isEmpty(o_userAddressVo.getLng()) && o_userAddressVo.getLat() != null && !TextUtils.isEmpty(o_userAddressVo.getLat())) {
            return SizeUtil.getDistance(Double.valueOf(o_userAddressVo.getLng()), Double.valueOf(o_userAddressVo.getLat()), o_now_physical_lon, o_now_physical_lat);
        }
        return -1;
    }

    public void jump(String titleName, String webUrl) {
        // Opens the in-app web page with the given title and URL; the two flags are passed to
        // display.jump unchanged.
        display.jump(titleName, webUrl, true, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the broadcast registration from initGui; super.onDestroy runs first.
        unregisterReceiver(mBroadcastReceiver);
        EventBusUtil.unregister(this);
    }

    //收到关闭消息时结束页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveMsg(String msg) {
        if (msg.equals("OrderForGoodsActivity")) {
            finish();
        }
    }

    /**
     * Swaps the pickup point in pickup mode, or the delivery address in the other modes, only
     * while the order is editable. It updates the selection and the address text but does not
     * recalculate the breakdown. With an empty or missing list nothing opens.
     */
    private void changeAddress() {
        if (staus.equals("0")) {
            if (deliver_type == 2) {
                //切换自提点
                if (o_selffetch_list != null && o_selffetch_list.size() > 0) {
                    AlertDialogOrderSelffetchType mDialog = new AlertDialogOrderSelffetchType(this, R.style.MyDialogForBlack, o_selffetch_list);
                    mDialog.setOnResultListener(new AlertDialogOrderSelffetchType.OnResultListener() {

                        @Override
                        public void Cancel() {
                            mDialog.dismiss();
                        }

                        @Override
                        public void ChooseItem(OrderPaySelffetchListVo o_selffetchListVo) {
                            mDialog.dismiss();
                            orderPaySelffetchListVo = o_selffetchListVo;
                            activity_order_or_goods_address.setText(o_selffetchListVo.getName() + "  " + o_selffetchListVo.getTel() + "\n" + o_selffetchListVo.getProvince_txt() + "  " + o_selffetchListVo.getCity_txt() + "  " + o_selffetchListVo.getCounty_txt() + "\n" + o_selffetchListVo.getAddress());
                        }
                    });
                    Window dialogWindow = mDialog.getWindow();
                    dialogWindow.setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
                    mDialog.show();
                }
            } else {
                //切换配送地址
                if (o_user_address_list != null && o_user_address_list.size() > 0) {
                    SwitchAddressDialog mDialog = new SwitchAddressDialog(this, R.style.MyDialogForBlack, o_user_address_list);
                    mDialog.setOnResultListener(new SwitchAddressDialog.OnResultListener() {

                        @Override
                        public void Cancel() {
                            mDialog.dismiss();
                        }

                        @Override
                        public void ChooseItem(UserAddressVo o_userAddressVo1) {
                            mDialog.dismiss();
                            o_userAddressVo = o_userAddressVo1;
                            activity_order_or_goods_address.setText(o_userAddressVo.getName() + "  " + o_userAddressVo.getTel() + "\n" + o_userAddressVo.getProvince_txt() + "  " + o_userAddressVo.getCity_txt() + "  " + o_userAddressVo.getArea_txt() + "\n" + o_userAddressVo.getAddress());
                        }
                    });
                    Window dialogWindow = mDialog.getWindow();
                    dialogWindow.setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
                    mDialog.show();
                }
            }
        } else {
            DialogUtil.getInstance().makeToast("待付款订单不允许修改");
        }
    }

    /**
     * Opens the address editor for the current address; the edited address comes back through
     * onActivityResult. The flag tells the editor whether same-city mode is active.
     */
    private void editAddress() {
        if (staus.equals("0")) {
            display.editAddress(o_userAddressVo, deliver_type == 3);
        } else {
            DialogUtil.getInstance().makeToast("待付款订单不允许修改");
        }
    }

    /**
     * Flips the points opt-in, updates its checkbox image and rebuilds the breakdown, which
     * applies or drops the points row according to checkDpji.
     */
    private void checkPoint() {
        if (staus.equals("0")) {
            if (checkDpji) {
                checkDpji = false;
                activity_order_or_goods_dpjf.setImageResource(R.drawable.order_zfx_w);
            } else {
                checkDpji = true;
                activity_order_or_goods_dpjf.setImageResource(R.drawable.order_zfx_c);
            }
            calculatePostage();
        } else {
            DialogUtil.getInstance().makeToast("待付款订单不允许修改");
        }
    }

    /**
     * Switches to express delivery. setEnable(true) runs before the status check, so payment is
     * re-enabled even when the edit is refused. The breakdown is rebuilt only when an address
     * exists.
     */
    private void diliverPostage() {
        setEnable(true, "微信安全支付");
        if (staus.equals("0")) {
            deliver_type = 1;
            activity_order_or_goods_ps.setBackground(SizeUtil.getRoundDrawable(activity_order_or_goods_ps, 10, new int[]{30, 20, 30, 20}));
            activity_order_or_goods_ps.setTextColor(getResources().getColor(R.color.white));
            activity_order_or_goods_zt.setBackground(SizeUtil.getStrokDrawable(activity_order_or_goods_zt, 10));
            activity_order_or_goods_zt.setTextColor(SizeUtil.getMaincolor());
            activity_order_or_goods_tc.setBackground(SizeUtil.getStrokDrawable(activity_order_or_goods_tc, 10));
            activity_order_or_goods_tc.setTextColor(SizeUtil.getMaincolor());
            activity_order_or_goods_change_address.setVisibility(View.VISIBLE);
            if (o_userAddressVo != null) {
                activity_order_or_goods_change_address.setText("修改");
                activity_order_or_goods_address.setText(o_userAddressVo.getName() + "  " + o_userAddressVo.getTel() + "\n" + o_userAddressVo.getProvince_txt() + "  " + o_userAddressVo.getCity_txt() + "  " + o_userAddressVo.getArea_txt() + "\n" + o_userAddressVo.getAddress());
                calculatePostage();
            } else {
                activity_order_or_goods_change_address.setText("新增地址");
            }
        } else {
            DialogUtil.getInstance().makeToast("待付款订单不允许修改");
        }
    }

    /**
     * Opens the pickup-point dialog. The mode changes to pickup only when a point is chosen, so
     * cancelling keeps the previous mode. An empty list only writes a log line.
     */
    private void selfDilivery() {
        setEnable(true, "微信安全支付");
        if (staus.equals("0")) {
            if (o_selffetch_list != null && o_selffetch_list.size() > 0) {
                Log.e(TAG, "selfDilivery: 自提列表不空");
                AlertDialogOrderSelffetchType mDialog = new AlertDialogOrderSelffetchType(OrderForGoodsActivity.this, R.style.MyDialogForBlack, o_selffetch_list);
                mDialog.setOnResultListener(new AlertDialogOrderSelffetchType.OnResultListener() {
                    @Override
                    public void Cancel() {
                        mDialog.dismiss();
                    }

                    @Override
                    public void ChooseItem(OrderPaySelffetchListVo o_selffetchListVo) {
                        // Mode, button styling, chosen point and address text are all updated
                        // before calculatePostage so the breakdown is built for pickup.
                        deliver_type = 2;
                        activity_order_or_goods_zt.setBackground(SizeUtil.getRoundDrawable(activity_order_or_goods_zt, 10, new int[]{30, 20, 30, 20}));
                        activity_order_or_goods_zt.setTextColor(getResources().getColor(R.color.white));
                        activity_order_or_goods_ps.setBackground(SizeUtil.getStrokDrawable(activity_order_or_goods_ps, 10));
                        activity_order_or_goods_ps.setTextColor(SizeUtil.getMaincolor());
                        activity_order_or_goods_tc.setBackground(SizeUtil.getStrokDrawable(activity_order_or_goods_tc, 10));
                        activity_order_or_goods_tc.setTextColor(SizeUtil.getMaincolor());
                        activity_order_or_goods_change_address.setVisibility(View.INVISIBLE);
                        orderPaySelffetchListVo = o_selffetchListVo;
                        activity_order_or_goods_address.setText(o_selffetchListVo.getName() + "  " + o_selffetchListVo.getTel() + "\n" + o_selffetchListVo.getProvince_txt() + "  " + o_selffetchListVo.getCity_txt() + "  " + o_selffetchListVo.getCounty_txt() + "\n" + o_selffetchListVo.getAddress());
                        calculatePostage();
                        mDialog.dismiss();
                    }
                });
                Window dialogWindow = mDialog.getWindow();
                dialogWindow.setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
                mDialog.show();
            } else {
                Log.e(TAG, "selfDilivery: 自提列表空");
            }
        } else {
            DialogUtil.getInstance().makeToast("待付款订单不允许修改");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Log.e(TAG, "onActivityResult: " + data.toString());
            if (resultCode == RESULT_OK) {
                //选中地址后回传
                o_userAddressVo = (UserAddressVo) data.getExtras().getSerializable("USER_ADDRESS_VO");
                if (o_userAddressVo != null) {
                    activity_order_or_goods_change_address.setText("修改");
                    activity_order_or_goods_address.setText(o_userAddressVo.getName() + "  " + o_userAddressVo.getTel() + "\n" + o_userAddressVo.getProvince_txt() + "  " + o_userAddressVo.getCity_txt() + "  " + o_userAddressVo.getArea_txt() + "\n" + o_userAddressVo.getAddress());
                    getPayMsg(live_id);
                } else {
                    activity_order_or_goods_change_address.setText("新增地址");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.webview_title_leftLin://返回
                finish();
                break;
            case R.id.activity_order_or_goods_switch_address:
                changeAddress();
                break;
            case R.id.activity_order_or_goods_change_address:
                editAddress();
                break;
            case R.id.activity_order_or_goods_dpjf_lin:
                checkPoint();
                break;
            case R.id.activity_order_or_goods_tc:
                tv_change_txt.setText("切换收货地址");
                sameCityDelivery();
                break;
            case R.id.activity_order_or_goods_ps:
                tv_change_txt.setText("切换收货地址");
                diliverPostage();
                break;
            case R.id.activity_order_or_goods_zt:
                tv_change_txt.setText("切换自提点");
                selfDilivery();
                break;
            case R.id.activity_order_or_goods_pay_weixin:
                //微信安全支付
                if (canPay)
                    getOrderPaySave("weixin");
                break;
            case R.id.activity_order_or_goods_pay_alipay:
                if (canPay)
                    getOrderPaySave("alipay");
                break;
            default:
                break;
        }
    }

    /**
     * Fills the o_ fields and the views from the success payload. Rewards, coupons, pay list,
     * alipay visibility and the totals are handled only when a user_address object parses to
     * non-null. Otherwise the user is prompted and sent to add an address, and nothing is
     * calculated.
     */
    private void setDate(JsonObject err_msg) {
        if (err_msg.has("order") && (err_msg.get("order") instanceof JsonObject)) {
            JsonObject order = err_msg.get("order").getAsJsonObject();
            o_orderBean = new Gson().fromJson(order, OrderBean.class);
            // 4 and above are presale kinds in the listed mapping, which is why calculatePostage
            // tests o_type > 3.
            o_type = o_orderBean.getType();//0普通商品；1虚拟商品；2外卖订单;3扫码订单;	4现价购（全款）预售订单；5定金预售订单；6付款购（定金）预售订单
            // Replaces the STATUS extra with the server's status, so later edit checks follow the
            // server.
            staus = o_orderBean.getStatus() + "";
        }
        if (err_msg.has("user") && (err_msg.get("user") instanceof JsonObject)) {
            JsonObject user = err_msg.get("user").getAsJsonObject();
            o_user = new Gson().fromJson(user, UserBean.class);
        }
        if (err_msg.has("points_data") && (err_msg.get("points_data") instanceof JsonObject)) {
            JsonObject points_data = err_msg.get("points_data").getAsJsonObject();
            o_points_data = new Gson().fromJson(points_data, OrderPayPointsDataVo.class);
        }
        if (err_msg.has("presale_info") && (err_msg.get("presale_info") instanceof JsonObject)) {
            JsonObject presale_info = err_msg.get("presale_info").getAsJsonObject();
            o_presale_info = new Gson().fromJson(presale_info, PresaleInfoBean.class);
        }
        if (err_msg.has("presale_tip") && (err_msg.get("presale_tip") instanceof JsonObject)) {
            JsonObject presale_tip = err_msg.get("presale_tip").getAsJsonObject();
            o_presale_tip = new Gson().fromJson(presale_tip, PresaleInfoBean.class);
        }
        if (err_msg.has("selffetch_list") && (err_msg.get("selffetch_list") instanceof JsonArray)) {
            // selffetch_list feeds the pickup dialogs in selfDilivery and changeAddress.
            o_selffetch_list = Util.jsonToList(err_msg.getAsJsonArray("selffetch_list").toString(), OrderPaySelffetchListVo[].class);
        }
        if (err_msg.has("user_address_list") && (err_msg.get("user_address_list") instanceof JsonArray)) {
            o_user_address_list = Util.jsonToList(err_msg.get("user_address_list").getAsJsonArray().toString(), UserAddressVo[].class);
        }
        if (err_msg.has("now_physical") && (err_msg.get("now_physical") instanceof JsonObject)) {
            JsonObject now_Physical = err_msg.get("now_physical").getAsJsonObject();
            o_now_physical = new Gson().fromJson(now_Physical, PhysicalStore.class);
            if (o_now_physical != null) {
                // Coordinates are stored as strings and parsed once here; empty values keep the
                // previous numbers.
                if (o_now_physical.getLat() != null && !TextUtils.isEmpty(o_now_physical.getLat())) {
                    o_now_physical_lat = Double.valueOf(o_now_physical.getLat());
                }
                if (o_now_physical.getLon() != null && !TextUtils.isEmpty(o_now_physical.getLon())) {
                    o_now_physical_lon = Double.valueOf(o_now_physical.getLon());
                }
            }
        }
        if (err_msg.has("store") && (err_msg.get("store") instanceof JsonObject)) {
            JsonObject store = err_msg.get("store").getAsJsonObject();
            o_storeVo = new Gson().fromJson(store, StoreVo.class);
            // Glide shows the placeholder drawable while loading and on error.
            if (o_storeVo.getLogo() != null)
                Glide.with(activity).load(o_storeVo.getLogo()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(iv_store_img);
            if (o_storeVo.getName() != null) {
                activity_order_or_goods_title.setText(getResString(R.string.order_dianpu) + o_storeVo.getName());
            }
        }
        if (err_msg.has("product_list") && (err_msg.get("product_list") instanceof JsonArray)) {
            JsonArray product_list = err_msg.get("product_list").getAsJsonArray();
            // A new list is created on each load, so the adapter below gets only this reply's
            // products.
            o_product_list = new ArrayList<>();
            if (product_list != null && product_list.size() > 0) {
                //清空一次listview数据
                if (o_product_list != null) {
                    o_product_list.clear();
                }
                for (JsonElement jsonElement : product_list) {
                    if (jsonElement instanceof JsonObject) {
                        ProductListBean p = new Gson().fromJson(jsonElement, ProductListBean.class);
                        o_product_list.add(p);
                    }
                }
                activity_order_or_goods_list.setAdapter(new MyProductAdapter(this, o_product_list));
                ListviewHelper.getTotalHeightofListView(activity_order_or_goods_list);
            }
        }

        // Shows the delivery buttons whose type appears ("express", "selffetch", "local"). Nothing
        // here hides a button, so a type missing from the reply keeps whatever visibility the view
        // already had.
        if (err_msg.has("logistic_list") && (err_msg.get("logistic_list") instanceof JsonArray)) {
            //物流方式(快递？自提？同城配送？)
            JsonArray logistic_list = err_msg.getAsJsonArray("logistic_list").getAsJsonArray();
            if (logistic_list != null && logistic_list.size() > 0) {
                o_logistic_list = new ArrayList<>();
                for (JsonElement jsonLogisticListElement : logistic_list) {
                    if (jsonLogisticListElement instanceof JsonObject) {
                        OrderPayLogisticListVo p = new Gson().fromJson(jsonLogisticListElement, OrderPayLogisticListVo.class);
                        o_logistic_list.add(p);
                        if (p.getType().equals("express")) {
                            activity_order_or_goods_ps.setVisibility(View.VISIBLE);
                        }
                        if (p.getType().equals("selffetch")) {
                            activity_order_or_goods_zt.setVisibility(View.VISIBLE);
                        }
                        if (p.getType().equals("local")) {
                            activity_order_or_goods_tc.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        // A present user address is what lets the rest of the page be built; see the else branches
        // at the end of this method.
        if (err_msg.has("user_address") && (err_msg.get("user_address") instanceof JsonObject)) {
            JsonObject userAddressObject = err_msg.get("user_address").getAsJsonObject();
            o_userAddressVo = new Gson().fromJson(userAddressObject, UserAddressVo.class);
            if (o_userAddressVo != null) {
                activity_order_or_goods_change_address.setText("修改");
                if (o_userAddressVo.getProvince_txt() != null) {
                    activity_order_or_goods_address.setText(o_userAddressVo.getName() + "  " + o_userAddressVo.getTel() + "\n" + o_userAddressVo.getProvince_txt() + "  " + o_userAddressVo.getCity_txt() + "  " + o_userAddressVo.getArea_txt() + "\n" + o_userAddressVo.getAddress());
                } else {
                    activity_order_or_goods_address.setText(o_userAddressVo.getName() + "  " + o_userAddressVo.getTel());
                }

                if (err_msg.has("reward_list") && (err_msg.get("reward_list") instanceof JsonArray)) {
                    JsonArray reward_list = err_msg.get("reward_list").getAsJsonArray();
                    if (reward_list != null && reward_list.size() > 0) {
                        o_reward_list = new ArrayList<>();
                        String webViewStr = "";
                        // Each reward text is added with a newline, and the whole string is loaded
                        // as HTML into the reward WebView.
                        for (JsonElement rewardElement : reward_list) {
                            if (rewardElement instanceof JsonObject) {
                                OrderPayRewardListVo orderPayRewardListVo = new Gson().fromJson(rewardElement, OrderPayRewardListVo.class);
                                o_reward_list.add(orderPayRewardListVo);
                                webViewStr = webViewStr + orderPayRewardListVo.getReward_content() + "\n";
                            }
                        }
                        //用WebView展示满减文本
                        activity_order_or_goods_change_mjWebview.loadDataWithBaseURL(null, webViewStr, "text/html", "utf-8", null);
                    } else {
                        //无OrderPayRewardListVo，折叠文本框
                        activity_order_or_goods_mj.setVisibility(View.GONE);
                        activity_order_or_goods_mj_line_02.setVisibility(View.GONE);
                    }
                } else {
                    //无OrderPayRewardListVo，折叠文本框
                    activity_order_or_goods_mj.setVisibility(View.GONE);
                    activity_order_or_goods_mj_line_02.setVisibility(View.GONE);
                }
                //优惠卷
                if (err_msg.has("user_coupon_list") && (err_msg.get("user_coupon_list") instanceof JsonArray)) {
                    JsonArray user_coupon_list = err_msg.get("user_coupon_list").getAsJsonArray();
                    if (user_coupon_list != null && user_coupon_list.size() > 0) {
                        o_user_coupon_list = new ArrayList<>();
                        List<CouponBean> couponBeanList;
                        for (int i = 0; i < user_coupon_list.size(); i++) {
                            couponBeanList = new ArrayList<>();
                            o_user_coupon_list.add(couponBeanList);
                            if (user_coupon_list.get(i) != null) {
                                if (user_coupon_list.get(i) instanceof JsonArray) {
                                    JsonArray couponItemJsonArray = user_coupon_list.get(i).getAsJsonArray();
                                    if (couponItemJsonArray != null && couponItemJsonArray.size() > 0) {
                                        for (int j = 0; j < couponItemJsonArray.size(); j++) {
                                            if (couponItemJsonArray.get(j) instanceof JsonObject) {
                                                couponBeanList.add(new Gson().fromJson(couponItemJsonArray.get(j), CouponBean.class));
                                                if (j == 1) {
                                                    o_user_coupon_list.get(i).get(j).setChoose(true);
                                                } else {
                                                    o_user_coupon_list.get(i).get(j).setChoose(false);
                                                }
                                            }
                                        }
                                    }
                                } else if (user_coupon_list.get(i) instanceof JsonObject) {
                                    //没数据
                                }
                            }
                            //所有列表第一个选项设置
                            o_user_coupon_list.get(i).add(0, new CouponBean("不使用", "0", "false", false));
                        }
                        lv_coupon.setAdapter(new MyCouponAdapter(this, o_user_coupon_list));
                        ListviewHelper.getTotalHeightofListView(lv_coupon);
                    } else {
                        //无优惠券，隐藏优惠券列表
                        activity_order_or_goods_yhq_line_01.setVisibility(View.GONE);
                        lv_coupon.setVisibility(View.GONE);
                        activity_order_or_goods_yhq_line_02.setVisibility(View.GONE);
                    }
                } else {
                    //无优惠券，隐藏优惠券列表
                    activity_order_or_goods_yhq_line_01.setVisibility(View.GONE);
                    lv_coupon.setVisibility(View.GONE);
                    activity_order_or_goods_yhq_line_02.setVisibility(View.GONE);
                }

                //支付方式
                if (err_msg.has("pay_list") && (err_msg.get("pay_list") instanceof JsonArray)) {
                    JsonArray pay_list = err_msg.get("pay_list").getAsJsonArray();
                    if (pay_list != null && pay_list.size() > 0) {
                        o_pay_list = new ArrayList<>();
                        for (JsonElement payElement : pay_list) {
                            if (payElement instanceof JsonObject) {
                                OrderPayPayListVo orderPayPayListVo = new Gson().fromJson(payElement, OrderPayPayListVo.class);
                                o_pay_list.add(orderPayPayListVo);
                            }
                        }
                        MyPayListAdapter myPayListAdapter = new MyPayListAdapter(activity, o_pay_list);
                        activity_order_or_goods_pay_list.setAdapter(myPayListAdapter);
                        ListviewHelper.getTotalHeightofListView(activity_order_or_goods_pay_list);
                    }
                }

                //付款字段
                if (err_msg.has("alipay")) {
                    // The value "2" hides the alipay button and any other value shows it; a
                    // missing key leaves it as it is.
                    if (err_msg.get("alipay").getAsString().equals("2")) {
                        activity_order_or_goods_pay_alipay.setVisibility(View.GONE);
                    } else {
                        activity_order_or_goods_pay_alipay.setVisibility(View.VISIBLE);
                    }
                }

                // calTotal must run first because calculatePostage starts from totalPrice.
                calTotal();
                calculatePostage();
            } else {
                activity_order_or_goods_change_address.setText("新增地址");
                DialogUtil.getInstance().makeToast("请先添加收货地址");
                // Same-city mode is passed so the address screen knows which kind of address is
                // being added.
                display.addAddress(deliver_type == 3 ? true : false);
            }
        } else {
            activity_order_or_goods_change_address.setText("新增地址");
            DialogUtil.getInstance().makeToast("请先添加收货地址");
            display.addAddress(deliver_type == 3 ? true : false);
        }
    }

    //所有计算放到这方便，定个零时变量总价totalCalculate，和公共订单条目文本列表
    private void calculatePostage() {
        float discount = 0;
        float rewardMoney = 0, coupon = 0, discountAlt = 0, rewardMoneyAlt = 0, couponAlt = 0;//discountAlt 折扣控件优化存的折扣金额
        //折扣
        if (o_product_list != null && o_product_list.size() > 0) {
            for (int i = 0; i < o_product_list.size(); i++) {
                // Discounts use a tenths scale and count only strictly between 0 and 10. Example:
                // price 100, quantity 2, discount 8 gives 200×(10−8)/10 = 40 off.
                if (o_product_list.get(i).getDiscount() != null && Float.parseFloat(o_product_list.get(i).getDiscount()) > 0 && Float.parseFloat(o_product_list.get(i).getDiscount()) < 10) {
                    discount = discount + Float.parseFloat(o_product_list.get(i).getPro_price()) * Float.parseFloat(o_product_list.get(i).getPro_num()) * (10 - Float.parseFloat(o_product_list.get(i).getDiscount())) / 10;
                    // The Alt copies are computed the same way; they feed the points checks, while
                    // the plain values feed the breakdown rows.
                    discountAlt = discountAlt + Float.parseFloat(o_product_list.get(i).getPro_price()) * Float.parseFloat(o_product_list.get(i).getPro_num()) * (10 - Float.parseFloat(o_product_list.get(i).getDiscount())) / 10;
                }
            }
            // Rounded through Util.formatMoney so the shown and subtracted amounts match.
            discount = Float.parseFloat(Util.formatMoney(String.valueOf(discount)));
            discountAlt = Float.parseFloat(Util.formatMoney(String.valueOf(discountAlt)));
        }
        //满减
        if (o_reward_list != null && o_reward_list.size() > 0) {
            for (int i = 0; i < o_reward_list.size(); i++) {
                // Every reward from the reply is added up; there is no threshold check here.
                rewardMoney = rewardMoney + Float.parseFloat(o_reward_list.get(i).getMoney());
                rewardMoneyAlt = rewardMoneyAlt + Float.parseFloat(o_reward_list.get(i).getMoney());
            }
            rewardMoney = Float.parseFloat(Util.formatMoney(String.valueOf(rewardMoney)));
            rewardMoneyAlt = Float.parseFloat(Util.formatMoney(String.valueOf(rewardMoneyAlt)));
        }
        if (o_user_coupon_list != null && o_user_coupon_list.size() > 0) {
            for (int i = 0; i < o_user_coupon_list.size(); i++) {
                if (o_user_coupon_list.get(i) != null && o_user_coupon_list.get(i).size() > 0) {
                    for (int j = 0; j < o_user_coupon_list.get(i).size(); j++) {
                        // coupon is summed, so the face values of the chosen entries across all
                        // groups count.
                        if (o_user_coupon_list.get(i).get(j).isChoose()) {
                            coupon = coupon + Float.parseFloat(o_user_coupon_list.get(i).get(j).getFace_money());
                            couponAlt = couponAlt + Float.parseFloat(o_user_coupon_list.get(i).get(j).getFace_money());
                        }
                    }
                }
            }
            coupon = Float.parseFloat(Util.formatMoney(String.valueOf(coupon)));
            couponAlt = Float.parseFloat(Util.formatMoney(String.valueOf(couponAlt)));
        }
        //优惠券金额超过总价时不参与积分抵扣
        points = 0;
        // When the chosen coupons exceed the subtotal, the points row is hidden and points stays
        // 0.
        if (couponAlt > totalPrice) {
            ll_order_pay_dpjf.setVisibility(View.GONE);
        } else {
            if (o_points_data != null) {
                ll_order_pay_dpjf.setVisibility(View.VISIBLE);
                //扣除折扣、满减和优惠券
                float totalPays = Float.valueOf(totalPrice) - discountAlt - rewardMoneyAlt - couponAlt;
                float point = Float.parseFloat(o_points_data.getPoint());
                // The point field is the user's points and price is points per yuan, so this is
                // the most yuan the points can cover. Example: 1000 points at 100 per yuan is 10.
                // If only 8 yuan is payable, points becomes 8 and point 800.
                float max_point = point / Float.valueOf(o_points_data.getPrice());
                if (max_point > totalPays) {
                    points = totalPays;
                    point = Float.valueOf(o_points_data.getPrice()) * totalPays;
                } else {
                    points = max_point;
                }

                if (o_points_data.getIs_consume_min() == 1) {//是否开启最低消费金额
                    // With a minimum spend enabled, the payable amount must be strictly above
                    // consume_min; otherwise the row is hidden and points is set to 0.
                    if (totalPays > Float.valueOf(o_points_data.getConsume_min())) {
                        ll_order_pay_dpjf.setVisibility(View.VISIBLE);
                        if (max_point > totalPays) {
                            points = totalPays;
                            point = Float.valueOf(o_points_data.getPrice()) * totalPays;
                        } else {
                            points = max_point;
                        }
                    } else {
                        ll_order_pay_dpjf.setVisibility(View.GONE);
                        points = 0;
                    }
                }
                // The visibility set just above is the gate for the percent and fixed-limit rules.
                if (ll_order_pay_dpjf.getVisibility() == View.VISIBLE) {
                    if (o_points_data.getIs_percent() == 1) {//是否开启扣除基本百分比
                        // Example: payable 50 with percent 10 gives points 5; at price 100 that
                        // needs 500 points. If the user holds fewer, it falls back to max_point
                        // and all held points.
                        points = totalPays * Float.parseFloat(o_points_data.getPercent()) / 100;//总金额的一定百分比
                        point = points * Float.parseFloat(o_points_data.getPrice());//超出拥有积分时，直接使用拥有积分
                        if (point > Float.parseFloat(o_points_data.getPoint())) {
                            points = max_point;
                            point = Float.parseFloat(o_points_data.getPoint());
                        }
                    }
                    // This check runs after the percent rule, so when both are enabled the fixed
                    // offset_limit wins.
                    if (o_points_data.getIs_limit() == 1) {//是否开启固定抵扣额度
                        points = Float.valueOf(o_points_data.getOffset_limit());//抵扣的额度
                        point = points * Float.parseFloat(o_points_data.getPrice());//超出拥有积分时，直接使用拥有积分
                        if (point > Float.parseFloat(o_points_data.getPoint())) {
                            points = max_point;
                            point = Float.parseFloat(o_points_data.getPoint());
                        }
                    }
                }
                // point is the number of points and points the yuan amount; both are shown even
                // when checkDpji is off, since only the totals below test checkDpji.
                activity_order_or_goods_dpjf_text.setText("您可以使用 " + Util.formatMoney(String.valueOf(point)) + " 积分，抵 " + Util.formatMoney(String.valueOf(points)) + " 元");
            } else {
                ll_order_pay_dpjf.setVisibility(View.GONE);
            }
        }

        //预售尾款优惠
        double presale = 0;
        if (o_presale_info != null) {
            // Tail-payment discount for presale orders; read only in the o_type > 3 branches.
            presale = o_presale_info.getPrivileged_cash();
        }
        //安装费和商家优惠金额
        double install_service_fee = 0, float_amount = 0;
        // install_service_fee is added when positive; float_amount is applied only when negative,
        // as a merchant discount.
        if (o_orderBean != null) {
            install_service_fee = o_orderBean.getInstall_service_fee();
            float_amount = o_orderBean.getFloat_amount();
        }
        if (deliver_type == 1) {//1快递
            //计算运费
            discountList.clear();
            totalCalculate = totalPrice;
            discountList.add(new DiscountBean("原价", "¥" + Util.formatMoney(String.valueOf(totalPrice))));
            // Presale orders skip discount, rewards, coupons and points. They subtract only the
            // tail discount, and only when the presale type is not presale_first_pay.
            if (o_type > 3) {
                if (o_presale_tip != null && o_presale_tip.getPresale_type() != null) {
                    if (!o_presale_tip.getPresale_type().equals("presale_first_pay")) {//扣除定金减免
                        if (presale > 0) {
                            discountList.add(new DiscountBean("尾款优惠", "- ¥" + o_presale_info.getPrivileged_cash()));
                            totalCalculate = (float) (totalCalculate - presale);
                        }
                    }
                }
            } else {
                if (discount > 0) {
                    discountList.add(new DiscountBean("折扣", "- ¥" + Util.formatMoney(String.valueOf(discount))));
                    totalCalculate = totalCalculate - discount;
                }
                if (rewardMoney > 0) {
                    discountList.add(new DiscountBean("满减", "- ¥" + Util.formatMoney(String.valueOf(rewardMoney))));
                    totalCalculate = totalCalculate - rewardMoney;
                }
                if (coupon > 0) {
                    discountList.add(new DiscountBean("优惠券", "- ¥" + Util.formatMoney(String.valueOf(coupon))));
                    totalCalculate = totalCalculate - coupon;
                }
                if (checkDpji && points > 0) {
                    discountList.add(new DiscountBean("积分抵扣", "- ¥" + Util.formatMoney(String.valueOf(points))));
                    totalCalculate = totalCalculate - points;
                }
            }
            // Clamped before the fee is added, so a discount larger than the subtotal still leaves
            // the full fee payable.
            if (totalCalculate < 0) {
                totalCalculate = 0;
            }
            if (staus.equals("0")) {
                if (o_userAddressVo != null && o_userAddressVo.getAddress_id() != null && o_userAddressVo.getProvince() != null) {
                    // The province is passed to getPostage in its expressCode slot.
                    // install_service_fee and float_amount are applied in that callback after the
                    // fee.
                    getPostage(o_userAddressVo.getAddress_id(), o_userAddressVo.getProvince(), install_service_fee, float_amount);
                } else {
                    DialogUtil.getInstance().makeToast("请先添加收货地址");
                    display.addAddress(deliver_type == 3);
                }
            } else {
                //不计算运费
                discountList.add(new DiscountBean("运费", "+ ¥" + Util.formatMoney(postageMoney)));
                discountAdapter.setList(discountList);
                activity_order_or_goods_total_result.setText(getResString(R.string.order_xufuqian) + Util.formatMoney(String.valueOf(totalCalculate)));
            }
        } else if (deliver_type == 2) {//自提点
            //不计算运费
            discountList.clear();
            totalCalculate = totalPrice;
            discountList.add(new DiscountBean("原价", "¥" + Util.formatMoney(String.valueOf(totalPrice))));
            if (o_type > 3) {
                if (o_presale_tip != null && o_presale_tip.getPresale_type() != null) {
                    if (!o_presale_tip.getPresale_type().equals("presale_first_pay")) {//扣除定金减免
                        if (presale > 0) {
                            discountList.add(new DiscountBean("尾款优惠", "- ¥" + o_presale_info.getPrivileged_cash()));
                            totalCalculate = (float) (totalCalculate - presale);
                        }
                    }
                }
            } else {
                if (discount > 0) {
                    discountList.add(new DiscountBean("折扣", "- ¥" + Util.formatMoney(String.valueOf(discount))));
                    totalCalculate = totalCalculate - discount;
                }
                if (rewardMoney > 0) {
                    discountList.add(new DiscountBean("满减", "- ¥" + Util.formatMoney(String.valueOf(rewardMoney))));
                    totalCalculate = totalCalculate - rewardMoney;
                }
                if (coupon > 0) {
                    discountList.add(new DiscountBean("优惠券", "- ¥" + Util.formatMoney(String.valueOf(coupon))));
                    totalCalculate = totalCalculate - coupon;
                }
                if (checkDpji && points > 0) {
                    discountList.add(new DiscountBean("积分抵扣", "- ¥" + Util.formatMoney(String.valueOf(points))));
                    totalCalculate = totalCalculate - points;
                }
            }
            if (install_service_fee > 0) {
                discountList.add(new DiscountBean("安装费", "+ ¥" + Util.formatMoney(install_service_fee + "")));
                totalCalculate = (float) (totalCalculate + install_service_fee);
            }
            if (float_amount < 0) {
                discountList.add(new DiscountBean("商家额外优惠", "- ¥" + Util.formatMoney((Math.abs(float_amount)) + "")));
                // float_amount is negative here, so adding it lowers the total. Example: −5 shows
                // "- ¥5.00" and takes 5 off.
                totalCalculate = (float) (totalCalculate + float_amount);
            }
            discountAdapter.setList(discountList);
            if (totalCalculate < 0) {
                totalCalculate = 0;
            }
            activity_order_or_goods_total_result.setText(getResString(R.string.order_xufuqian) + Util.formatMoney(String.valueOf(totalCalculate)));
        } else {//同城配送
            discountList.clear();
            totalCalculate = totalPrice;
            discountList.add(new DiscountBean("原价", "¥" + Util.formatMoney(String.valueOf(totalPrice))));
            if (o_type > 3) {
                if (o_presale_tip != null && o_presale_tip.getPresale_type() != null) {
                    if (!o_presale_tip.getPresale_type().equals("presale_first_pay")) {//扣除定金减免
                        if (presale > 0) {
                            discountList.add(new DiscountBean("尾款优惠", "- ¥" + o_presale_info.getPrivileged_cash()));
                            totalCalculate = (float) (totalCalculate - presale);
                        }
                    }
                }
            } else {
                if (discount > 0) {
                    discountList.add(new DiscountBean("折扣", "- ¥" + Util.formatMoney(String.valueOf(discount))));
                    totalCalculate = totalCalculate - discount;
                }
                if (rewardMoney > 0) {
                    discountList.add(new DiscountBean("满减", "- ¥" + Util.formatMoney(String.valueOf(rewardMoney))));
                    totalCalculate = totalCalculate - rewardMoney;
                }
                if (coupon > 0) {
                    discountList.add(new DiscountBean("优惠券", "- ¥" + Util.formatMoney(String.valueOf(coupon))));
                    totalCalculate = totalCalculate - coupon;
                }
                if (checkDpji && points > 0) {
                    discountList.add(new DiscountBean("积分抵扣", "- ¥" + Util.formatMoney(String.valueOf(points))));
                    totalCalculate = totalCalculate - points;
                }
            }
            if (totalCalculate < 0) {
                totalCalculate = 0;
            }
            // With a store, the breakdown so far is shown first and localPostage2 adds the fee row
            // when the server answers.
            if (o_now_physical != null) {
                discountAdapter.setList(discountList);
                localPostage2(o_now_physical, String.valueOf(totalCalculate), String.valueOf(totalPrice), install_service_fee, float_amount);
            } else {
                // Without a store the fee is shown as 0 and the breakdown is finished here.
                discountList.add(new DiscountBean("运费", "+ ¥ " + 0));
                if (install_service_fee > 0) {
                    discountList.add(new DiscountBean("安装费", "+ ¥" + Util.formatMoney(install_service_fee + "")));
                    totalCalculate = (float) (totalCalculate + install_service_fee);
                }
                if (float_amount < 0) {
                    discountList.add(new DiscountBean("商家额外优惠", "- ¥" + Util.formatMoney((Math.abs(float_amount)) + "")));
                    totalCalculate = (float) (totalCalculate + float_amount);
                }
                discountAdapter.setList(discountList);
                if (totalCalculate < 0) {
                    totalCalculate = 0;
                }
                activity_order_or_goods_total_result.setText(getResString(R.string.order_xufuqian) + Util.formatMoney(String.valueOf(totalCalculate)));
            }
        }
    }

    //同城配送
    private void sameCityDelivery() {
        // Same-city mode needs an editable order; otherwise the 不允许修改 toast is shown. Without
        // an address the user is sent to add one. An address without coordinates opens the editor,
        // but the breakdown is still rebuilt with the address as it is.
        setEnable(true, "微信安全支付");
        if (staus.equals("0")) {
            deliver_type = 3;
            activity_order_or_goods_tc.setBackground(SizeUtil.getRoundDrawable(activity_order_or_goods_tc, 10, new int[]{30, 20, 30, 20}));
            activity_order_or_goods_tc.setTextColor(getResources().getColor(R.color.white));
            activity_order_or_goods_ps.setBackground(SizeUtil.getStrokDrawable(activity_order_or_goods_ps, 10));
            activity_order_or_goods_ps.setTextColor(SizeUtil.getMaincolor());
            activity_order_or_goods_zt.setBackground(SizeUtil.getStrokDrawable(activity_order_or_goods_zt, 10));
            activity_order_or_goods_zt.setTextColor(SizeUtil.getMaincolor());
            activity_order_or_goods_change_address.setVisibility(View.VISIBLE);
            if (o_userAddressVo == null) {
                activity_order_or_goods_change_address.setText("新增地址");
                display.addAddress(deliver_type == 3);
                return;
            }
            activity_order_or_goods_change_address.setText("修改");
            activity_order_or_goods_address.setText(o_userAddressVo.getName() + "  " + o_userAddressVo.getTel() + "\n" + o_userAddressVo.getProvince_txt() + "  " + o_userAddressVo.getCity_txt() + "  " + o_userAddressVo.getArea_txt() + "\n" + o_userAddressVo.getAddress());
            //地址缺少经纬度时先编辑地址
            if (o_userAddressVo.getLat() == null || o_userAddressVo.getLng() == null || o_userAddressVo.getLat().equals("") || o_userAddressVo.getLng().equals("")) {
                display.editAddress(o_userAddressVo, deliver_type == 3);
            }
            // In same-city mode calculatePostage reaches localPostage2, which sends the address
            // fields and coordinates as they are.
            calculatePostage();
        } else {
            DialogUtil.getInstance().makeToast("待付款订单不允许修改");
        }
    }

    /**
     * Asks the controller for the express fee for this order and address. On success it appends
     * the fee, install fee and merchant discount to the running total and shows the result; on
     * failure it disables payment with the message.
     */
    private void getPostage(String address_id, String expressCode, double install_service_fee, double float_amount) {
        final int requestId = ++postageRequestId;
        controller.getOederPostage(orderNo, address_id, expressCode, new IServiece.IString() {

            @Override
            public void success(String str) {
                // A newer fee request has started since this one, so this reply is dropped.
                if (requestId != postageRequestId) {
                    return;
                }
                postageMoney = str;
                discountList.add(new DiscountBean("运费", "+ ¥" + Util.formatMoney(postageMoney)));
                // Float.valueOf throws if the returned fee is not numeric.
                totalCalculate = totalCalculate + Float.valueOf(postageMoney);
                if (install_service_fee > 0) {
                    discountList.add(new DiscountBean("安装费", "+ ¥" + Util.formatMoney(install_service_fee + "")));
                    totalCalculate = (float) (totalCalculate + install_service_fee);
                }
                if (float_amount < 0) {
                    discountList.add(new DiscountBean("商家额外优惠", "- ¥" + Util.formatMoney((Math.abs(float_amount)) + "")));
                    totalCalculate = (float) (totalCalculate + float_amount);
                }
                discountAdapter.setList(discountList);
                if (totalCalculate < 0) {
                    totalCalculate = 0;
                }
                activity_order_or_goods_total_result.setText(getResString(R.string.order_xufuqian) + Util.formatMoney(String.valueOf(totalCalculate)));
            }

            @Override
            public void faied(String msg) {
                // The failure text becomes the disabled pay button's label.
                setEnable(false, msg);
            }
        });
    }

    //计算本地配送
    private float localPostage(PhysicalStore physicalStore, float totalPrice, float discount) {
        float price = 0;
        if (physicalStore != null) {
            if (o_now_physical.getLocal_type() == 1) {
                //计算自定义
                if (getDistanceScope()) {
                    //最小配送金额
                    double mMinLocal = physicalStore.getDelivery_min_amount();
                    //配送费，初始为默认配送费
                    double detault_price = Double.parseDouble(physicalStore.getDelivery_detault_fee());
                    //金额类型
                    if (physicalStore.getAmount_type().equals("pay_amount")) {
                        //支付金额
                        double payPri = discount;
                        // The amount must be strictly above the minimum; otherwise payment is
                        // disabled with a 满…起送 message.
                        if (payPri > physicalStore.getDelivery_min_amount()) {
                            setEnable(true, "微信安全支付");
                            List<CustomDeliveryFeeBean> customDeliverys = Util.jsonToList(physicalStore.getCustom_delivery_fee().toString(), CustomDeliveryFeeBean[].class);
                            // Keeps the fee of the highest tier reached that is above the running
                            // minimum; tiers with the same threshold keep the larger fee. Example:
                            // minimum 20, default 5, tiers 30→3 and 50→0. Paying 60 gives 0,
                            // paying 40 gives 3, in either tier order.
                            for (CustomDeliveryFeeBean customDeliveryFeeBean : customDeliverys) {
                                double customPri = customDeliveryFeeBean.getConsume_amount();
                                double amount = Double.parseDouble(customDeliveryFeeBean.getDelivery_fee());
                                if (payPri >= customPri) {//付款金额>自定义金额则取自定义金额
                                    if (customPri > mMinLocal) {//自定义金额>设置最小金额
                                        detault_price = amount;
                                        mMinLocal = customPri;
                                    } else if (customPri == mMinLocal) {
                                        //相等金额取较大的配送费
                                        if (amount > detault_price)
                                            detault_price = amount;
                                    }
                                }
                            }
                        } else {
                            //支付金额不符合最小配送金额限制
                            setEnable(false, "满¥" + physicalStore.getDelivery_min_amount() + "起送");
                        }
                    } else {
                        //商品金额
                        double price1 = totalPrice;
                        if (price1 > physicalStore.getDelivery_min_amount()) {
                            setEnable(true, "微信安全支付");
                            List<CustomDeliveryFeeBean> customDeliverys = Util.jsonToList(physicalStore.getCustom_delivery_fee().toString(), CustomDeliveryFeeBean[].class);

                            for (CustomDeliveryFeeBean customDeliveryFeeBean : customDeliverys) {
                                double customPri = customDeliveryFeeBean.getConsume_amount();
                                double amount = Double.parseDouble(customDeliveryFeeBean.getDelivery_fee());
                                if (price1 >= customPri) {//商品金额>自定义金额则取自定义金额
                                    if (customPri > mMinLocal) {//自定义金额>设置最小金额
                                        detault_price = amount;
                                        mMinLocal = customPri;
                                    } else if (customPri == mMinLocal) {
                                        //相等金额取较大的配送费
                                        if (amount > detault_price)
                                            detault_price = amount;
                                    }
                                }
                            }
                        } else {
                            //商品金额不符合最小配送金额限制
                            setEnable(false, "满¥" + physicalStore.getDelivery_min_amount() + "起送");
                        }
                    }
                    price = (float) detault_price;
                    return price;
                } else {
                    setEnable(false, "超出配送范围");
                }
            } else {
                //按距离计算
                double distance = getDistance();
                if (distance == -1) {
                    setEnable(false, "没有获取到定位");
                } else {
                    setEnable(true, "微信安全支付");
                    //配送默认费用
                    double beyond = Double.parseDouble(o_now_physical.getLimit_space()) * 1000;
                    if (distance <= beyond) {
                        return price = Float.valueOf(o_now_physical.getLimit_fee());
                    } else {
                        //千米区间
                        double beyond_area = Double.parseDouble(o_now_physical.getDelivery_beyond_space()) * 1000;
                        double beyond_fee = Double.parseDouble(o_now_physical.getDelivery_beyond_fee());
                        double far_range = distance - beyond;
                        double kil = far_range / beyond_area;
                        int range;
                        // Extra distance is rounded up to whole steps. Example: far_range 2500
                        // with beyond_area 1000 gives kil 2.5; the remainder is non-zero, so range
                        // is 3.
                        if (far_range % beyond_area != 0) {//有余数，向上取整
                            range = (int) (kil + 1);
                        } else {
                            range = (int) kil;
                        }
                        return price = (float) (beyond + beyond_fee * range);
                    }
                }
            }
        }
        return price;
    }


    /**
     * Asks the server for the same-city fee. The store id, address coordinates, contact, order
     * number, discounted and original totals, and an address JSON are sent. The callback appends
     * the fee, install fee and merchant discount to the discounted total.
     */
    private void localPostage2(PhysicalStore physicalStore, String totalCalculateStr, String totalPrice, double install_service_fee, double float_amount) {
        final int requestId = ++postageRequestId;
        showProgressDialog();
        // The running total is restored from the already clamped value that calculatePostage
        // passed in, so the callback adds to that number.
        totalCalculate = Float.valueOf(totalCalculateStr);
        Map<String, String> post = new HashMap<>();
        post.put("province", o_userAddressVo.getProvince_txt());
        post.put("city", o_userAddressVo.getCity_txt());
        post.put("area", o_userAddressVo.getArea_txt());
        post.put("address", o_userAddressVo.getAddress());
        // Province, city, area and street are sent together as one JSON string.
        JSONObject json = new JSONObject(post);
        controller.getDeliverFee(physicalStore.getPigcms_id(), o_userAddressVo.getLng(), o_userAddressVo.getLat(), o_userAddressVo.getName(), o_userAddressVo.getTel(),
                orderNo, totalCalculateStr, totalPrice, o_userAddressVo.getAddress_id(), json.toString(), new IServiece.IDeliverFee() {

                    @Override
                    public void onSuccess(DeliverFee deliverFee) {
                        // The progress dialog is hidden before the stale check, so an outdated
                        // reply still closes the dialog its request opened.
                        hideProgressDialog();
                        if (requestId != postageRequestId) {
                            return;
                        }
                        // A null DeliverFee adds nothing and leaves the total as shown; a null fee
                        // field shows a 0 fee row.
                        if (deliverFee != null) {
                            if (deliverFee.getDelivery_fee() != null) {
                                discountList.add(new DiscountBean("运费", "+ ¥" + Util.formatMoney(deliverFee.getDelivery_fee())));
                                totalCalculate = totalCalculate + Float.valueOf(deliverFee.getDelivery_fee());
                            } else {
                                discountList.add(new DiscountBean("运费", "+ ¥ " + 0));
                            }
                            if (install_service_fee > 0) {
                                discountList.add(new DiscountBean("安装费", "+ ¥" + Util.formatMoney(install_service_fee + "")));
                                totalCalculate = (float) (totalCalculate + install_service_fee);
                            }
                            if (float_amount < 0) {
                                discountList.add(new DiscountBean("商家额外优惠", "- ¥" + Util.formatMoney((Math.abs(float_amount)) + "")));
                                totalCalculate = (float) (totalCalculate + float_amount);
                            }
                            discountAdapter.setList(discountList);
                            if (totalCalculate < 0) {
                                totalCalculate = 0;
                            }
                            activity_order_or_goods_total_result.setText(getResString(R.string.order_xufuqian) + Util.formatMoney(String.valueOf(totalCalculate)));
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgressDialog();
                        DialogUtil.getInstance().makeToast(msg);
                        setEnable(false, msg);
                    }
                });
    }

    /**
     * true shows the pay list and re-enables the green WeChat button with the given text, but
     * leaves alipay as it is. false hides the pay list and alipay, and greys out and disables the
     * WeChat button, which then shows the reason.
     */
    private void setEnable(boolean flag, String message) {
        if (flag) {
            activity_order_or_goods_pay_list.setVisibility(View.VISIBLE);
            activity_order_or_goods_pay_weixin.setText(message);
            activity_order_or_goods_pay_weixin.setBackgroundColor(getResources().getColor(R.color.green));
            activity_order_or_goods_pay_weixin.setEnabled(true);
        } else {
            activity_order_or_goods_pay_list.setVisibility(View.GONE);
            activity_order_or_goods_pay_alipay.setVisibility(View.GONE);
            activity_order_or_goods_pay_weixin.setText(message);
            activity_order_or_goods_pay_weixin.setBackgroundColor(getResources().getColor(R.color.gray));
            activity_order_or_goods_pay_weixin.setEnabled(false);
        }
    }

    /**
     * Shows the order's products. The constructor copies only items whose is_present is "0", so
     * gifts are left out of the list while calTotal still counts them.
     */
    public class MyProductAdapter extends BaseAdapter {
        private Context context;
        private List<ProductListBean> list;

        public MyProductAdapter(Context context, List<ProductListBean> list) {
            super();
            this.context = context;
            this.list = new ArrayList<>();
            //过滤赠品
            for (int i = 0; i < list.size(); i++) {
                // Throws if any item's is_present is null.
                if (list.get(i).getIs_present().equals("0")) {
                    this.list.add(list.get(i));
                }
            }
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
            ViewHolder mHolder;
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_order_or_goods_shop_list_adapter, null);
                mHolder.activity_order_or_goods_list_pic = (ImageView) convertView.findViewById(R.id.activity_order_or_goods_list_pic);
                mHolder.activity_order_or_goods_list_name = (TextView) convertView.findViewById(R.id.activity_order_or_goods_list_name);
                mHolder.activity_order_or_goods_list_price = (TextView) convertView.findViewById(R.id.activity_order_or_goods_list_price);
                mHolder.activity_order_or_goods_list_discount = (TextView) convertView.findViewById(R.id.activity_order_or_goods_list_discount);
                mHolder.activity_order_or_goods_list_number = (TextView) convertView.findViewById(R.id.activity_order_or_goods_list_number);
                mHolder.activity_order_or_goods_list_msg = (TextView) convertView.findViewById(R.id.activity_order_or_goods_list_msg);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            // The discount badge background is rebuilt on every bind, including recycled views.
            mHolder.activity_order_or_goods_list_discount.setBackground(SizeUtil.getRoundDrawable(mHolder.activity_order_or_goods_list_discount, 10));
            if (list.get(position).getImage() != null) {
                GlideUtils.loadImage(context, list.get(position).getImage(), mHolder.activity_order_or_goods_list_pic);
            }
            mHolder.activity_order_or_goods_list_name.setText(list.get(position).getName());
            mHolder.activity_order_or_goods_list_price.setText(getResString(R.string.order_qian) + list.get(position).getPro_price());
            // The badge is hidden when the discount is null, the text "null" or "10"; 10 on the
            // tenths scale means no discount.
            if (list.get(position).getDiscount() != null && !list.get(position).getDiscount().equals("null") && !list.get(position).getDiscount().equals("10")) {
                mHolder.activity_order_or_goods_list_discount.setVisibility(View.VISIBLE);
                mHolder.activity_order_or_goods_list_discount.setText(list.get(position).getDiscount() + getResString(R.string.order_zhe));
            } else {
                mHolder.activity_order_or_goods_list_discount.setVisibility(View.GONE);
            }
            mHolder.activity_order_or_goods_list_number.setText(getResString(R.string.order_cheng) + list.get(position).getPro_num());
            //留言：当有值才显示按钮
            if (list.get(position).getComment_arr() != null && list.get(position).getComment_arr().size() > 0) {
                mHolder.activity_order_or_goods_list_msg.setVisibility(View.VISIBLE);
            } else {
                mHolder.activity_order_or_goods_list_msg.setVisibility(View.GONE);
            }

            // The listener is set again on each bind so a recycled row opens the comments of its
            // current position.
            mHolder.activity_order_or_goods_list_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialogOrderMsg mDialog = new AlertDialogOrderMsg(OrderForGoodsActivity.this, R.style.MyDialogForBlack, list.get(position).getComment_arr());
                    mDialog.setOnResultListener(new AlertDialogOrderMsg.OnResultListener() {
                        @Override
                        public void Cancel() {
                            mDialog.dismiss();
                        }
                    });
                    Window dialogWindow = mDialog.getWindow();
                    dialogWindow.setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
                    mDialog.show();
                }
            });
            return convertView;
        }

        public class ViewHolder {
            private ImageView activity_order_or_goods_list_pic;
            private TextView activity_order_or_goods_list_name;
            private TextView activity_order_or_goods_list_price;
            private TextView activity_order_or_goods_list_discount;
            private TextView activity_order_or_goods_list_number;
            private TextView activity_order_or_goods_list_msg;
        }
    }

    /**
     * Lists the payment options from pay_list; a tap posts the order with that option's type
     * string.
     */
    public class MyPayListAdapter extends BaseAdapter {
        private Context context;
        private List<OrderPayPayListVo> pay_list;

        public MyPayListAdapter(Context context, List<OrderPayPayListVo> pay_list) {
            super();
            this.context = context;
            this.pay_list = pay_list;
        }

        @Override
        public int getCount() {
            return pay_list.size();
        }

        @Override
        public Object getItem(int position) {
            return pay_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_order_or_goods_pay_list_adapter, null);
                mHolder.activity_order_or_goods_pay_item = (TextView) convertView.findViewById(R.id.activity_order_or_goods_pay_item);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            mHolder.activity_order_or_goods_pay_item.setText(pay_list.get(position).getName());
            if (position == 0) {
                mHolder.activity_order_or_goods_pay_item.setBackground(activity.getResources().getDrawable(R.drawable.circle_gray_bg));
                mHolder.activity_order_or_goods_pay_item.setTextColor(activity.getResources().getColor(R.color.black_333));
            } else {
                mHolder.activity_order_or_goods_pay_item.setBackground(activity.getResources().getDrawable(R.drawable.circle_gray_bg));
                mHolder.activity_order_or_goods_pay_item.setTextColor(activity.getResources().getColor(R.color.black_333));
            }
            mHolder.activity_order_or_goods_pay_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap checks canPay at click time and posts the order with this row's
                    // type.
                    if (canPay) {
                        getOrderPaySave(pay_list.get(position).getType());
                    }
                }
            });
            return convertView;
        }

        public class ViewHolder {
            private TextView activity_order_or_goods_pay_item;
        }
    }

    //优惠列(含标题)
    public class MyCouponAdapter extends BaseAdapter {
        private Context context;
        private List<List<CouponBean>> list;

        public MyCouponAdapter(Context context, List<List<CouponBean>> user_coupon_list) {
            super();
            this.context = context;
            this.list = user_coupon_list;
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
            ViewHolder mHolder;
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_order_or_goods_coupon_list_adapter, null);
                mHolder.order_or_goods_coupon_list_adapter_listView = (ListView) convertView.findViewById(R.id.order_or_goods_coupon_list_adapter_listView);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            MyCouponListAdapter myCouponListAdapter = new MyCouponListAdapter(context, list.get(position));
            mHolder.order_or_goods_coupon_list_adapter_listView.setAdapter(myCouponListAdapter);
            ListviewHelper.getTotalHeightofListView(mHolder.order_or_goods_coupon_list_adapter_listView);
            // Makes each group single-choice: the tapped entry is chosen and the rest are cleared.
            // Tapping the placeholder at index 0 drops that group's coupon. The breakdown is then
            // rebuilt.
            mHolder.order_or_goods_coupon_list_adapter_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    for (int i = 0; i < list.get(position).size(); i++) {
                        if (i == pos) {
                            list.get(position).get(i).setChoose(true);
                        } else {
                            list.get(position).get(i).setChoose(false);
                        }
                    }
                    myCouponListAdapter.notifyDataSetChanged();
                    calculatePostage();
                }
            });
            return convertView;
        }

        public class ViewHolder {
            private ListView order_or_goods_coupon_list_adapter_listView;
        }
    }

    //优惠条目
    public class MyCouponListAdapter extends BaseAdapter {
        private Context context;
        private List<CouponBean> list;

        public MyCouponListAdapter(Context context, List<CouponBean> list) {
            super();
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_order_or_goods_coupon_list_adapter_list_adapter, null);
                mHolder.order_or_goods_coupon_list_adapter_list_adapter_check = (ImageView) convertView.findViewById(R.id.order_or_goods_coupon_list_adapter_list_adapter_check);
                mHolder.order_or_goods_coupon_list_adapter_list_adapter_text = (TextView) convertView.findViewById(R.id.order_or_goods_coupon_list_adapter_list_adapter_text);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            // The image is set in both branches, so recycled rows never keep a stale check mark.
            if (list.get(position).isChoose()) {
                mHolder.order_or_goods_coupon_list_adapter_list_adapter_check.setImageResource(R.drawable.order_yx_c);
            } else {
                mHolder.order_or_goods_coupon_list_adapter_list_adapter_check.setImageResource(R.drawable.order_yx_w);
            }
            mHolder.order_or_goods_coupon_list_adapter_list_adapter_text.setText(list.get(position).getCname());

            return convertView;
        }

        public class ViewHolder {
            private ImageView order_or_goods_coupon_list_adapter_list_adapter_check;
            private TextView order_or_goods_coupon_list_adapter_list_adapter_text;
        }
    }
}
