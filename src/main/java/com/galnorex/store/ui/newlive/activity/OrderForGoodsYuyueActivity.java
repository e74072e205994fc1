/*
 * Loads one order by its order number, shows its store, products, address, rewards, coupons, store
 * points and platform credit, and then lets the user pay or complete a reservation.
 * getGetShopCartList fetches the order into orderPayVo and calls setData, which fills the views
 * and then either calls calculatePostage directly or first asks getOederPostage for shipping data.
 * calculatePostage keeps the shared fields totalPrice, postageMoney, points, credit and useCredit
 * in step with psOrZt, checkDpji, checkXzb and the chosen coupons, and every toggle, coupon tap or
 * shipping switch runs it again. Payment goes through getOrderPaySave, and a zero-total order
 * instead shows the reservation button handled by getOrderReservationComplate.
 */
package com.galnorex.store.ui.newlive.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galnorex.store.R;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.home.MainActivity;
import com.galnorex.store.ui.newlive.BRDConstant;
import com.galnorex.store.ui.newlive.ServiceUrlManager;
import com.galnorex.store.ui.newlive.alert.AlertDialogOrderMsg;
import com.galnorex.store.ui.newlive.alert.AlertDialogOrderSelffetchType;
import com.galnorex.store.ui.newlive.alert.SwitchAddressDialog;
import com.galnorex.store.ui.newlive.base.BABaseActivity;
import com.galnorex.store.ui.newlive.entity.CouponBean;
import com.galnorex.store.ui.newlive.entity.OrderPayLogisticListVo;
import com.galnorex.store.ui.newlive.entity.OrderPayPayListVo;
import com.galnorex.store.ui.newlive.entity.OrderPayRewardListVo;
import com.galnorex.store.ui.newlive.entity.OrderPaySelffetchListVo;
import com.galnorex.store.ui.newlive.entity.OrderPayVo;
import com.galnorex.store.ui.newlive.entity.OrderPayVo2;
import com.galnorex.store.ui.newlive.entity.PayForWeixinVo;
import com.galnorex.store.ui.newlive.entity.ProductListBean;
import com.galnorex.store.ui.newlive.entity.PropertyListBean;
import com.galnorex.store.ui.newlive.entity.UserAddressVo;
import com.galnorex.store.ui.newlive.util.ListviewHelper;
import com.galnorex.store.ui.newlive.util.ResultManager;
import com.galnorex.store.ui.newlive.util.SizeUtil;
import com.galnorex.store.ui.newlive.util.Util;
import com.galnorex.store.utils.DialogUtil;
import com.galnorex.store.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单填写/支付
 */
public class OrderForGoodsYuyueActivity extends BABaseActivity implements View.OnClickListener {
    private View webview_title_topView;
    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;
    /**
     * Tapping this opens the address picker in delivery mode (psOrZt 1) or the pickup-point picker
     * in pickup mode (psOrZt 2), and only while staus is "0".
     */
    private TextView activity_order_or_goods_switch_address;//快递、自提
    private TextView activity_order_or_goods_change_address;//修改地址

    private TextView activity_order_or_goods_title;//店铺名称
    private ListView activity_order_or_goods_list;//商品列表
    private TextView activity_order_or_goods_totalPrice;//商品总价
    private TextView activity_order_or_goods_ps;//配送
    private TextView activity_order_or_goods_zt;//自提
    /**
     * Shows either the delivery address or the chosen pickup point, in three lines: name and
     * phone, then province, city and area (county for pickup points), then the street address.
     */
    private TextView activity_order_or_goods_address;//地址信息
    /**
     * Receives the reward_content strings of the reward list joined with "\n" and loaded as HTML.
     * It is hidden together with its two divider lines when the order has no rewards.
     */
    private WebView activity_order_or_goods_change_mjWebview;//满减
    private LinearLayout activity_order_or_goods_dpjf_lin;//店铺累计积分
    private ImageView activity_order_or_goods_dpjf;//店铺累计积分
    private LinearLayout activity_order_or_goods_xzb_lin;//消费币
    private ImageView activity_order_or_goods_xzb;//消费币
    private View activity_order_or_goods_mj_line_01;
    private LinearLayout activity_order_or_goods_mj;
    private View activity_order_or_goods_mj_line_02;
    private View activity_order_or_goods_yhq_line_01;
    /**
     * Holds one row per coupon group from user_coupon_list. Each row carries its own nested
     * ListView of that group's coupons through MyCouponAdapter.
     */
    private ListView activity_order_or_goods_yhq_listView;
    private View activity_order_or_goods_yhq_line_02;
    private TextView activity_order_or_goods_total_calculate;//金额计算
    private TextView activity_order_or_goods_total_result;//总计
    /**
     * Hidden only by calculatePostage, and only once both the store points block and the platform
     * credit block are GONE.
     */
    private LinearLayout activity_order_or_goods_dpjf_xzb_all;//店铺累计积分和消费币的父布局
    private LinearLayout activity_order_or_goods_dpjf_all;//店铺累计积分总布局
    private TextView activity_order_or_goods_dpjf_text;//店铺累计积分文字描述
    private LinearLayout activity_order_or_goods_xzb_all;//消费币总布局
    private TextView activity_order_or_goods_xzb_text;//消费币文字描述
    private TextView activity_order_or_goods_xzb_name;//消费币名称,
    private EditText activity_order_or_goods_msg;//定制
    private ListView activity_order_or_goods_pay_list;//支付方式
    private TextView activity_order_or_goods_pay_weixin;//微信支付
    private TextView activity_order_or_goods_pay_alipay;//支付宝支付
    /**
     * Made visible only when the server's order total is exactly "0.00". At that point the pay
     * list and both pay buttons are hidden, and a tap completes the reservation at the chosen
     * pickup point.
     */
    private TextView tv_yuyueOnline;//店内自提

    /**
     * Comes from the ORDER_NO intent extra. It is sent as order_no to the load and postage
     * requests and as orderNo to the pay request.
     */
    private String orderNo = "";
    /**
     * Set only by the success callback of getGetShopCartList. setData, calculatePostage,
     * getOederPostage, getOrderPaySave and most click branches dereference it, so they depend on
     * that load having finished.
     */
    private OrderPayVo orderPayVo;
    /**
     * Set only when an address is picked in SwitchAddressDialog. The change-address tap edits this
     * one first. The postage and pay requests read orderPayVo's user_address instead, and
     * onActivityResult is what replaces that.
     */
    private UserAddressVo userAddressVo;//从地址库中选择的地址
    /**
     * Null until a pickup point is chosen. getOrderPaySave in pickup mode and
     * getOrderReservationComplate read its pigcms_id, name and tel, so pickup mode must have set
     * it first.
     */
    private OrderPaySelffetchListVo orderPaySelffetchListVo;//从自提点中选择的自提点
    /**
     * Refilled from orderPayVo's product list by setData on every load and cleared by mHandler2
     * before a reload. initData creates it before the first load because setData calls clear and
     * addAll on it.
     */
    private List<ProductListBean> orderPayProductListVos;//商品列表

    /**
     * Chooses the pricing path in calculatePostage and the shipping fields in getOrderPaySave.
     * Value 1 adds postageMoney to the totals, value 2 leaves postage out and sends selffetch
     * fields.
     */
    private int psOrZt = 1;//1 配送（默认） 2：自提
    /**
     * Read from the STATUS extra, so that extra must be present for the click handlers and
     * setData. Only "0" allows address or shipping changes. getOederPostage sets it to "1" when
     * the server answers with an unlisted err_code that carries err_msg.
     */
    private String staus;//0 待付款 1 已付款
    /**
     * Whether the store points deduction (checkDpji) and the platform credit deduction (checkXzb)
     * are applied. Both start true. Taps flip them, and calculatePostage can force either one to
     * false and make its row unclickable.
     */
    private boolean checkDpji = true;
    private boolean checkXzb = true;

    /**
     * Gates every pay tap, both the two fixed buttons and the items in the pay list. It starts
     * true, and the postage response sets it to true again.
     */
    private Boolean canPay = true;

    /**
     * Message 0 comes from the broadcast receiver. It zeroes every accumulated money field before
     * reloading. The zeroing is needed because setData adds product prices onto totalPrice with
     * +=, so without it a reload would count the goods twice.
     */
    private Handler mHandler2 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    orderPayProductListVos.clear();
                    totalPrice = 0;
                    postageMoney = "0";
                    postaagList = "";
                    supllierPostageMoney = "0";
                    points = 0;
                    useCredit = 0;
                    credit = 0;
                    getGetShopCartList();//获取网络数据
                    break;
            }
        }
    };

    /**
     * Sum of price times quantity over all products, accumulated in setData. For example, items at
     * 12.50 × 2 and 8 × 1 give 33.0.
     */
    float totalPrice = 0;//提交订单前重置为0
    /**
     * Shipping cost as text. It comes from err_msg of the postage response while unpaid, or from
     * the order's postage once staus is "1". It is parsed with Float.valueOf each time it is used.
     */
    String postageMoney = "0";//提交订单前重置为0
    /**
     * Raw JSON text of postaage_list from the postage response. It is sent unchanged as
     * postage_list in the pay request for delivery orders.
     */
    String postaagList = "";//提交订单前重置为空
    /**
     * Only feeds the store points base in delivery mode. It is skipped when it is null or the
     * literal text "null".
     */
    String supllierPostageMoney = "0";//供应商（供货商）邮费//提交订单前重置为0
    /**
     * Money amount (yuan) covered by store points, not a point count. The count sent to the server
     * is this value times points_data price.
     */
    float points = 0;//使用店铺累计积分数量//提交订单前重置为0
    /**
     * Number of platform credit units to spend. It equals credit times platform_credit_use_value,
     * and it is set only when the balance covers the whole credit amount.
     */
    float useCredit = 0;//使用消费币积分数量//提交订单前重置为0
    /**
     * Money amount covered by platform credit. It is what is left of the order after every other
     * deduction, never below 0, and it is set to 0 when the balance cannot cover it.
     */
    float credit = 0;//使用消费币【消费币数量*兑换比例；提交订单前重置为0
    /**
     * From the WEB extra. When it is "1" and the order is unpaid, setData skips the postage
     * request and calculates with the current postageMoney.
     */
    private String web;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_for_goods_yuyue;
    }

    @Override
    protected void initGui() {
        webview_title_topView = (View) findViewById(R.id.webview_title_topView);
        setTransparent(webview_title_topView);
        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);
        activity_order_or_goods_switch_address = (TextView) findViewById(R.id.activity_order_or_goods_switch_address);
        activity_order_or_goods_change_address = (TextView) findViewById(R.id.activity_order_or_goods_change_address);
        activity_order_or_goods_title = (TextView) findViewById(R.id.activity_order_or_goods_title);
        activity_order_or_goods_list = (ListView) findViewById(R.id.activity_order_or_goods_list);
        activity_order_or_goods_totalPrice = (TextView) findViewById(R.id.activity_order_or_goods_totalPrice);
        activity_order_or_goods_ps = (TextView) findViewById(R.id.activity_order_or_goods_ps);
        activity_order_or_goods_zt = (TextView) findViewById(R.id.activity_order_or_goods_zt);
        activity_order_or_goods_address = (TextView) findViewById(R.id.activity_order_or_goods_address);
        activity_order_or_goods_change_mjWebview = (WebView) findViewById(R.id.activity_order_or_goods_change_mjWebview);
        activity_order_or_goods_dpjf_lin = (LinearLayout) findViewById(R.id.activity_order_or_goods_dpjf_lin);
        activity_order_or_goods_dpjf = (ImageView) findViewById(R.id.activity_order_or_goods_dpjf);
        activity_order_or_goods_xzb_lin = (LinearLayout) findViewById(R.id.activity_order_or_goods_xzb_lin);
        activity_order_or_goods_xzb = (ImageView) findViewById(R.id.activity_order_or_goods_xzb);
        activity_order_or_goods_mj_line_01 = findViewById(R.id.activity_order_or_goods_mj_line_01);
        activity_order_or_goods_mj = (LinearLayout) findViewById(R.id.activity_order_or_goods_mj);
        activity_order_or_goods_mj_line_02 = findViewById(R.id.activity_order_or_goods_mj_line_02);
        activity_order_or_goods_yhq_line_01 = findViewById(R.id.activity_order_or_goods_yhq_line_01);
        activity_order_or_goods_yhq_listView = (ListView) findViewById(R.id.activity_order_or_goods_yhq_listView);
        activity_order_or_goods_yhq_line_02 = findViewById(R.id.activity_order_or_goods_yhq_line_02);
        activity_order_or_goods_total_calculate = (TextView) findViewById(R.id.activity_order_or_goods_total_calculate);
        activity_order_or_goods_total_result = (TextView) findViewById(R.id.activity_order_or_goods_total_result);
        activity_order_or_goods_dpjf_xzb_all = (LinearLayout) findViewById(R.id.activity_order_or_goods_dpjf_xzb_all);
        activity_order_or_goods_dpjf_all = (LinearLayout) findViewById(R.id.activity_order_or_goods_dpjf_all);
        activity_order_or_goods_dpjf_text = (TextView) findViewById(R.id.activity_order_or_goods_dpjf_text);
        activity_order_or_goods_xzb_all = (LinearLayout) findViewById(R.id.activity_order_or_goods_xzb_all);
        activity_order_or_goods_xzb_text = (TextView) findViewById(R.id.activity_order_or_goods_xzb_text);
        activity_order_or_goods_xzb_name = (TextView) findViewById(R.id.activity_order_or_goods_xzb_name);
        activity_order_or_goods_msg = (EditText) findViewById(R.id.activity_order_or_goods_msg);
        activity_order_or_goods_pay_list = (ListView) findViewById(R.id.activity_order_or_goods_pay_list);
        activity_order_or_goods_pay_weixin = (TextView) findViewById(R.id.activity_order_or_goods_pay_weixin);
        activity_order_or_goods_pay_alipay = (TextView) findViewById(R.id.activity_order_or_goods_pay_alipay);
        tv_yuyueOnline = (TextView) findViewById(R.id.tv_yuyueOnline);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        lv_orderComment = (ListView) findViewById(R.id.lv_orderComment);
        //动态注册广播接收器
        registerBoradcastReceiver();
    }

    @Override
    protected void initAction() {
        webview_title_leftLin.setOnClickListener(this);
        activity_order_or_goods_switch_address.setOnClickListener(this);
        activity_order_or_goods_change_address.setOnClickListener(this);
        activity_order_or_goods_dpjf_lin.setOnClickListener(this);
        activity_order_or_goods_xzb_lin.setOnClickListener(this);
        activity_order_or_goods_ps.setOnClickListener(this);
        activity_order_or_goods_zt.setOnClickListener(this);
        activity_order_or_goods_pay_weixin.setOnClickListener(this);
        activity_order_or_goods_pay_alipay.setOnClickListener(this);
        tv_yuyueOnline.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        orderNo = getIntent().getStringExtra("ORDER_NO");
        staus = getIntent().getStringExtra("STATUS");//0 待付款 1 已付款
        web = getIntent().getStringExtra("WEB");
        webview_title_text.setText(getResString(R.string.title_quanbushangpin));

        orderPayProductListVos = new ArrayList<>();

        getGetShopCartList();//获取网络数据
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.webview_title_leftLin) {
            onBackPressed();
        } else if (view.getId() == R.id.activity_order_or_goods_switch_address) {//快递、自提
            if (staus.equals("0")) {//0 待付款 1 已付款
                // In delivery mode the dialog lists orderPayVo's user_address_list. In pickup mode
                // it lists the selffetch points. Only the delivery branch checks that orderPayVo
                // has loaded.
                if (psOrZt == 1) {
                    if (orderPayVo != null) {
                        final SwitchAddressDialog mDialog = new SwitchAddressDialog(OrderForGoodsYuyueActivity.this, R.style.MyDialogForBlack, orderPayVo.getUser_address_list());//地址列表vo,
                        mDialog.setOnResultListener(new SwitchAddressDialog.OnResultListener() {
                            @Override
                            public void Cancel() {
                                mDialog.dismiss();
                            }

                            @Override
                            public void ChooseItem(UserAddressVo userAddressVo) {//选中的地址vo
                                mDialog.dismiss();
                                OrderForGoodsYuyueActivity.this.userAddressVo = userAddressVo;
                                // Shows the picked address right away, but this does not trigger a
                                // new postage request or a recalculation.
                                activity_order_or_goods_address.setText(userAddressVo.getName() + "  " + userAddressVo.getTel() + "\n" + userAddressVo.getProvince_txt() + "  " + userAddressVo.getCity_txt() + "  " + userAddressVo.getArea_txt() + "\n" + userAddressVo.getAddress());
                            }
                        });
                        mDialog.getWindow().setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
                        mDialog.show();
                    }
                } else if (psOrZt == 2) {
                    final AlertDialogOrderSelffetchType mDialog = new AlertDialogOrderSelffetchType(OrderForGoodsYuyueActivity.this, R.style.MyDialogForBlack, orderPayVo.getSelffetch_list());//自提点的地址列表vo,
                    mDialog.setOnResultListener(new AlertDialogOrderSelffetchType.OnResultListener() {
                        @Override
                        public void Cancel() {
                            mDialog.dismiss();
                        }

                        @Override
                        public void ChooseItem(OrderPaySelffetchListVo orderPaySelffetchListVo) {//选中的地址vo
                            mDialog.dismiss();
                            OrderForGoodsYuyueActivity.this.orderPaySelffetchListVo = orderPaySelffetchListVo;
                            activity_order_or_goods_address.setText(orderPaySelffetchListVo.getName() + "  " + orderPaySelffetchListVo.getTel() + "\n" + orderPaySelffetchListVo.getProvince_txt() + "  " + orderPaySelffetchListVo.getCity_txt() + "  " + orderPaySelffetchListVo.getCounty_txt() + "\n" + orderPaySelffetchListVo.getAddress());

                        }
                    });
                    mDialog.getWindow().setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
                    mDialog.show();
                }

            } else {//已付款
                // Shown for every staus other than "0".
                DialogUtil.getInstance().makeToast("待付款订单不允许修改");
            }
        } else if (view.getId() == R.id.activity_order_or_goods_change_address) {//修改地址
            if (staus.equals("0")) {//0 待付款 1 已付款
                // Edits the address picked in the dialog if there is one, otherwise the order's
                // current user_address. The edited address comes back through onActivityResult.
                if (userAddressVo != null) {
                    display.editAddress(userAddressVo, false);
                } else {
                    display.editAddress(orderPayVo.getUser_address(), false);
                }
            } else {//已付款
                DialogUtil.getInstance().makeToast("待付款订单不允许修改");
            }
        } else if (view.getId() == R.id.activity_order_or_goods_dpjf_lin) {//店铺积分
            // order_zfx_w is the unchecked image and order_zfx_c the checked one. Every tap
            // recalculates, because the credit amount depends on whether points are subtracted
            // first.
            if (checkDpji) {//店铺积分选择未选择
                checkDpji = false;
                activity_order_or_goods_dpjf.setImageResource(R.drawable.order_zfx_w);
            } else {//店铺积分选择已选择
                checkDpji = true;
                activity_order_or_goods_dpjf.setImageResource(R.drawable.order_zfx_c);
            }
            calculatePostage();//重新计算

        } else if (view.getId() == R.id.activity_order_or_goods_xzb_lin) {//消费币
            // Same toggle pattern for platform credit. calculatePostage may switch it straight
            // back off if the balance falls short.
            if (checkXzb) {//店铺积分选择未选择
                checkXzb = false;
                activity_order_or_goods_xzb.setImageResource(R.drawable.order_zfx_w);
            } else {//店铺积分选择已选择
                checkXzb = true;
                activity_order_or_goods_xzb.setImageResource(R.drawable.order_zfx_c);
            }
            calculatePostage();//重新计算

        } else if (view.getId() == R.id.activity_order_or_goods_ps) {//配送
            if (staus.equals("0")) {//0 待付款 1 已付款
                // Acts only when switching back from pickup. It shows orderPayVo's user_address
                // again, not an address picked earlier in the dialog, and recalculates with
                // postage included.
                if (psOrZt == 2) {
                    psOrZt = 1;
                    activity_order_or_goods_ps.setBackground(getResources().getDrawable(R.drawable.circle_yellow_hollow_bg));
                    activity_order_or_goods_ps.setTextColor(SizeUtil.getMaincolor());

                    activity_order_or_goods_zt.setBackground(getResources().getDrawable(R.drawable.circle_gray_hollow_bg));
                    activity_order_or_goods_zt.setTextColor(getResources().getColor(R.color.main_buttom_line_color_shop));
                    activity_order_or_goods_change_address.setVisibility(View.VISIBLE);
                    activity_order_or_goods_address.setText(orderPayVo.getUser_address().getName() + "  " + orderPayVo.getUser_address().getTel() + "\n" + orderPayVo.getUser_address().getProvince_txt() + "  " + orderPayVo.getUser_address().getCity_txt() + "  " + orderPayVo.getUser_address().getArea_txt() + "\n" + orderPayVo.getUser_address().getAddress());
                    calculatePostage();
                }
            } else {//已付款
                DialogUtil.getInstance().makeToast("待付款订单不允许修改");
            }
        } else if (view.getId() == R.id.activity_order_or_goods_zt) {//自提
            if (staus.equals("0")) {//0 待付款 1 已付款
                if (psOrZt == 1) {
                    // The first switch to pickup requires a pickup point. The mode changes only
                    // inside ChooseItem, so cancelling leaves the order on delivery. Later
                    // switches reuse the point already stored.
                    if (orderPaySelffetchListVo == null) {
                        final AlertDialogOrderSelffetchType mDialog = new AlertDialogOrderSelffetchType(OrderForGoodsYuyueActivity.this, R.style.MyDialogForBlack, orderPayVo.getSelffetch_list());//自提点的地址列表vo,
                        mDialog.setOnResultListener(new AlertDialogOrderSelffetchType.OnResultListener() {
                            @Override
                            public void Cancel() {
                                mDialog.dismiss();
                            }

                            @Override
                            public void ChooseItem(OrderPaySelffetchListVo orderPaySelffetchListVo) {//选中的地址vo
                                mDialog.dismiss();
                                // This is the only place that makes rl_address visible. The
                                // reservation button relies on that visibility to know a pickup
                                // point was picked.
                                rl_address.setVisibility(View.VISIBLE);
                                psOrZt = 2;
                                activity_order_or_goods_ps.setBackground(getResources().getDrawable(R.drawable.circle_gray_hollow_bg));
                                activity_order_or_goods_ps.setTextColor(getResources().getColor(R.color.main_buttom_line_color_shop));
                                activity_order_or_goods_zt.setBackground(getResources().getDrawable(R.drawable.circle_yellow_hollow_bg));
                                activity_order_or_goods_zt.setTextColor(SizeUtil.getMaincolor());
                                activity_order_or_goods_change_address.setVisibility(View.INVISIBLE);
                                OrderForGoodsYuyueActivity.this.orderPaySelffetchListVo = orderPaySelffetchListVo;
                                activity_order_or_goods_address.setText(orderPaySelffetchListVo.getName() + "  " + orderPaySelffetchListVo.getTel() + "\n" + orderPaySelffetchListVo.getProvince_txt() + "  " + orderPaySelffetchListVo.getCity_txt() + "  " + orderPaySelffetchListVo.getCounty_txt() + "\n" + orderPaySelffetchListVo.getAddress());
                                calculatePostage();
                            }
                        });
                        mDialog.getWindow().setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
                        mDialog.show();
                    } else {
                        psOrZt = 2;
                        activity_order_or_goods_ps.setBackground(getResources().getDrawable(R.drawable.circle_gray_hollow_bg));
                        activity_order_or_goods_ps.setTextColor(getResources().getColor(R.color.main_buttom_line_color_shop));
                        activity_order_or_goods_zt.setBackground(getResources().getDrawable(R.drawable.circle_yellow_hollow_bg));
                        activity_order_or_goods_zt.setTextColor(SizeUtil.getMaincolor());
                        activity_order_or_goods_change_address.setVisibility(View.INVISIBLE);
                        activity_order_or_goods_address.setText(orderPaySelffetchListVo.getName() + "  " + orderPaySelffetchListVo.getTel() + "\n" + orderPaySelffetchListVo.getProvince_txt() + "  " + orderPaySelffetchListVo.getCity_txt() + "  " + orderPaySelffetchListVo.getCounty_txt() + "\n" + orderPaySelffetchListVo.getAddress());
                        calculatePostage();
                    }
                }
            } else {//已付款
                DialogUtil.getInstance().makeToast("待付款订单不允许修改");
            }
        } else if (view.getId() == R.id.activity_order_or_goods_pay_weixin) {//微信支付
            if (canPay) {
                // The pay type passed here picks both the payType field sent to the server and the
                // way the response is handled.
                getOrderPaySave("weixin");//提交定单，通过订单id生成支付参数，微信支付。
            }

        } else if (view.getId() == R.id.activity_order_or_goods_pay_alipay) {//支付宝支付
            if (canPay) {
                getOrderPaySave("alipay");//提交定单，通过订单id生成支付参数，支付宝支付。
            }

        } else if (view.getId() == R.id.tv_yuyueOnline) {//店内自提
            // If the row is still GONE, no pickup point has been picked through the dialog, so the
            // request is not sent.
            if (rl_address.getVisibility() == View.GONE) {
                DialogUtil.getInstance().makeToast("请选择一个线下门店");
                return;
            }
            getOrderReservationComplate();

        }
    }

    /**
     * Fills every section from orderPayVo and then starts the price calculation. It calls get(0)
     * on the product list, so the list must hold at least one entry. Each call adds onto
     * totalPrice, so callers zero it first, as mHandler2 does.
     */
    private void setData() {
        // Only the first product's comment list is shown in the inline comment list.
        if (orderPayVo.getProduct_list().get(0).getComment_arr() != null && orderPayVo.getProduct_list().get(0).getComment_arr().size() > 0) {
            lv_orderComment.setAdapter(new MyMsgAdapter(activity, orderPayVo.getProduct_list().get(0).getComment_arr()));
            ListviewHelper.getTotalHeightofListView(lv_orderComment);
        }
        activity_order_or_goods_title.setText(getResString(R.string.order_dianpu) + orderPayVo.getStore().getName());//店铺名称

        if (orderPayProductListVos != null) {
            orderPayProductListVos.clear();
        }
        if ((orderPayVo.getProduct_list() != null) && (orderPayVo.getProduct_list().size() > 0)) {
            orderPayProductListVos.addAll(orderPayVo.getProduct_list());//商品数据
            activity_order_or_goods_list.setAdapter(new MyProductAdapter(OrderForGoodsYuyueActivity.this, orderPayProductListVos));
            ListviewHelper.getTotalHeightofListView(activity_order_or_goods_list);
        }

        // Sums price times quantity over every product, including the present entries that
        // MyProductAdapter leaves out. For example, 20 × 2 plus 5.5 × 4 gives 62.0.
        for (int i = 0; i < orderPayVo.getProduct_list().size(); i++) {
            totalPrice += Float.parseFloat(orderPayVo.getProduct_list().get(i).getPro_price()) * Float.parseFloat(orderPayVo.getProduct_list().get(i).getPro_num());
        }
        activity_order_or_goods_totalPrice.setText(getResString(R.string.order_qian) + Util.formatMoney(String.valueOf(totalPrice)));

        // The pickup button is made visible only when some logistic entry has type "selffetch".
        // Otherwise it keeps the visibility the layout gives it.
        for (int i1 = 0; i1 < orderPayVo.getLogistic_list().size(); i1++) {//快递发货
            orderPayVo.getLogistic_list().get(i1).getType().equals("express");
            if (orderPayVo.getLogistic_list().get(i1).getType().equals("selffetch")) {//上门自提（自提点发货）
                activity_order_or_goods_zt.setVisibility(View.VISIBLE);
            }
        }
        // Without province text, only the name and phone are shown.
        if (orderPayVo.getUser_address() != null) {//收货地址
            if (orderPayVo.getUser_address().getProvince_txt() != null) {
                activity_order_or_goods_address.setText(orderPayVo.getUser_address().getName() + "  " + orderPayVo.getUser_address().getTel() + "\n" + orderPayVo.getUser_address().getProvince_txt() + "  " + orderPayVo.getUser_address().getCity_txt() + "  " + orderPayVo.getUser_address().getArea_txt() + "\n" + orderPayVo.getUser_address().getAddress());
            } else {
                activity_order_or_goods_address.setText(orderPayVo.getUser_address().getName() + "  " + orderPayVo.getUser_address().getTel());
            }
        }

        if ((orderPayVo.getReward_list() != null) && (orderPayVo.getReward_list().size() > 0)) {//活动列表
            // Joins rewards with "\n", with no newline after the last one. Rewards "A" and "B"
            // give "A\nB".
            String s = "";
            for (int i = 0; i < orderPayVo.getReward_list().size(); i++) {
                if (i == orderPayVo.getReward_list().size() - 1) {
                    s = s + orderPayVo.getReward_list().get(i).getReward_content();
                } else {
                    s = s + orderPayVo.getReward_list().get(i).getReward_content() + "\n";
                }
            }
            activity_order_or_goods_change_mjWebview.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        } else {
            activity_order_or_goods_mj_line_01.setVisibility(View.GONE);
            activity_order_or_goods_mj.setVisibility(View.GONE);
            activity_order_or_goods_mj_line_02.setVisibility(View.GONE);
        }

        // Inserts a placeholder at index 0 of each coupon group, then marks index 1, the group's
        // first real coupon, as chosen. A group that held nothing before the insert ends up with
        // only the placeholder, and nothing in it is chosen.
        if ((orderPayVo.getUser_coupon_list() != null) && (orderPayVo.getUser_coupon_list().size() > 0)) {//优惠券
            for (int i = 0; i < orderPayVo.getUser_coupon_list().size(); i++) {
                orderPayVo.getUser_coupon_list().get(i).add(0, new CouponBean("不使用", "0", "false", false));
                for (int i1 = 0; i1 < orderPayVo.getUser_coupon_list().get(i).size(); i1++) {
                    if (i1 == 1) {
                        orderPayVo.getUser_coupon_list().get(i).get(i1).setChoose(true);
                    } else {
                        orderPayVo.getUser_coupon_list().get(i).get(i1).setChoose(false);
                    }

                }
            }


            activity_order_or_goods_yhq_listView.setAdapter(new MyCouponAdapter(this, orderPayVo.getUser_coupon_list()));//优惠券列表
            ListviewHelper.getTotalHeightofListView(activity_order_or_goods_yhq_listView);
        } else {
            activity_order_or_goods_yhq_line_01.setVisibility(View.GONE);
            activity_order_or_goods_yhq_listView.setVisibility(View.GONE);
            activity_order_or_goods_yhq_line_02.setVisibility(View.GONE);
        }

        activity_order_or_goods_xzb_name.setText(orderPayVo.getCredit_setting().getPlatform_credit_name());//消费币名称


        // Unpaid orders either calculate at once (WEB "1") or wait for the postage response, which
        // calls calculatePostage itself. Paid orders take postage from the order. Any other staus
        // value runs no calculation here.
        if (staus.equals("0")) {//0 待付款 1 已付款
            if ("1".equals(web)) {
                calculatePostage();//计算
            } else {
                getOederPostage();//获取网络数据
            }
        } else if (staus.equals("1")) {
            postageMoney = orderPayVo.getOrder().getPostage();
            calculatePostage();
        }

        // Each item's type is passed to getOrderPaySave when tapped, in addition to the two fixed
        // pay buttons.
        if (orderPayVo.getPay_list() != null) {
            MyPayListAdapter adapter = new MyPayListAdapter(activity, orderPayVo.getPay_list());
            activity_order_or_goods_pay_list.setAdapter(adapter);
            ListviewHelper.getTotalHeightofListView(activity_order_or_goods_pay_list);
        }
    }

    /**
     * Recalculates the whole breakdown from shared fields: reward money (mj), chosen coupon money
     * (yhq), product discount (spzk), store points and platform credit. It fills the points and
     * credit texts and the calculation line. It reads reward_list, user_coupon_list, product_list
     * and credit_setting without null checks, so all of them must be present.
     */
    private void calculatePostage() {//计算
        /**
         * 满减和优惠卷计算
         */
        float mjZnz = 0;
        float mjZnz_isSelf = 0;
        // mj totals every reward's money. mj_isSelf totals only the rewards whose is_self is
        // "true", and only those lower the store points base below.
        for (int i = 0; i < orderPayVo.getReward_list().size(); i++) {
            mjZnz = mjZnz + Float.parseFloat(orderPayVo.getReward_list().get(i).getMoney());
            String s = orderPayVo.getReward_list().get(i).getIs_self();
            if (s != null && s.equals("true")) {
                mjZnz_isSelf = mjZnz_isSelf + Float.parseFloat(orderPayVo.getReward_list().get(i).getMoney());
            }

        }
        // Each total goes through Util.formatMoney and is parsed back to a float before use.
        float mj = Float.parseFloat(Util.formatMoney(String.valueOf(mjZnz)));
        float mj_isSelf = Float.parseFloat(Util.formatMoney(String.valueOf(mjZnz_isSelf)));


        float yhqZnz = 0;
        float yhqZnz_isSelf = 0;
        for (int i = 0; i < orderPayVo.getUser_coupon_list().size(); i++) {//优惠券
            for (int i1 = 0; i1 < orderPayVo.getUser_coupon_list().get(i).size(); i1++) {
                // Only chosen entries count. When the placeholder is chosen, its face money is
                // what gets added for that group.
                if (orderPayVo.getUser_coupon_list().get(i).get(i1).isChoose()) {
                    yhqZnz = yhqZnz + Float.parseFloat(orderPayVo.getUser_coupon_list().get(i).get(i1).getFace_money());
                    String i_self = orderPayVo.getUser_coupon_list().get(i).get(i1).getIs_self();
                    if (i_self.equals("true")) {
                        yhqZnz_isSelf = yhqZnz_isSelf + Float.parseFloat(orderPayVo.getUser_coupon_list().get(i).get(i1).getFace_money());
                    }

                }
            }
        }
        float yhq = Float.parseFloat(Util.formatMoney(String.valueOf(yhqZnz)));
        float yhq_isSelf = Float.parseFloat(Util.formatMoney(String.valueOf(yhqZnz_isSelf)));

        // When self-funded coupon money exceeds goods plus postage, both deductions are switched
        // off, made unclickable and points is zeroed. For example, goods 30 plus postage 5 against
        // 40 of such coupons. When the condition clears, the rows become clickable again but stay
        // unchecked until tapped.
        if (yhq_isSelf > totalPrice+Float.valueOf(postageMoney)) {
            if (checkDpji) {//店铺积分选择未选择
                checkDpji = false;
                activity_order_or_goods_dpjf.setImageResource(R.drawable.order_zfx_w);
                activity_order_or_goods_dpjf_lin.setClickable(false);
            }
            if (checkXzb) {//店铺积分选择未选择
                checkXzb = false;
                activity_order_or_goods_xzb.setImageResource(R.drawable.order_zfx_w);
                activity_order_or_goods_xzb_lin.setClickable(false);
            }
            points = 0;
        } else {
            activity_order_or_goods_dpjf_lin.setClickable(true);
            activity_order_or_goods_xzb_lin.setClickable(true);

        }


        /**
         * 商品品折扣计算
         */
        float spzkZnz = 0;
        float isSelfZnz = 0;
        // Discount is on a 10 scale and counts only strictly between 0 and 10. Price 20, quantity
        // 2, discount 8 gives 40 × (10 − 8) / 10 = 8 off. A discount of 10, 0 or null adds
        // nothing.
        for (int i = 0; i < orderPayVo.getProduct_list().size(); i++) {
            if (orderPayVo.getProduct_list().get(i).getDiscount() != null) {
                if ((Float.parseFloat(orderPayVo.getProduct_list().get(i).getDiscount()) > 0) && (Float.parseFloat(orderPayVo.getProduct_list().get(i).getDiscount()) < 10)) {
                    spzkZnz = spzkZnz + Float.parseFloat(orderPayVo.getProduct_list().get(i).getPro_price()) * Float.parseFloat(orderPayVo.getProduct_list().get(i).getPro_num()) * (10 - Float.parseFloat(orderPayVo.getProduct_list().get(i).getDiscount())) / 10;
                    if (orderPayVo.getProduct_list().get(i).getIs_self().equals("true")) {
                        isSelfZnz = isSelfZnz + Float.parseFloat(orderPayVo.getProduct_list().get(i).getPro_price()) * Float.parseFloat(orderPayVo.getProduct_list().get(i).getPro_num()) * (10 - Float.parseFloat(orderPayVo.getProduct_list().get(i).getDiscount())) / 10;
                    }
                }
            }
        }
        float spzk = Float.parseFloat(Util.formatMoney(String.valueOf(spzkZnz)));
        float spzk_isSelf = Float.parseFloat(Util.formatMoney(String.valueOf(isSelfZnz)));


        // The points base totalPrice2 is goods plus supplier postage (delivery only) minus the
        // self-funded reward, coupon and discount amounts. In pickup mode it stays 0 when
        // totalPrice is 0.
        if (orderPayVo.getPoints_data() != null) {//店铺积分的计算
            float totalPrice2 = 0;
            switch (psOrZt) {
                case 1://配送
                    if (totalPrice > 0 && (supllierPostageMoney != null && !supllierPostageMoney.equals("null"))) {
                        totalPrice2 = Float.valueOf(totalPrice) + Float.valueOf(supllierPostageMoney);
                    } else {
                        totalPrice2 = Float.valueOf(totalPrice);
                    }
                    totalPrice2 = totalPrice2 - mj_isSelf - yhq_isSelf - spzk_isSelf;
                    break;
                case 2://自提
                    if (totalPrice > 0) {
                        totalPrice2 = Float.valueOf(totalPrice) - mj_isSelf - yhq_isSelf - spzk_isSelf;
                    }

                    break;
            }


            // jf is points_data point divided by points_data price. For example, point 500 and
            // price 100 give 5.
            float jf = Float.parseFloat(orderPayVo.getPoints_data().getPoint()) / Float.parseFloat(orderPayVo.getPoints_data().getPrice());//积分抵扣数量
            float sh_jf = 0;//消耗跳数百分比计算
            float xz_jf = 0;//积分上限计算
            // When the percent rule is on, sh_jf is that percentage of the base. A base of 50 at
            // percent 20 gives 10. When the rule is off, sh_jf stays 0 and points keeps the value
            // left from the previous run.
            if (orderPayVo.getPoints_data().getIs_percent() == 1) {
                sh_jf = totalPrice2 * Float.parseFloat(orderPayVo.getPoints_data().getPercent()) / 100;
            }
            if (orderPayVo.getPoints_data().getIs_limit() == 1) {
                xz_jf = Float.parseFloat(orderPayVo.getPoints_data().getOffset_limit());
            }
            // With a percent cap above 0.01, points becomes the smaller of jf and sh_jf. jf 5 and
            // sh_jf 10 give 5.
            if (sh_jf > 0.01) {//和消耗积分百分比比较
                if (jf < sh_jf) {
                    points = jf;
                } else {
                    points = sh_jf;
                }
            }

            // With a limit above 0.01, points over the limit drop to it, and otherwise points is
            // reset to jf. Example: jf 12, sh_jf 3 and limit 8 give min 3, which is not over 8, so
            // points becomes 12.
            if (xz_jf > 0.01) {//需与积分抵扣上线比较
                if (points > xz_jf) {
                    points = xz_jf;
                } else {
                    points = jf;
                }

            }

            points = Float.parseFloat(Util.formatMoney(String.valueOf(points)));//确保了小数点后保留两位小数
            // After rounding, the limit is checked first and the percent cap only in the else
            // branch. Continuing the example, 12 is over the limit 8, so points ends at 8 and the
            // cap of 3 is not applied.
            if (xz_jf > 0.01 && points > xz_jf) {//和积分上限比较
                points = xz_jf;
            } else if (sh_jf > 0.01 && points > sh_jf) {
                points = sh_jf;
            }
            // Caps points at goods plus postage, whatever the shipping mode.
            if (points > totalPrice + Float.valueOf(postageMoney))
                points = totalPrice + Float.valueOf(postageMoney);
            //积分抵扣提示文字的显示
            activity_order_or_goods_dpjf_text.setText("您可以使用 " + Util.formatMoney(String.valueOf(points * Float.parseFloat(orderPayVo.getPoints_data().getPrice()))) + " 积分，抵 " + Util.formatMoney(String.valueOf(points)) + " 元");

        } else {
            // An order without points_data hides the whole store points block.
            activity_order_or_goods_dpjf_all.setVisibility(View.GONE);
        }

        /**
         * 计算填充消费币的文字描述，分积分不足和足两种情况，如果积分不足则经过换算，以积分最大数量的显示为依准
         *(积分总数*抵现比例)和需要的消费币数量做比较
         */
        //使用消费币的数量
        if (checkDpji) {
            // Credit is what remains after rewards, coupons, discount and (only when checked)
            // points. Postage is included only for delivery. Example: 100 + 10 − 5 − 10 − 8 − 5 =
            // 82. A negative result is raised to 0 below.
            if (psOrZt == 1) {
                credit = Float.valueOf(totalPrice) + Float.valueOf(postageMoney) - mj - yhq - spzk - points;
            } else if (psOrZt == 2) {
                credit = Float.valueOf(totalPrice) - mj - yhq - spzk - points;
            }
        } else {
            if (psOrZt == 1) {
                credit = Float.valueOf(totalPrice) + Float.valueOf(postageMoney) - mj - yhq - spzk;
            } else if (psOrZt == 2) {
                credit = Float.valueOf(totalPrice) - mj - yhq - spzk;
            }
        }
        if (credit < 0) {
            credit = 0;
        }
        if (orderPayVo.getUser().getPoint_balance() != null) {//消费币的计算
            if ("1".equals(orderPayVo.getCredit_setting().getPlatform_credit_open())) {//消费币兑换比例
                // jifen_credit is balance divided by use value, the money the balance can cover.
                // Balance 1000 at use value 10 covers 100, so credit 82 gives useCredit 820. A
                // balance covering less than credit zeroes credit and forces the credit toggle off
                // and unclickable.
                float jifen_credit = Float.parseFloat(orderPayVo.getUser().getPoint_balance()) / Float.parseFloat(orderPayVo.getCredit_setting().getPlatform_credit_use_value());//消费币兑换比例
                if (jifen_credit >= credit) {//积分数大于所需要的消费币
                    useCredit = credit * Float.parseFloat(orderPayVo.getCredit_setting().getPlatform_credit_use_value());
                    activity_order_or_goods_xzb_text.setText("您使用" + Util.formatMoney(String.valueOf(useCredit)) + "，抵现¥" + Util.formatMoney(String.valueOf(credit)) + "\n（您有" + Util.formatMoney(String.valueOf(orderPayVo.getUser().getPoint_balance())) + "，可用" + Util.formatMoney(String.valueOf(useCredit)) + "个）");
                } else {//积分数小于所需要的消费币
                    if (Float.parseFloat(orderPayVo.getUser().getPoint_balance()) > 0) {
                        activity_order_or_goods_xzb_text.setText("您使用" + Util.formatMoney(String.valueOf(orderPayVo.getUser().getPoint_balance())) + "，抵现¥" + Util.formatMoney(String.valueOf(jifen_credit)) + "\n（您有" + Util.formatMoney(String.valueOf(orderPayVo.getUser().getPoint_balance())) + "，可用" + Util.formatMoney(String.valueOf(orderPayVo.getUser().getPoint_balance())) + "个）");
                        credit = 0;
                        if (checkXzb) {//店铺积分选择未选择
                            checkXzb = false;
                            activity_order_or_goods_xzb.setImageResource(R.drawable.order_zfx_w);
                            activity_order_or_goods_xzb_lin.setClickable(false);
                        }
                    } else {//积分数小于所需要的消费币，没有分数，就不能用
                        // A zero balance hides the credit block instead of showing the shortfall
                        // text.
                        activity_order_or_goods_xzb_all.setVisibility(View.GONE);
                        credit = 0;
                    }
                }
            } else {
                // Credit is hidden when the platform credit switch is anything but "1" or the
                // balance is null. No shown code makes these blocks visible again.
                activity_order_or_goods_xzb_all.setVisibility(View.GONE);
            }
        } else {
            activity_order_or_goods_xzb_all.setVisibility(View.GONE);
        }

        /**
         * 处理积分和消费币隐藏，影响父布局
         */
        if (activity_order_or_goods_dpjf_all.getVisibility() == View.GONE && activity_order_or_goods_xzb_all.getVisibility() == View.GONE) {
            activity_order_or_goods_dpjf_xzb_all.setVisibility(View.GONE);
        }

        /**
         * 计算总价格要减消费币的金额
         */


        float orderTotalPrice = 0;
        String textCalculate = "";
        // Builds the display line, for example "100.00 + ¥10.00运费 - ¥5.00 - ¥10.00优惠券". Pickup
        // starts from the goods alone, and any zero deduction is left out.
        switch (psOrZt) {
            case 1://配送
                textCalculate = Util.formatMoney(String.valueOf(totalPrice)) + " + ¥" + Util.formatMoney(String.valueOf(postageMoney)) + "运费";
                orderTotalPrice = Float.valueOf(totalPrice) + Float.valueOf(postageMoney) - mj - yhq - spzk;
                if (mj > 0) {
                    textCalculate = textCalculate + " - ¥" + Util.formatMoney(String.valueOf(mj));
                }
                if (yhq > 0) {
                    textCalculate = textCalculate + " - ¥" + Util.formatMoney(String.valueOf(yhq)) + "优惠券";
                }
                if (spzk > 0) {
                    textCalculate = textCalculate + " - ¥" + Util.formatMoney(String.valueOf(spzk)) + "元折扣";
                }
                break;
            case 2://自提
                textCalculate = Util.formatMoney(String.valueOf(totalPrice));
                orderTotalPrice = Float.valueOf(totalPrice) - mj - yhq - spzk;
                if (mj > 0) {
                    textCalculate = textCalculate + " - ¥" + Util.formatMoney(String.valueOf(mj));
                }
                if (yhq > 0) {
                    textCalculate = textCalculate + " - ¥" + Util.formatMoney(String.valueOf(yhq)) + "优惠券";
                    orderTotalPrice = Float.valueOf(totalPrice) + Float.valueOf(0) - mj - yhq - spzk;
                }
                if (spzk > 0) {
                    textCalculate = textCalculate + " - ¥" + Util.formatMoney(String.valueOf(spzk)) + "元折扣";
                }

                break;
        }

        // Points and credit appear in the line only when their toggle is on and their amount is
        // positive.
        if (checkDpji && points > 0) {
            textCalculate = textCalculate + " - ¥" + Util.formatMoney(String.valueOf(points)) + "元积分抵扣";
            orderTotalPrice = orderTotalPrice - points;
        }

        if (checkXzb && credit > 0) {
            textCalculate = textCalculate + " - ¥" + Util.formatMoney(String.valueOf(credit)) + orderPayVo.getCredit_setting().getPlatform_credit_name();
            orderTotalPrice = orderTotalPrice - credit;

        }

        activity_order_or_goods_total_calculate.setText(textCalculate);
        // The result label shows the order total string from the server response, prefixed as a
        // reservation deposit.
        activity_order_or_goods_total_result.setText("预约定金：" + "¥" + orderPayVo.getOrder().getTotal());

        // The match is on the exact text "0.00", so a total of "0" or "0.0" would leave the pay
        // controls in place.
        if ("0.00".equals(orderPayVo.getOrder().getTotal())) {
            activity_order_or_goods_pay_list.setVisibility(View.GONE);
            activity_order_or_goods_pay_weixin.setVisibility(View.GONE);
            activity_order_or_goods_pay_alipay.setVisibility(View.GONE);
            tv_yuyueOnline.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Posts order_no to ORDER_PAY and, on success, stores the order and calls setData. The
     * progress dialog is hidden on both failure and success.
     */
    private void getGetShopCartList() {
        Map<String, Object> map = RequestParams.getCommonMap();
        map.put("order_no", orderNo);

        showProgressDialog();
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.ORDER_PAY, map, new ResponseCallBack<String>() {
            @Override
            public void onFailure(int errorCode) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                String s = jsonObject.get("err_code").getAsString();
                // err_code 30001 with err_dom 2 opens MainActivity with err_msg as SHOP_ID. With
                // err_dom 1 nothing is done.
                if (s.equals("30001")) {
                    if (jsonObject.get("err_dom").getAsString().equals("2")) {
                        Intent intent = new Intent(OrderForGoodsYuyueActivity.this.activity, MainActivity.class);
                        intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                        startActivity(intent);
                    } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                    }
                } else {
                    ResultManager<OrderPayVo> resultManager = new ResultManager<OrderPayVo>();
                    List<OrderPayVo> orderVos = resultManager.resolveEntity(OrderPayVo.class, result, "订单查询");
                    // When the response does not parse as OrderPayVo, it is read as OrderPayVo2,
                    // whose coupon list is a single flat list.
                    if (orderVos == null || orderVos.get(0) == null) {
                        ResultManager<OrderPayVo2> resultManager2 = new ResultManager<OrderPayVo2>();
                        List<OrderPayVo2> orderVos2 = resultManager2.resolveEntity(OrderPayVo2.class, result, "订单查询");
                        OrderPayVo2 orderVo2 = orderVos2.get(0);
                        // Wraps the flat coupon list as one group, so setData, calculatePostage
                        // and getOrderPaySave can treat both response shapes as a list of groups.
                        List<List<CouponBean>> list = new ArrayList<>();
                        list.add(orderVo2.getUser_coupon_list());
                        orderPayVo = new OrderPayVo(orderVo2.getProduct_list(), orderVo2.getLogistic_list(), orderVo2.getUser_address(),
                                orderVo2.getUser_address_list(), orderVo2.getSelffetch_list(), orderVo2.getPoints_data(), orderVo2.getCredit_setting()
                                , orderVo2.getReward_list(), list, orderVo2.getOrder_point(), orderVo2.getUser(), orderVo2.getStore(),
                                orderVo2.getOrder(), orderVo2.getPay_list());

                        setData();

                    } else {
                        orderPayVo = orderVos.get(0);
                        setData();
                    }

                }
                hideProgressDialog();
            }
        });
    }

    /**
     * Requests postage for the order and the current delivery address, then always recalculates
     * once any response arrives. Nothing is recalculated on failure.
     */
    private void getOederPostage() {
        Map<String, Object> map = RequestParams.getCommonMap();
        map.put("order_no", orderNo);
        // Without an address the user is sent to add one, but the request still goes out without
        // address_id and province_id.
        if (orderPayVo.getUser_address() != null) {
            map.put("address_id", orderPayVo.getUser_address().getAddress_id());
            map.put("province_id", orderPayVo.getUser_address().getProvince());
        } else {
            DialogUtil.getInstance().makeToast("请先添加收货地址");
            display.addAddress(false);
        }
        map.put("pay_type", "");
        map.put("send_other_type", "");
        map.put("send_other_number", "");

        showProgressDialog();
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.ORDER_POSTAGE, map, new ResponseCallBack<String>() {
            @Override
            public void onFailure(int errorCode) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                // Responses without an "err_code" substring skip parsing and go straight to the
                // recalculation.
                if (result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    if (jsonObject.has("err_code")) {
                        JsonElement jsonElement = ((JsonElement) jsonObject.get("err_code"));
                        if (jsonElement.getAsString().equals("0")) {
                            if (jsonObject.has("err_msg")) {
                                // postageMoney takes the JSON text of err_msg as toString produces
                                // it.
                                postageMoney = jsonObject.get("err_msg").toString();
                            }
                            if (jsonObject.has("err_dom")) {
                                JsonElement err_dom = jsonObject.get("err_dom");
                                // err_dom is turned back into text and parsed again as an object,
                                // so it must be a JSON object when err_code is "0".
                                JsonObject err_dom_Jsonobject = new JsonParser().parse(err_dom.toString()).getAsJsonObject();
                                if (err_dom_Jsonobject.has("postaage_list")) {
                                    JsonElement postaage_list = err_dom_Jsonobject.get("postaage_list");
                                    postaagList = postaage_list.toString();

                                }
                                if (err_dom_Jsonobject.has("supllier_postage")) {
                                    supllierPostageMoney = err_dom_Jsonobject.get("supllier_postage").toString();
                                }
                                canPay = true;


                            }
                        } else if (jsonElement.getAsString().equals("1009")) {
                            if (jsonObject.has("err_msg")) {
                            }
                        } else if (jsonElement.getAsString().equals("1000")) {
                            if (jsonObject.has("err_msg")) {
                            }
                        } else if (jsonElement.getAsString().equals("30001")) {
                            if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(OrderForGoodsYuyueActivity.this.activity, MainActivity.class);
                                intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                            }
                        } else {
                            // Any other err_code that carries err_msg sets staus to "1", which
                            // blocks further address and shipping changes.
                            if (jsonObject.has("err_msg")) {
                                staus = "1";
                                canPay = true;
                            }
                        }
                    } else {//err_code没有
                        if (jsonObject.has("err_msg")) {
                            DialogUtil.getInstance().makeToast(jsonObject.get("err_msg").getAsString());
                        }
                    }
                }
                calculatePostage();//重新计算
                hideProgressDialog();
            }
        });

    }

    /**
     * @param payType weixin,alipay,
     */
    private void getOrderPaySave(final String payType) {
        // Builds and posts the pay request. The shipping fields follow psOrZt, chosen coupons are
        // sent as indexed keys, and points and credit fields follow the toggles. The response
        // handling depends on payType.
        Map<String, Object> map = RequestParams.getCommonMap();
        map.put("orderNo", orderNo);

        switch (psOrZt) {
            case 1:
                map.put("shipping_method", "express");
                // Without an address the add-address screen opens, but the request is still sent
                // without address_id.
                if (orderPayVo.getUser_address() != null) {
                    map.put("address_id", orderPayVo.getUser_address().getAddress_id());
                } else {
                    DialogUtil.getInstance().makeToast("请先添加收货地址");
                    display.addAddress(false);
                }
                map.put("postage_list", postaagList);
                break;
            case 2:
                // Pickup needs orderPaySelffetchListVo and orderPayVo's user_address to be
                // non-null. The date and time are read from that address object.
                map.put("shipping_method", "selffetch");
                map.put("selffetch_id", orderPaySelffetchListVo.getPigcms_id());
                map.put("selffetch_name", orderPaySelffetchListVo.getName());
                map.put("selffetch_phone", orderPaySelffetchListVo.getTel());
                map.put("selffetch_date", orderPayVo.getUser_address().getDate());
                map.put("selffetch_time", orderPayVo.getUser_address().getTime());
                break;
            default:
                break;
        }

        map.put("msg", activity_order_or_goods_msg.getText().toString());
        List<String> user_coupon_id = new ArrayList<>();
        // Index 0 is the placeholder and is skipped. If group A has index 2 chosen and group B the
        // placeholder, only A's coupon id is sent, as user_coupon_id[0].
        for (int i = 0; i < orderPayVo.getUser_coupon_list().size(); i++) {
            for (int i1 = 0; i1 < orderPayVo.getUser_coupon_list().get(i).size(); i1++) {
                if (i1 != 0) {//排除不使用
                    if (orderPayVo.getUser_coupon_list().get(i).get(i1).isChoose()) {
                        user_coupon_id.add(orderPayVo.getUser_coupon_list().get(i).get(i1).getCoupon_id());
                    }
                }
            }
        }

        for (int i = 0; i < user_coupon_id.size(); i++) {
            map.put("user_coupon_id[" + i + "]", user_coupon_id.get(i));
        }
        // Only these five strings are copied into payType. Any other type from the pay list sends
        // the request with no payType and no response branch.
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
        map.put("send_other_number", orderPayVo.getOrder().getSend_other_number());
        map.put("send_other_per_number", orderPayVo.getOrder().getSend_other_per_number());
        map.put("send_other_hour", orderPayVo.getOrder().getSend_other_hour());
        map.put("send_other_comment", orderPayVo.getOrder().getSend_other_comment());
        map.put("send_other_type", orderPayVo.getOrder().getSend_other_type());
        // The point count is points times points_data price and is sent whenever points_data
        // exists. point_money follows checkDpji only. Points 8 at price 100 send point 800.0.
        if (orderPayVo.getPoints_data() != null) {
            map.put("point", String.valueOf(points * Float.parseFloat(orderPayVo.getPoints_data().getPrice())));
        }
        if (checkDpji) {
            map.put("point_money", String.valueOf(points));
        }
        // Both credit fields are sent only while the credit toggle is on, as float text such as
        // 820.0 and 82.0.
        if (checkXzb) {
            map.put("platform_point", String.valueOf(useCredit));
            map.put("platform_point_money", String.valueOf(credit));
        }
        map.put("peerpay_content", orderPayVo.getOrder().getPeerpay_content());
        map.put("peerpay_type", orderPayVo.getOrder().getPeerpay_type());


        showProgressDialog();

        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.ORDER_PAY_SAVE, map, new ResponseCallBack<String>() {
            @Override
            public void onFailure(int errorCode) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(String result1) {
                Log.e("点击支付", result1);
                if (payType.equals("weixin")) {
                    JsonObject jsonObject = new JsonParser().parse(result1).getAsJsonObject();
                    String s = jsonObject.get("err_code").getAsString();
                    if (s.equals("30001")) {
                        if (jsonObject.get("err_dom").getAsString().equals("2")) {
                            Intent intent = new Intent(OrderForGoodsYuyueActivity.this.activity, MainActivity.class);
                            intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                            startActivity(intent);
                        } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                        }
                    } else {
                        ResultManager<PayForWeixinVo> resultManager = new ResultManager<PayForWeixinVo>();
                        List<PayForWeixinVo> orderPayForWeiXinVos = resultManager.resolveEntity(PayForWeixinVo.class, result1, "订单支付_微信支付");
                        if (orderPayForWeiXinVos != null && orderPayForWeiXinVos.get(0) != null) {
                            DialogUtil.getInstance().makeToast("微信支付");
                        }
                        BRDConstant.allOrderActivityBRD(activity);
                    }

                } else if (payType.equals("alipay")) {
                    JsonObject jsonObject = new JsonParser().parse(result1).getAsJsonObject();
                    String s = jsonObject.get("err_code").getAsString();
                    if (s.equals("30001")) {
                        if (jsonObject.get("err_dom").getAsString().equals("2")) {
                            Intent intent = new Intent(OrderForGoodsYuyueActivity.this.activity, MainActivity.class);
                            intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                            startActivity(intent);
                        } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                        }
                    } else {
                        ResultManager<PayForWeixinVo> resultManager = new ResultManager<PayForWeixinVo>();
                        List<PayForWeixinVo> orderPayForWeiXinVos = resultManager.resolveEntity(PayForWeixinVo.class, result1, "订单支付_支付宝支付");
                        if (orderPayForWeiXinVos != null && orderPayForWeiXinVos.get(0) != null) {
                            PayForWeixinVo vo = orderPayForWeiXinVos.get(0);
                            // total_fee is divided by 100, so 1250 is logged as 12.5.
                            double v = Double.valueOf(vo.getTotal_fee()) / 100;
                            Log.e("OrderForGoodsActivity", "传给支付宝的价格：" + v);
                            DialogUtil.getInstance().makeToast("支付宝支付");
                        }
                        BRDConstant.allOrderActivityBRD(activity);

                    }
                } else if (payType.equals("test")) {//测试支付
                    if (result1.contains("err_code")) {
                        JsonObject jsonObject = new JsonParser().parse(result1).getAsJsonObject();
                        if (jsonObject.has("err_code")) {
                            JsonElement jsonElement = ((JsonElement) jsonObject.get("err_code"));
                            if (jsonElement.getAsString().equals("0")) {
                                // The surrounding quotes are stripped from err_msg. Absolute URLs
                                // open as they are, and relative ones get the base URL plus
                                // "/wap/".
                                String s = jsonObject.get("err_msg").toString().replace("\"", "");
                                if (s.contains("http://") || s.contains("https://")) {
                                    jump("支付结果", s);
                                    finish();
                                    BRDConstant.allOrderActivityBRD(activity);
                                } else {
                                    jump("支付结果", ServiceUrlManager.getServiceBaseUrl() + "/wap/" + s);
                                    finish();
                                    BRDConstant.allOrderActivityBRD(activity);
                                }
                            } else if (jsonElement.getAsString().equals("30001")) {
                                if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                    Intent intent = new Intent(OrderForGoodsYuyueActivity.this.activity, MainActivity.class);
                                    intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                    startActivity(intent);
                                } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                                }
                            } else {
                                if (jsonObject.has("err_msg")) {
                                    DialogUtil.getInstance().makeToast(jsonObject.get("err_msg").getAsString());
                                }
                            }
                        }
                    }
                } else if (payType.equals("offline") && result1.contains("err_code")) {//线下支付
                    JsonObject jsonObject = new JsonParser().parse(result1).getAsJsonObject();
                    if (jsonObject.has("err_code")) {
                        JsonElement jsonElement = ((JsonElement) jsonObject.get("err_code"));
                        if (jsonElement.getAsString().equals("0")) {
                            String s = jsonObject.get("err_msg").toString().replace("\"", "");
                            if (s.contains("http://") || s.contains("https://")) {
                                jump("支付结果", s);
                                finish();
                                BRDConstant.allOrderActivityBRD(activity);
                            } else {
                                // Unlike the test branch, a relative offline URL is appended to
                                // the base URL with no "/wap/" in between.
                                jump("支付结果", ServiceUrlManager.getServiceBaseUrl() + s);
                                finish();
                                BRDConstant.allOrderActivityBRD(activity);
                            }
                        } else if (jsonElement.getAsString().equals("30001")) {
                            if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(OrderForGoodsYuyueActivity.this.activity, MainActivity.class);
                                intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                            }
                        } else {
                            if (jsonObject.has("err_msg")) {
                                DialogUtil.getInstance().makeToast(jsonObject.get("err_msg").getAsString());
                            }
                        }
                    }
                }
                hideProgressDialog();
            }
        });

    }

    /**
     * Lists only products whose is_present is "0", so presents are left out. Every item must carry
     * a non-null is_present.
     */
    public class MyProductAdapter extends BaseAdapter {
        private Context context;
        private List<ProductListBean> list;

        public MyProductAdapter(Context context, List<ProductListBean> list) {
            this.context = context;
            this.list = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if ((list.get(i).getIs_present()).equals("0")) {//跳过赠品
                    this.list.add(list.get(i));
                }
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // Reuses the holder stored in the row's tag when a recycled row is passed in, and
            // inflates and binds a new one only for a fresh row.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_order_or_goods_shop_list_adapter, null);
                holder.activity_order_or_goods_list_pic = (ImageView) convertView.findViewById(R.id.activity_order_or_goods_list_pic);
                holder.activity_order_or_goods_list_name = (TextView) convertView.findViewById(R.id.activity_order_or_goods_list_name);
                holder.activity_order_or_goods_list_price = (TextView) convertView.findViewById(R.id.activity_order_or_goods_list_price);
                holder.activity_order_or_goods_list_discount = (TextView) convertView.findViewById(R.id.activity_order_or_goods_list_discount);
                holder.activity_order_or_goods_list_number = (TextView) convertView.findViewById(R.id.activity_order_or_goods_list_number);
                holder.activity_order_or_goods_list_msg = (TextView) convertView.findViewById(R.id.activity_order_or_goods_list_msg);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (list.get(position).getImage() != null) {
                GlideUtils.loadImage(context, list.get(position).getImage(), holder.activity_order_or_goods_list_pic);
            }
            holder.activity_order_or_goods_list_name.setText(list.get(position).getName());
            holder.activity_order_or_goods_list_price.setText(getResString(R.string.order_qian) + list.get(position).getPro_price());//价格

            // A discount badge appears for any value except null, the text "null" and "10", for
            // example "8" followed by the discount suffix.
            if (list.get(position).getDiscount() != null && !list.get(position).getDiscount().equals("null")) {
                if (!list.get(position).getDiscount().equals("10")) {
                    holder.activity_order_or_goods_list_discount.setVisibility(View.VISIBLE);
                    holder.activity_order_or_goods_list_discount.setText(list.get(position).getDiscount() + getResString(R.string.order_zhe));//折扣
                } else {
                    holder.activity_order_or_goods_list_discount.setVisibility(View.GONE);
                }
            } else {
                holder.activity_order_or_goods_list_discount.setVisibility(View.GONE);
            }
            holder.activity_order_or_goods_list_number.setText(getResString(R.string.order_cheng) + list.get(position).getPro_num());//数量

            if (list.get(position).getComment_arr() != null && list.get(position).getComment_arr().size() > 0) {//留言
                holder.activity_order_or_goods_list_msg.setVisibility(View.VISIBLE);
            } else {
                holder.activity_order_or_goods_list_msg.setVisibility(View.GONE);
            }

            // The listener is set again on every bind, so a recycled row opens the comments of its
            // current position.
            holder.activity_order_or_goods_list_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final AlertDialogOrderMsg mDialog = new AlertDialogOrderMsg(OrderForGoodsYuyueActivity.this, R.style.MyDialogForBlack, list.get(position).getComment_arr());
                    mDialog.setOnResultListener(new AlertDialogOrderMsg.OnResultListener() {
                        @Override
                        public void Cancel() {
                            mDialog.dismiss();
                        }
                    });
                    mDialog.getWindow().setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
                    mDialog.show();
                }
            });

            return convertView;
        }

        public class ViewHolder {
            private ImageView activity_order_or_goods_list_pic;//商品图片
            private TextView activity_order_or_goods_list_name;//商品名称
            private TextView activity_order_or_goods_list_price;//商品价格
            private TextView activity_order_or_goods_list_discount;//折扣
            private TextView activity_order_or_goods_list_number;//数量
            private TextView activity_order_or_goods_list_msg;//详细留言
        }
    }

    /**
     * One row per coupon group. Each inner adapter wraps the same list objects stored in
     * orderPayVo, so choose flags changed here are what calculatePostage and getOrderPaySave read.
     */
    public class MyCouponAdapter extends BaseAdapter {
        private Context context;
        private List<List<CouponBean>> list;

        public MyCouponAdapter(Context context, List<List<CouponBean>> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_order_or_goods_coupon_list_adapter, null);
                holder.order_or_goods_coupon_list_adapter_listView = (ListView) convertView.findViewById(R.id.order_or_goods_coupon_list_adapter_listView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A new inner adapter is created on every bind.
            MyCouponListAdapter myCouponListAdapter = new MyCouponListAdapter(context, list.get(position));
            holder.order_or_goods_coupon_list_adapter_listView.setAdapter(myCouponListAdapter);
            ListviewHelper.getTotalHeightofListView(holder.order_or_goods_coupon_list_adapter_listView);

            holder.order_or_goods_coupon_list_adapter_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // Keeps exactly one chosen entry per group. Tapping index 0, the placeholder,
                    // deselects every real coupon, so the group adds only the placeholder's face
                    // money.
                    for (int i1 = 0; i1 < list.get(position).size(); i1++) {
                        if (i1 == i) {
                            list.get(position).get(i1).setChoose(true);
                        } else {
                            list.get(position).get(i1).setChoose(false);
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

    /**
     * Shows each coupon's cname with order_yx_c when chosen and order_yx_w otherwise. The choose
     * flags themselves are changed only by the row click in MyCouponAdapter.
     */
    public class MyCouponListAdapter extends BaseAdapter {
        private Context context;
        private List<CouponBean> list;

        public MyCouponListAdapter(Context context, List<CouponBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_order_or_goods_coupon_list_adapter_list_adapter, null);
                holder.order_or_goods_coupon_list_adapter_list_adapter_check = (ImageView) convertView.findViewById(R.id.order_or_goods_coupon_list_adapter_list_adapter_check);
                holder.order_or_goods_coupon_list_adapter_list_adapter_text = (TextView) convertView.findViewById(R.id.order_or_goods_coupon_list_adapter_list_adapter_text);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (list.get(position).isChoose()) {
                holder.order_or_goods_coupon_list_adapter_list_adapter_check.setImageResource(R.drawable.order_yx_c);
            } else {
                holder.order_or_goods_coupon_list_adapter_list_adapter_check.setImageResource(R.drawable.order_yx_w);
            }

            holder.order_or_goods_coupon_list_adapter_list_adapter_text.setText(list.get(position).getCname());
            return convertView;
        }

        public class ViewHolder {
            private ImageView order_or_goods_coupon_list_adapter_list_adapter_check;
            private TextView order_or_goods_coupon_list_adapter_list_adapter_text;
        }
    }

    /**
     * Each item shows a pay option's name. A tap, while canPay holds, sends that option's type to
     * getOrderPaySave.
     */
    public class MyPayListAdapter extends BaseAdapter {
        private Context context;
        private List<OrderPayPayListVo> list;

        public MyPayListAdapter(Context context, List<OrderPayPayListVo> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_order_or_goods_pay_list_adapter, null);
                holder.activity_order_or_goods_pay_item = (TextView) convertView.findViewById(R.id.activity_order_or_goods_pay_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.activity_order_or_goods_pay_item.setText(list.get(position).getName());

            if (position == 0) {
                holder.activity_order_or_goods_pay_item.setBackground(activity.getResources().getDrawable(R.drawable.circle_gray_bg));
                holder.activity_order_or_goods_pay_item.setTextColor(activity.getResources().getColor(R.color.black_333));
            } else {
                holder.activity_order_or_goods_pay_item.setBackground(activity.getResources().getDrawable(R.drawable.circle_gray_bg));
                holder.activity_order_or_goods_pay_item.setTextColor(activity.getResources().getColor(R.color.black_333));
            }

            holder.activity_order_or_goods_pay_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (canPay) {
                        getOrderPaySave(list.get(position).getType());//提交定单
                    }

                }
            });

            return convertView;
        }

        public class ViewHolder {
            private TextView activity_order_or_goods_pay_item;
        }
    }
    /**
     * Each entry is rendered as "name：value" in one TextView.
     */
    public class MyMsgAdapter extends BaseAdapter {
        private Context context;
        private List<PropertyListBean> list;

        public MyMsgAdapter(Context context, List<PropertyListBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_order_msg, null);
                holder.alert_dialog_order_msg_adapter_content = (TextView) convertView.findViewById(R.id.alert_dialog_order_msg_adapter_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.alert_dialog_order_msg_adapter_content.setText(list.get(i).getName() + "：" + list.get(i).getValue());
            return convertView;
        }

        public class ViewHolder {
            private TextView alert_dialog_order_msg_adapter_content;
        }
    }

    /**
     * Shows the first product's comment list, filled in setData.
     */
    private ListView lv_orderComment;
    /**
     * Only the pickup dialog's choice makes this visible, and its visibility is the check before a
     * reservation is completed.
     */
    private RelativeLayout rl_address;
    /**
     * Completes the reservation at the chosen pickup point. orderPaySelffetchListVo must be
     * non-null, and the rl_address check in onClick stands for that. Success returns a URL or a
     * path in err_msg, and a path gets the base URL in front. Other codes show err_msg as a toast.
     */
    private void getOrderReservationComplate() {
        Map<String, Object> map = RequestParams.getCommonMap();
        // Needs the order's order_id and the chosen pickup point's pigcms_id, sent as physical_id.
        map.put("order_id", orderPayVo.getOrder().getOrder_id());
        map.put("physical_id", orderPaySelffetchListVo.getPigcms_id());
        showProgressDialog();
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.ORDER_YUYUE_COMPLATE, map, new ResponseCallBack<String>() {
            @Override
            public void onFailure(int errorCode) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(String result1) {
                JsonObject jsonObject = new JsonParser().parse(result1).getAsJsonObject();
                String s = jsonObject.get("err_code").getAsString();
                if (s.equals("30001")) {
                    if (jsonObject.get("err_dom").getAsString().equals("2")) {
                        Intent intent = new Intent(OrderForGoodsYuyueActivity.this.activity, MainActivity.class);
                        intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                        startActivity(intent);
                    } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                    }
                } else if (jsonObject.get("err_code").getAsString().equals("0")) {
                    String url = jsonObject.get("err_msg").toString().replace("\"", "");
                    Log.e("预约完成url", url);
                    if(url.contains("http://") || url.contains("https://")){
                        jump("支付结果",url);
                        finish();
                        BRDConstant.allOrderActivityBRD(activity);
                    }else{
                        jump("支付结果", ServiceUrlManager.getServiceBaseUrl()+url);
                        finish();
                        BRDConstant.allOrderActivityBRD(activity);
                    }
                } else {
                    // Any code other than 0 or 30001 needs err_msg present for the toast.
                    DialogUtil.getInstance().makeToast(jsonObject.get("err_msg").getAsString());
                }
                hideProgressDialog();

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {//RESULT_OK为-1，从添加/修改地址返回
            Bundle bundle = data.getExtras();
            UserAddressVo userAddressVo = (UserAddressVo) bundle.getSerializable("USER_ADDRESS_VO");
            orderPayVo.setUser_address(userAddressVo);
            activity_order_or_goods_address.setText(userAddressVo.getName() + "  " + userAddressVo.getTel() + "\n" + userAddressVo.getProvince_txt() + "  " + userAddressVo.getCity_txt() + "  " + userAddressVo.getArea_txt() + "\n" + userAddressVo.getAddress());
        } else if (resultCode == 1) {
            Bundle bundle = data.getExtras();
            UserAddressVo userAddressVo = (UserAddressVo) bundle.getSerializable("USER_ADDRESS_VO");
            orderPayVo.setUser_address(userAddressVo);
            activity_order_or_goods_address.setText(userAddressVo.getName() + "  " + userAddressVo.getTel() + "\n" + userAddressVo.getProvince_txt() + "  " + userAddressVo.getCity_txt() + "  " + userAddressVo.getArea_txt() + "\n" + userAddressVo.getAddress());
        }
    }

    /**
     * 广播接收器
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BRDConstant.ORDER_FOR_GOODS_ACTIVITY_BRD)) {
                mHandler2.sendEmptyMessage(0);
            }

        }
    };

    //动态注册广播接收器
    public void registerBoradcastReceiver() {
        // Called from initGui. The filter holds only the order-refresh action.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(BRDConstant.ORDER_FOR_GOODS_ACTIVITY_BRD);
        //注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }
    public void jump(String title, String url) {
        // Opens WebViewActivity with the given URL and title and NEED_REMOVE_TAIL set to true.
        // Payment and reservation callers finish this activity right after.
        Log.e("TAD","Live1");
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("NEED_REMOVE_TAIL", true);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        startActivity(intent);
    }

}
