/*
 * Shows one product's detail page and handles the buy, cart, like, share and call actions on it.
 * initData reads PRODUCT_ID and PRODUCT_NAME from the intent and builds the four-page bottom
 * ViewPager, and each page's first list request starts while it is built. It then posts one detail
 * request, and the JSON reply fills the banner, price, postage, store, credit, discount, point,
 * buy-button and config-driven tab sections. Buy, cart and reservation taps share one path: the
 * tap records currentClickPosition, getBuyProductMsg fetches SKU data, alertBuyButton opens the
 * selection dialog, and addOrderMsg posts the order or the cart entry. Every request reads the
 * shared ConstantValues.StoreId, and each reply handler treats err_code 30001 as a store switch:
 * it either replaces that id and repeats the request or opens MainActivity with the returned shop
 * id.
 */
package com.galnorex.store.ui.newlive.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.galnorex.store.R;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.http.OKHttpUtils;
import com.galnorex.store.http.RequestParams;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.home.MainActivity;
import com.galnorex.store.ui.login.LoginActivity;
import com.galnorex.store.ui.newlive.ServiceUrlManager;
import com.galnorex.store.ui.newlive.adapter.DynamicBannersViewFlowAdapter;
import com.galnorex.store.ui.newlive.adapter.MyPagerAdapter;
import com.galnorex.store.ui.newlive.adapter.ProductDetailCouponAdapter;
import com.galnorex.store.ui.newlive.adapter.ProductDetailsBottomViewCjjlAdapter;
import com.galnorex.store.ui.newlive.adapter.ProductDetailsBottomViewPjAdapter;
import com.galnorex.store.ui.newlive.adapter.ProductRelationGridViewAdapter;
import com.galnorex.store.ui.newlive.adapter.QQListAdapter;
import com.galnorex.store.ui.newlive.alert.AlertDialogShopping;
import com.galnorex.store.ui.newlive.alert.MyDialog;
import com.galnorex.store.ui.newlive.base.BABaseActivity;
import com.galnorex.store.ui.newlive.binner.AbsStaticPagerAdapter;
import com.galnorex.store.ui.newlive.binner.BannerView;
import com.galnorex.store.ui.newlive.binner.OnBannerClickListener;
import com.galnorex.store.ui.newlive.entity.ACG;
import com.galnorex.store.ui.newlive.entity.BuyProductVo;
import com.galnorex.store.ui.newlive.entity.CouponUser;
import com.galnorex.store.ui.newlive.entity.CreditArr;
import com.galnorex.store.ui.newlive.entity.DiscountArr;
import com.galnorex.store.ui.newlive.entity.FXData;
import com.galnorex.store.ui.newlive.entity.OpenGroupBuyingCustomFieldListVo;
import com.galnorex.store.ui.newlive.entity.ProductBuyListOrderVo;
import com.galnorex.store.ui.newlive.entity.ProductBuyListVo;
import com.galnorex.store.ui.newlive.entity.ProductCommentListConmentListVo;
import com.galnorex.store.ui.newlive.entity.ProductCommentListVo;
import com.galnorex.store.ui.newlive.entity.ProductDetailSpayBtnArrVo;
import com.galnorex.store.ui.newlive.entity.ProductDetailStoreConfigShow;
import com.galnorex.store.ui.newlive.entity.ProductDetailsCommentDataVo;
import com.galnorex.store.ui.newlive.entity.ProductDetailsCustomFieldAdVo;
import com.galnorex.store.ui.newlive.entity.ProductDetailsPointArrVo;
import com.galnorex.store.ui.newlive.entity.ProductDetailsProductImagesVo;
import com.galnorex.store.ui.newlive.entity.ProductDetailsProductRelation;
import com.galnorex.store.ui.newlive.entity.ProductDetailsProductVo;
import com.galnorex.store.ui.newlive.entity.ProductDetailsSendData;
import com.galnorex.store.ui.newlive.entity.ProductDetailsShareData;
import com.galnorex.store.ui.newlive.entity.ProductDetailsShow;
import com.galnorex.store.ui.newlive.entity.ProductDetailsStoreVo;
import com.galnorex.store.ui.newlive.entity.QQMsg;
import com.galnorex.store.ui.newlive.entity.ShopPersonalCenterYhqVo;
import com.galnorex.store.ui.newlive.pulltorefresh.XListView;
import com.galnorex.store.ui.newlive.util.AutoLineTextView;
import com.galnorex.store.ui.newlive.util.CircularImage;
import com.galnorex.store.ui.newlive.util.CustomerViewPaper;
import com.galnorex.store.ui.newlive.util.EventBusUtil;
import com.galnorex.store.ui.newlive.util.ListviewHelper;
import com.galnorex.store.ui.newlive.util.ResultManager;
import com.galnorex.store.ui.newlive.util.SharedPreferenceUtil;
import com.galnorex.store.ui.newlive.util.SizeUtil;
import com.galnorex.store.ui.newlive.util.StringTools;
import com.galnorex.store.ui.newlive.util.Util;
import com.galnorex.store.utils.DialogUtil;
import com.galnorex.store.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One instance listens for clicks on many views and tells them apart by view id in onClick. It
 * also receives the pull-to-refresh and load-more callbacks of both XListViews, which then act on
 * whichever bottom page currentType names.
 */
public class ProductDetailsActivity extends BABaseActivity implements View.OnClickListener, DynamicBannersViewFlowAdapter.JumpWebView, XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private static final String TAG = "ProductDetailsActivity";
    /**
     * Filled by getBuyProductMsg from the first entry of its parsed reply. alertBuyButton reads it
     * right after, so it always holds the SKU data of the latest spec or buy tap.
     */
    private BuyProductVo buyProductVo;
    /**
     * Stays null until a detail reply contains "store". The store, shop and call click branches
     * check it for null, and permissionSuccess dials its getTel() value.
     */
    private ProductDetailsStoreVo storeResult;
    /**
     * Parsed from the "product" object of the detail reply. setProductVo and the show_gift and
     * wholesale checks read it straight after parsing.
     */
    private ProductDetailsProductVo productResult;
    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity. onRefresh and onLoadMore post delayed work on it, and that work touches views.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds 1 to 4, the visible bottom page index plus one. onLoadMore and onLoad use it to pick
     * the list to page or to stop: 2 for the cjjl list, 3 for the pj list. Values 1 and 4 page
     * nothing.
     */
    private int currentType = 1;
    private ImageView activity_product_details_heart;
    private LinearLayout activity_product_details_heart_like;

    // ---图片信息描述---
    private TextView tv_imageIcon01, tv_imageIcon02, tv_imageIcon03;

    /**
     * Filled from the "store_original" object of the detail reply, parsed with the product type.
     * Nothing else in this class reads it.
     */
    private ProductDetailsProductVo productDetailsResult;

    private LinearLayout activity_product_details_point, activity_product_details_point_lin_arr, activity_product_details_point_lin_money;
    private TextView activity_product_details_point_lin_money_text, activity_product_details_point_lin_arr_text, activity_product_details_lin_bbgg_text;
    private WebView activity_product_details_reward_text;

    private FrameLayout activity_product_details_frame;
    private TextView activity_product_details_price, activity_product_details_price_after, activity_product_details_price_original, activity_product_details_name, activity_product_details_freight,
            activity_product_details_surplus, activity_product_details_buyer_quota, activity_product_details_sale, activity_product_details_collect;
    private TextView activity_product_details_addShopCard;
    private WebView product_details_bottom_view_twxq_webview;

    /**
     * Set only when the product has a non-empty wholesale_product_id. ll_btn_golist passes it to
     * display.goWholesale, and that button is shown only in the same case.
     */
    private String supplier_id;// 供货商id
    private TextView tv_store_name;
    private ImageView iv_store_icon;
    private LinearLayout ll_btn_golist;
    /**
     * Holds "1" while the coupon dialog is open and null otherwise. The dialog's dismiss listener
     * clears it, and onLoadMore checks it to decide whether to request another coupon page.
     */
    private String isCoupon;

    // 产品图片
    private BannerView product_binner;

    private LinearLayout activity_product_details_lookSbSend;
    private LinearLayout activity_product_details_send;

    private LinearLayout activity_product_details_shopCard;

    private View webview_title_topView;
    //顶部事件处理
    private LinearLayout webview_title_leftLin;

    private TextView webview_title_text;

    private CustomerViewPaper product_details_bottom_viewPage;

    private List<View> viewPageListViews;

    private RelativeLayout rl_dropData, rl_guige, rl_coupon, rl_activity, rl_game, rl_yuyuejia, rl_cursor;
    private LinearLayout ll_acg, ll_bottom, ll_goShop, ll_lafen, ll_point2cash;
    private CircularImage iv_avtar;
    private TextView tv_msg, tv_button, tv_close, tv_yuyuejia, tv_yuyue, tv_yuyueTxt, tv_sendDataName, tv_sendDataAddress, tv_lafen1, tv_lafen2, tv_is_self, tv_jingdian;

    /**
     * Counts how many times getProductDetails has been told to switch store (err_code 30001 with
     * err_dom "1"). After the third retry, the next such reply only shows a toast, so the request
     * cannot loop forever.
     */
    private int retryCount = 0;

    private String productId;// 产品id

    private String productName;// 产品名字

    private LinearLayout iv_share;

    private LinearLayout ll_credit, ll_credit01, ll_credit02, ll_credit03, ll_credit04;
    private TextView tv_credit01Logo, tv_credit01, tv_credit02Logo, tv_credit02, tv_credit03Logo, tv_credit03, tv_credit04Logo, tv_credit04;
    private LinearLayout ll_imageIcon;
    private List<String> imageTxtList;

    private LinearLayout rl_youhui;
    private TextView tv_point2cash;
    private WebView webview_point2cash;

    private TextView tv_reward;
    private LinearLayout activity_product_details_reward;
    // 底部服务
    private RelativeLayout activity_product_details_third_lin_01, activity_product_details_third_lin_02, activity_product_details_third_lin_03;
    private TextView activity_product_details_third_lin_01_name, activity_product_details_third_lin_02_name;
    private LinearLayout activity_product_details_third_lin_04;
    private List<ProductCommentListConmentListVo> productCommentListConmentListVos;// 评价
    private List<ProductBuyListOrderVo> productBuyListOrderVoList;// 成交记录
    private List<ProductDetailsProductRelation> productDetailsProductRelations;// 同店宝贝
    private ProductRelationGridViewAdapter productRelationGridViewAdapter;
    private GridView gridView_products;

    private XListView product_details_bottom_view_cjjl_list;

    private TextView product_details_bottom_view_cjjl_noData;
    private ProductDetailsBottomViewCjjlAdapter productDetailsBottomViewCjjlAdapter;

    // 底部
    private View product_details_bottom_view_twxq;
    private View product_details_bottom_view_cjjl;
    private View product_details_bottom_view_pj;
    private View product_details_bottom_view_tdbb;

    private TextView product_details_bottom_twxq, product_details_bottom_cjjl, product_details_bottom_pj, product_details_bottom_tdbb;
    private View product_details_bottom_cursor;

    /**
     * Records which action button opened the SKU dialog: 1 buy, 2 lookSbSend, 3 send, 4 add to
     * cart, 5 reservation. alertBuyButton turns it into the dialog's button label, and addOrderMsg
     * adds type=10 when it is 5. The spec row never resets it.
     */
    private int currentClickPosition = 0;// 点击位置

    private LinearLayout product_details_bottom_view_pj_01, product_details_bottom_view_pj_02, product_details_bottom_view_pj_03, product_details_bottom_view_pj_04;
    private TextView product_details_bottom_view_pj_01_text01, product_details_bottom_view_pj_01_text02, product_details_bottom_view_pj_02_text01, product_details_bottom_view_pj_02_text02, product_details_bottom_view_pj_03_text01, product_details_bottom_view_pj_03_text02, product_details_bottom_view_pj_04_text01, product_details_bottom_view_pj_04_text02;

    private ProductDetailsBottomViewPjAdapter productDetailsBottomViewPjAdapter;

    /**
     * Incremented in onLoadMore before each further getSuccessHistory call. getSuccessHistory also
     * compares it with 1 to decide whether an empty reply means "no data at all".
     */
    private int currPositonForCjjl = 1;// 成交记录当前页数
    private boolean hasNextPageForCjjl = true;// 成交记录是否有下一页

    private int currPositonForPj = 1;// 评价分类当前页数
    // 评价分类(全部)
    private XListView product_details_bottom_view_pj_xListView;
    private TextView product_details_bottom_view_pj_noData;

    private boolean hasNextPageForPj = true;// 评价分类是否有下一页

    // *************优惠券**************//
    private ListView xlv_coupon;

    private ProductDetailCouponAdapter productDetailCouponAdapter;

    private List<CouponUser> coupon_list;
    /**
     * Page number sent by getCouponMsg. onLoadMore increments it while isCoupon is "1", and
     * getCouponMsg compares it with 1 before showing the end-of-list toast.
     */
    private int currPositon = 1;

    /**
     * Pixel width of the icon_cursor drawable, measured in InitImageView. It feeds offset and the
     * tab positions one, two and three in MyOnPageChangeListener.
     */
    private int bmpW;

    private ProductDetailsShareData productDetailsShareData;

    /**
     * Set together with dom when the detail reply asks for a store switch. The same value is also
     * copied into ConstantValues.StoreId.
     */
    private String otherStoreId;// 切换门店存入门店id

    /**
     * Set to "1" in the detail reply's store-switch branch. No other method in this class reads
     * it.
     */
    private String dom;// 切换门店标记

    /**
     * 1 when the product is liked, 0 otherwise. setProductVo sets it from is_collect. The heart
     * tap flips it before sending the request, and each like/unlike onFailure sets it back to its
     * previous value.
     */
    private int likeOrNot = 0;// 是否喜欢

    /**
     * Selects the comment filter that getCommentList maps to a tab parameter: 1 HAO, 2 ZHONG, 3
     * CHA, 4 IMAGE with has_image. The four pj option clicks set it, and onLoadMore reuses it for
     * the next page.
     */
    private int typeForPj = 1;// 评价分类

    private TextView activity_product_details_buyMyself_text;// 原价买

    private ImageView btn_go_live;

    private List<QQMsg> qqMsgList;// 客服

    /**
     * Starts as the empty string, so the live button does nothing until a detail reply with
     * isset_live also carries live_id.
     */
    private String live_id = "";


    /**
     * Relies on initGui having bound webview_title_text, and on product_details_bottom_cursor for
     * InitImageView. initViewPager must run before getProductDetails because the detail reply
     * fills productDetailsProductRelations and the twxq WebView, and both are created there.
     */
    @Override
    protected void initData() {
        // Both extras may be missing. productId is then null and is sent that way in every request
        // parameter map.
        Intent intent = getIntent();
        productId = intent.getStringExtra("PRODUCT_ID");
        productName = intent.getStringExtra("PRODUCT_NAME");
        webview_title_text.setText(productName);
        Log.e(TAG, "productId:" + productId);
        // Starts the first cjjl and pj requests for productId as their pages are built, so
        // productId must already be read at this point.
        initViewPager();
        getProductDetails();

    }

    /**
     * Left margin in pixels that centres the tab cursor inside one quarter of the screen width. It
     * is computed in InitImageView and read by the MyOnPageChangeListener constructor.
     */
    private int offset = 0;
    /**
     * Index of the bottom page selected last. onPageSelected uses it as the start of the cursor
     * animation and then stores the new position.
     */
    private int currIndex = 0;

    /**
     * Binds every view field used later and tints several of them with SizeUtil.getMaincolor().
     * Click listeners are attached separately in initAction, and the bottom pages are built in
     * initViewPager.
     */
    @Override
    protected void initGui() {

        webview_title_topView = findViewById(R.id.webview_title_topView);
        // setTransparent is inherited from BABaseActivity and is applied to the title bar's top
        // view before the other views are bound.
        setTransparent(webview_title_topView);
        btn_go_live = findViewById(R.id.btn_go_live);
        ll_btn_golist = findViewById(R.id.ll_btn_golist);
        iv_store_icon = findViewById(R.id.iv_store_icon);
        tv_store_name = findViewById(R.id.tv_store_name);
        tv_jingdian = findViewById(R.id.tv_jingdian);
        tv_jingdian.setBackground(SizeUtil.getRoundDrawable(tv_jingdian, 30, new int[]{20, 5, 20, 5}));
        activity_product_details_third_lin_04 = findViewById(R.id.activity_product_details_third_lin_04);


        webview_title_leftLin = findViewById(R.id.webview_title_leftLin);


        webview_title_text = findViewById(R.id.webview_title_text);

        activity_product_details_frame = findViewById(R.id.activity_product_details_frame);

        product_binner = findViewById(R.id.product_banner);

        activity_product_details_name = findViewById(R.id.activity_product_details_name);
        tv_is_self = findViewById(R.id.tv_is_self);
        tv_is_self.setBackground(SizeUtil.getRoundDrawable(tv_is_self, 8, new int[]{5, 3, 5, 3}));
        activity_product_details_price = findViewById(R.id.activity_product_details_price);
        activity_product_details_price.setTextColor(SizeUtil.getMaincolor());

        activity_product_details_price_after = findViewById(R.id.activity_product_details_price_after);

        activity_product_details_price_original = findViewById(R.id.activity_product_details_price_original);

        activity_product_details_freight = findViewById(R.id.activity_product_details_freight);

        activity_product_details_sale = findViewById(R.id.activity_product_details_sale);

        activity_product_details_surplus = findViewById(R.id.activity_product_details_surplus);

        activity_product_details_buyer_quota = findViewById(R.id.activity_product_details_buyer_quota);

        activity_product_details_collect = findViewById(R.id.activity_product_details_collect);

        activity_product_details_heart_like = findViewById(R.id.activity_product_details_heart_like);

        activity_product_details_heart = findViewById(R.id.activity_product_details_heart);

        activity_product_details_third_lin_01_name = findViewById(R.id.activity_product_details_third_lin_01_name);
        activity_product_details_third_lin_02_name = findViewById(R.id.activity_product_details_third_lin_02_name);

        // 分享
        iv_share = findViewById(R.id.iv_share);

        // 优惠
        rl_youhui = findViewById(R.id.rl_youhui);
        ll_point2cash = findViewById(R.id.ll_point2cash);
        tv_point2cash = findViewById(R.id.tv_point2cash);
        tv_point2cash.setBackgroundColor(SizeUtil.getMaincolor());
        webview_point2cash = findViewById(R.id.webview_point2cash);
        // Both discount WebViews render server HTML at 80 percent text size so that short
        // promotional text fits its row.
        webview_point2cash.getSettings().setTextZoom(80);
        activity_product_details_reward = findViewById(R.id.activity_product_details_reward);
        tv_reward = findViewById(R.id.tv_reward);
        tv_reward.setBackgroundColor(SizeUtil.getMaincolor());
        activity_product_details_reward_text = findViewById(R.id.activity_product_details_reward_text);
        activity_product_details_reward_text.getSettings().setTextZoom(80);

        // Links inside the reward HTML are not opened in this WebView.
        activity_product_details_reward_text.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for any non-empty URL cancels that navigation. An empty URL
                // returns false and lets the WebView load it.
                return url.length() > 0 ? true : false;
            }
        });

        // 规格
        rl_guige = findViewById(R.id.rl_guige);

        activity_product_details_third_lin_01 = findViewById(R.id.activity_product_details_third_lin_01);

        activity_product_details_third_lin_02 = findViewById(R.id.activity_product_details_third_lin_02);

        activity_product_details_third_lin_03 = findViewById(R.id.activity_product_details_third_lin_03);

        // 底部
        product_details_bottom_twxq = findViewById(R.id.product_details_bottom_twxq);
        product_details_bottom_cjjl = findViewById(R.id.product_details_bottom_cjjl);
        product_details_bottom_pj = findViewById(R.id.product_details_bottom_pj);
        product_details_bottom_tdbb = findViewById(R.id.product_details_bottom_tdbb);

        product_details_bottom_viewPage = findViewById(R.id.product_details_bottom_viewPage);

        rl_cursor = findViewById(R.id.rl_cursor);
        product_details_bottom_cursor = findViewById(R.id.product_details_bottom_cursor);

        activity_product_details_buyMyself_text = findViewById(R.id.activity_product_details_buyMyself_text);
        activity_product_details_buyMyself_text.setBackgroundColor(SizeUtil.getMaincolor());

        activity_product_details_lookSbSend = findViewById(R.id.activity_product_details_lookSbSend);
        activity_product_details_send = findViewById(R.id.activity_product_details_send);

        activity_product_details_addShopCard = findViewById(R.id.activity_product_details_addShopCard);

        activity_product_details_shopCard = findViewById(R.id.activity_product_details_shopCard);
        // The shopping-cart shortcut gets a rounded background with a 20dp value converted to
        // pixels for this screen's density.
        activity_product_details_shopCard.setBackground(SizeUtil.getRoundDrawable(activity_product_details_shopCard, SizeUtil.dip2px(this, 20.0F), new int[]{5, 5, 5, 5}));

        activity_product_details_lin_bbgg_text = findViewById(R.id.activity_product_details_lin_bbgg_text);

        activity_product_details_point = findViewById(R.id.activity_product_details_point);
        activity_product_details_point_lin_arr = findViewById(R.id.activity_product_details_point_lin_arr);
        activity_product_details_point_lin_arr_text = findViewById(R.id.activity_product_details_point_lin_arr_text);
        activity_product_details_point_lin_money = findViewById(R.id.activity_product_details_point_lin_money);
        activity_product_details_point_lin_money_text = findViewById(R.id.activity_product_details_point_lin_money_text);

        tv_sendDataAddress = findViewById(R.id.tv_sendDataAddress);
        tv_sendDataName = findViewById(R.id.tv_sendDataName);
        tv_sendDataName.setTextColor(SizeUtil.getMaincolor());
        // 优惠券，活动，游戏、预约价
        ll_acg = findViewById(R.id.ll_acg);
        rl_coupon = findViewById(R.id.rl_coupon);
        rl_activity = findViewById(R.id.rl_activity);
        rl_game = findViewById(R.id.rl_game);
        rl_yuyuejia = findViewById(R.id.rl_yuyuejia);
        tv_yuyuejia = findViewById(R.id.tv_yuyuejia);
        tv_yuyueTxt = findViewById(R.id.tv_yuyueTxt);
        tv_yuyue = findViewById(R.id.tv_yuyue);
        ll_bottom = findViewById(R.id.ll_bottom);

        // 诚信
        ll_credit = findViewById(R.id.ll_credit);
        ll_credit01 = findViewById(R.id.ll_credit01);
        tv_credit01Logo = findViewById(R.id.tv_credit01Logo);
        tv_credit01 = findViewById(R.id.tv_credit01);

        ll_credit02 = findViewById(R.id.ll_credit02);
        tv_credit02Logo = findViewById(R.id.tv_credit02Logo);
        tv_credit02 = findViewById(R.id.tv_credit02);

        ll_credit03 = findViewById(R.id.ll_credit03);
        tv_credit03Logo = findViewById(R.id.tv_credit03Logo);
        tv_credit03 = findViewById(R.id.tv_credit03);

        ll_credit04 = findViewById(R.id.ll_credit04);
        tv_credit04Logo = findViewById(R.id.tv_credit04Logo);
        tv_credit04 = findViewById(R.id.tv_credit04);

        // 图片上左下说明信息
        ll_imageIcon = findViewById(R.id.ll_imageIcon);
        tv_imageIcon01 = findViewById(R.id.tv_imageIcon01);
        tv_imageIcon02 = findViewById(R.id.tv_imageIcon02);
        tv_imageIcon03 = findViewById(R.id.tv_imageIcon03);

        // 提示框
        rl_dropData = findViewById(R.id.rl_dropData);
        iv_avtar = findViewById(R.id.iv_avtar);
        tv_msg = findViewById(R.id.tv_msg);
        tv_button = findViewById(R.id.tv_button);
        tv_close = findViewById(R.id.tv_close);

        // 供货商店铺
        ll_goShop = findViewById(R.id.ll_goShop);
        ll_lafen = findViewById(R.id.ll_lafen);
        tv_lafen1 = findViewById(R.id.tv_lafen1);
        tv_lafen1.setBackgroundColor(SizeUtil.getMaincolor());
        tv_lafen2 = findViewById(R.id.tv_lafen2);
        tv_lafen2.setBackgroundColor(SizeUtil.getMaincolor());
        // *************优惠券****************//
        coupon_list = new ArrayList<>();
        // The adapter keeps the coupon_list reference, so the clear and addAll calls in
        // getCouponMsg become visible after notifyDataSetChanged without a new adapter.
        productDetailCouponAdapter = new ProductDetailCouponAdapter(this, coupon_list);

    }

    /**
     * Nearly every action view routes to this activity's onClick. The pj filter options get their
     * listener in initViewPager instead, because their views only exist once that layout has been
     * inflated.
     */
    @Override
    protected void initAction() {
        btn_go_live.setOnClickListener(this);
        activity_product_details_heart_like.setOnClickListener(this);
        activity_product_details_heart.setOnClickListener(this);
        webview_title_leftLin.setOnClickListener(this);
        ll_btn_golist.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        rl_guige.setOnClickListener(this);
        rl_coupon.setOnClickListener(this);
        rl_activity.setOnClickListener(this);
        rl_game.setOnClickListener(this);
        tv_yuyue.setOnClickListener(this);
        tv_yuyueTxt.setOnClickListener(this);
        ll_goShop.setOnClickListener(this);

        activity_product_details_third_lin_01.setOnClickListener(this);

        activity_product_details_third_lin_02.setOnClickListener(this);

        activity_product_details_third_lin_03.setOnClickListener(this);

        // 原价买
        activity_product_details_buyMyself_text.setOnClickListener(this);

        // 找人送
        activity_product_details_lookSbSend.setOnClickListener(this);

        // 送他人
        activity_product_details_send.setOnClickListener(this);

        // 加入购物车
        activity_product_details_addShopCard.setOnClickListener(this);
        activity_product_details_shopCard.setOnClickListener(this);
        // 底部viewPage
        product_details_bottom_twxq.setOnClickListener(new MyOnClickListener(0));
        // The four bottom tab labels use MyOnClickListener with page indexes 0 to 3, in the same
        // order as viewPageListViews, instead of the shared onClick.
        product_details_bottom_cjjl.setOnClickListener(new MyOnClickListener(1));
        product_details_bottom_pj.setOnClickListener(new MyOnClickListener(2));
        product_details_bottom_tdbb.setOnClickListener(new MyOnClickListener(3));

    }


    //弹出优惠卷列表
    private void showDialogCouponList() {
        // Builds a new dialog on each coupon tap. The list inside it reuses the single
        // productDetailCouponAdapter.
        final AlertDialog dialogCoupon = new AlertDialog.Builder(activity)
                .create();
        View view = LayoutInflater.from(activity).inflate(
                R.layout.alert_dialog_couponlist, null);
        dialogCoupon.setView(view);
        dialogCoupon.setCanceledOnTouchOutside(true);
        // Clearing isCoupon when the dialog closes stops onLoadMore from requesting further coupon
        // pages once the dialog is gone.
        dialogCoupon.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isCoupon = null;
            }
        });
        dialogCoupon.show();
        // Replaces the window content after show(). The ListView lookup below therefore finds the
        // view in the layout that is actually displayed.
        dialogCoupon.getWindow().setContentView(R.layout.alert_dialog_couponlist);

        xlv_coupon = (ListView) dialogCoupon.findViewById(R.id.xlv_coupon);
        xlv_coupon.setAdapter(productDetailCouponAdapter);


        // Lets a coupon row close this dialog. The callback holds the final dialogCoupon reference
        // from this call, so a later dialog installs its own callback.
        productDetailCouponAdapter.setiDismiss(new ProductDetailCouponAdapter.IDismiss() {
            @Override
            public void dismiss() {
                dialogCoupon.dismiss();
            }
        });

        // Loads the page in currPositon into coupon_list. The dialog stays empty until the reply
        // arrives.
        getCouponMsg();
    }

    /**
     * Requests one page of the store's coupons and replaces the adapter's content with it. A 30001
     * reply either opens MainActivity for another shop or switches StoreId and asks again.
     */
    public void getCouponMsg() {

        Map<String, Object> params = RequestParams.getCommonMap();
        params.put("store_id", ConstantValues.StoreId);
        // currPositon starts at 1. Only onLoadMore increments it, while the coupon dialog is open.
        params.put("page", String.valueOf(currPositon));
        showProgressDialog();
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.SHOP_PERSONAL_CENTER_YHQ, params, new ResponseCallBack<String>() {

            @Override
            public void onFailure(int errorCode) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                JsonParser parser = new JsonParser();
                JsonObject object = parser.parse(result).getAsJsonObject();
                String err_code = object.get("err_code").getAsString();
                // err_code is read as a string here, so both a numeric and a quoted 30001 match.
                if (err_code.equals("30001")) {
                    String err_dom_msg = object.get("err_dom").getAsString();
                    // err_dom "2" opens MainActivity for the shop id in err_msg. "1" switches the
                    // global store id and repeats this request. Any other value does nothing.
                    if (err_dom_msg.equals("2")) {

                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("SHOP_ID",
                                object.get("err_msg").getAsString());
                        startActivity(intent);
                    } else if (err_dom_msg.equals("1")) {

                        // This assignment affects every later request in the app that reads
                        // ConstantValues.StoreId, not only this one.
                        ConstantValues.StoreId = object.get("err_msg").getAsString();
                        getCouponMsg();
                    }
                } else {

                    // 实体类解析
                    List<ShopPersonalCenterYhqVo> shopPersonalCenterYhqVoList = new ResultManager<ShopPersonalCenterYhqVo>().resolveEntity(ShopPersonalCenterYhqVo.class, result, "优惠券");

                    // 解析实体类数据
                    if (shopPersonalCenterYhqVoList != null) {
                        // Clearing before addAll means the dialog shows only the most recent page,
                        // not the pages added up.
                        coupon_list.clear();
                        // Reads only the first parsed entry. A null or empty coupon_list leaves
                        // the list cleared.
                        if (shopPersonalCenterYhqVoList.get(0).getCoupon_list() != null && shopPersonalCenterYhqVoList.get(0).getCoupon_list().size() > 0) {
                            coupon_list.addAll(shopPersonalCenterYhqVoList.get(0).getCoupon_list());
                        }

                        // 是否有下一页
                        if ("false".equals(shopPersonalCenterYhqVoList.get(0).getNext_page())) {
                            // The end-of-list toast is skipped on page 1, so a single-page result
                            // opens quietly.
                            if (currPositon != 1) {
                                DialogUtil.getInstance().makeToast("没有更多数据啦！");
                            }
                        }
                    }
                    // Called even when resolveEntity returns null, which redraws the current list
                    // unchanged.
                    productDetailCouponAdapter.notifyDataSetChanged();

                }
                // The progress dialog is hidden only after the 30001 branch has started any
                // follow-up activity or request.
                hideProgressDialog();
            }
        });
    }

    //客服
    private void showDialogQQList() {
        // Builds the contact list dialog from qqMsgList, and each tapped row opens a chat URI
        // through the system.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(
                R.layout.alert_dialog_qqlist, null);
        dialog.setView(view);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.alert_dialog_qqlist);

        ListView lv_qq = (ListView) dialog.findViewById(R.id.lv_qq);

        lv_qq.setAdapter(new QQListAdapter(this, qqMsgList));

        lv_qq.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds the URI from the tapped row's getQq() value. ACTION_VIEW resolves to
                // whichever installed app handles that scheme.
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + ((QQMsg) parent.getAdapter().getItem(position)).getQq();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url)));
            }
        });
    }

    /**
     * Fetches the SKU, property and custom-field data for productId and then opens the buy dialog.
     * isShoppingCart is passed through unchanged to alertBuyButton and later to addOrderMsg.
     */
    public void getBuyProductMsg(final boolean isShoppingCart) {

        Map<String, Object> params = RequestParams.getCommonMap();
        params.put("product_id", productId);
        params.put("store_id", ConstantValues.StoreId);
        showProgressDialog();
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.BUY_PRODUCT_MSG, params, new ResponseCallBack<String>() {

            @Override
            public void onFailure(int errorCode) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "购买信息:" + result);
                // A reply without the text "err_code" is shown raw as a toast instead of being
                // parsed.
                if (result.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(result).getAsJsonObject();
                    String errcode = object.get("err_code").getAsString();
                    // "0" opens the dialog. "30001" switches StoreId and repeats the call without
                    // checking err_dom. Any other code is shown from err_msg.
                    switch (errcode) {
                        case "0":

                            // resolveEntity may return null, and then no dialog appears and the
                            // progress dialog is simply hidden.
                            List<BuyProductVo> buyProductVoList = new ResultManager<BuyProductVo>().resolveEntity(BuyProductVo.class,
                                    result, "产品购买信息");

                            // Only the first entry is used. buyProductVo is overwritten before the
                            // dialog reads it.
                            if (buyProductVoList != null) {
                                if (buyProductVoList.get(0) != null) {
                                    buyProductVo = buyProductVoList.get(0);
                                    alertBuyButton(isShoppingCart);
                                }
                            }
                            break;

                        case "30001":
                            // The retry uses the same isShoppingCart flag, so the follow-up dialog
                            // keeps the same purpose.
                            ConstantValues.StoreId = object.get("err_msg").getAsString();
                            getBuyProductMsg(isShoppingCart);
                            break;

                        default:
                            DialogUtil.getInstance().makeToast(object.get("err_msg").getAsString());
                            break;
                    }
                } else {
                    // Covers replies that are not JSON error envelopes.
                    DialogUtil.getInstance().makeToast(result);
                }
                // Hidden for every parsed outcome, including the retry branch, whose own call
                // shows the progress dialog again.
                hideProgressDialog();
            }
        });
    }

    /**
     * Dispatches on view id in one if-else chain. Branches for ids that are not registered in
     * initAction or initViewPager are never reached through the listeners set here.
     */
    @Override
    public void onClick(View v) {

        Log.e("TAD", "Live");

        // live_id stays "" until a detail reply supplies it, so an earlier tap has no effect.
        if (v.getId() == R.id.btn_go_live) {
            //前往直播页面
            if (!live_id.equals(""))
                display.goLiveWatch(live_id, "");

        } else if (v.getId() == R.id.ll_btn_golist) {
            //前往批发商圈
            display.goWholesale(supplier_id);
        } else if (v.getId() == R.id.webview_title_leftLin) {
            // 返回
            onBackPressed();
        } else if (v.getId() == R.id.webview_title_rightLin) {
            // 不处理
        } else if (v.getId() == R.id.activity_product_details_heart || v.getId() == R.id.activity_product_details_heart_like) {
            // 是否喜欢
            if (likeOrNot == 0) {
                // The flag flips before the request, so a second tap during the request sends the
                // opposite call. Each onFailure puts the old value back.
                likeOrNot = 1;
                getLikeMsg();
            } else {
                likeOrNot = 0;
                getNotLikeMsg();
            }
        } else if (v.getId() == R.id.iv_share) {
            // proPic comes from the first banner image and proPrice from setProductVo. While
            // proPrice is still null the tap does nothing.
            if (display != null) {
                if (proPrice != null && productName != null && proPrice != null && productId != null) {
                    display.goSharePoster(proPic, productName, proPrice, "pages/product/details", productId, "1");
                }
            }
        } else if (v.getId() == R.id.rl_guige) {
            // 规格
            getBuyProductMsg(false);
        } else if (v.getId() == R.id.ll_kefu) {
            // 客服
            showDialogQQList();
        } else if (v.getId() == R.id.rl_coupon) {
            // 优惠券
            isCoupon = "1";
            // isCoupon is set to "1" just before this, so load-more pulls further coupon pages
            // while the dialog is open.
            showDialogCouponList();
        } else if (v.getId() == R.id.rl_activity) {
            // 活动
            jump("我的活动", ServiceUrlManager.getServiceBaseUrl() + "/webapp/wapindex/#/active/" + productId, false, false);
        } else if (v.getId() == R.id.rl_game) {
            // 游戏
            jump("我的游戏", ServiceUrlManager.getServiceBaseUrl() + "/webapp/wapindex/#/game/" + productId, false, false);

        } else if (v.getId() == R.id.ll_goShop) {
            // 供货商商铺
            if (storeResult != null) {
                // The supplier row and the store row below both open MainActivity with the same
                // three extras taken from storeResult.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("SHOP_ID", storeResult
                        .getStore_id());
                intent.putExtra("SHOP_NAME",
                        storeResult.getName());
                intent.putExtra("SHOP_LOGO",
                        storeResult.getLogo());
                startActivity(intent);
            }
        } else if (v.getId() == R.id.activity_product_details_third_lin_01) {
            // 店铺
            if (storeResult != null) {
                // Same navigation as the ll_goShop branch. Nothing happens before the detail reply
                // has delivered a store.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("SHOP_ID", storeResult
                        .getStore_id());
                intent.putExtra("SHOP_NAME",
                        storeResult.getName());
                intent.putExtra("SHOP_LOGO",
                        storeResult.getLogo());
                startActivity(intent);
            }
        } else if (v.getId() == R.id.activity_product_details_third_lin_02) {
            // 拨打电话
            if (storeResult != null) {
                // Ok only asks for CALL_PHONE. The actual call is placed in permissionSuccess,
                // which reads storeResult.getTel() again.
                final MyDialog mDialog = new MyDialog(activity, R.style.MyDialog);
                mDialog.setTextTitle(getResString(R.string.dialog_wenxintishi));
                mDialog.setTextContent(
                        getResString(R.string.dialog_shifoubodahaoma)
                                + storeResult.getTel() + " ？");
                mDialog.setButtonContent(getResString(R.string.dialog_quxiao));
                mDialog.setButtonOk(getResString(R.string.dialog_boda));
                mDialog.setOnResultListener(new MyDialog.OnResultListener() {

                    @Override
                    public void Ok() {
                        mDialog.cancel();
                        // requestPermission is inherited from BABaseActivity, and
                        // permissionSuccess re-checks the grant before dialing.
                        String[] PERMISSION = new String[]{Manifest.permission.CALL_PHONE};
                        requestPermission(PERMISSION);
                    }

                    @Override
                    public void Cancel() {
                        mDialog.dismiss();
                    }
                });
                // A non-cancelable dialog closes only through its two buttons.
                mDialog.setCancelable(false);
                mDialog.show();

            }

        } else if (v.getId() == R.id.activity_product_details_third_lin_03) {
            // to线下门店
            DialogUtil.getInstance().makeToast("to线下门店");
        }
        // *********************评价分类选项点击事件****************************//
        else if (v.getId() == R.id.product_details_bottom_view_pj_01) {// 好评
            // Each of the four filter branches marks its own option with the "_d" drawable and
            // white text and resets the other three to "_u" with black_333. It then restarts
            // paging at page 1 for the new filter.
            product_details_bottom_view_pj_01.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_gray_01_d));
            product_details_bottom_view_pj_01_text01.setTextColor(getResources().getColor(R.color.white));
            product_details_bottom_view_pj_01_text02.setTextColor(getResources().getColor(R.color.white));
            product_details_bottom_view_pj_02.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_gray_02_u));
            product_details_bottom_view_pj_02_text01.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_02_text02.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_03.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_gray_03_u));
            product_details_bottom_view_pj_03_text01.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_03_text02.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_04.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_gray_04_u));
            product_details_bottom_view_pj_04_text01.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_04_text02.setTextColor(getResources().getColor(R.color.black_333));
            // Setting typeForPj before the request also makes later onLoadMore calls page this
            // filter.
            typeForPj = 1;
            currPositonForPj = 1;
            // Clearing first means the new filter's rows replace the old ones, because
            // getCommentList only ever appends.
            if (productCommentListConmentListVos != null) {
                productCommentListConmentListVos.clear();
                productDetailsBottomViewPjAdapter.notifyDataSetChanged();
            }
            // If page 1 of the new filter is empty, getCommentList hides the list and shows the pj
            // noData view.
            getCommentList(typeForPj);
        } else if (v.getId() == R.id.product_details_bottom_view_pj_02) {// 中评
            product_details_bottom_view_pj_01.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_gray_01_u));
            product_details_bottom_view_pj_01_text01.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_01_text02.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_02.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_gray_02_d));
            product_details_bottom_view_pj_02_text01.setTextColor(getResources().getColor(R.color.white));
            product_details_bottom_view_pj_02_text02.setTextColor(getResources().getColor(R.color.white));
            product_details_bottom_view_pj_03.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_gray_03_u));
            product_details_bottom_view_pj_03_text01.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_03_text02.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_04.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_gray_04_u));
            product_details_bottom_view_pj_04_text01.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_04_text02.setTextColor(getResources().getColor(R.color.black_333));
            typeForPj = 2;
            currPositonForPj = 1;
            if (productCommentListConmentListVos != null) {
                productCommentListConmentListVos.clear();
                productDetailsBottomViewPjAdapter.notifyDataSetChanged();
            }
            getCommentList(typeForPj);
        } else if (v.getId() == R.id.product_details_bottom_view_pj_03) {// 差评
            product_details_bottom_view_pj_01.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_gray_01_u));
            product_details_bottom_view_pj_01_text01.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_01_text02.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_02.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_gray_02_u));
            product_details_bottom_view_pj_02_text01.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_02_text02.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_03.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_gray_03_d));
            product_details_bottom_view_pj_03_text01.setTextColor(getResources().getColor(R.color.white));
            product_details_bottom_view_pj_03_text02.setTextColor(getResources().getColor(R.color.white));
            product_details_bottom_view_pj_04.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_gray_04_u));
            product_details_bottom_view_pj_04_text01.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_04_text02.setTextColor(getResources().getColor(R.color.black_333));
            typeForPj = 3;
            currPositonForPj = 1;
            if (productCommentListConmentListVos != null) {
                productCommentListConmentListVos.clear();
                productDetailsBottomViewPjAdapter.notifyDataSetChanged();
            }
            getCommentList(typeForPj);
        } else if (v.getId() == R.id.product_details_bottom_view_pj_04) {// 有图的评价
            product_details_bottom_view_pj_01.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_gray_01_u));
            product_details_bottom_view_pj_01_text01.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_01_text02.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_02.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_gray_02_u));
            product_details_bottom_view_pj_02_text01.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_02_text02.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_03.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_gray_03_u));
            product_details_bottom_view_pj_03_text01.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_03_text02.setTextColor(getResources().getColor(R.color.black_333));
            product_details_bottom_view_pj_04.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white_gray_04_d));
            product_details_bottom_view_pj_04_text01.setTextColor(getResources().getColor(R.color.white));
            product_details_bottom_view_pj_04_text02.setTextColor(getResources().getColor(R.color.white));
            typeForPj = 4;
            currPositonForPj = 1;
            if (productCommentListConmentListVos != null) {
                productCommentListConmentListVos.clear();
                productDetailsBottomViewPjAdapter.notifyDataSetChanged();
            }
            getCommentList(typeForPj);
        }
        // 原价购买
        else if (v.getId() == R.id.activity_product_details_buyMyself_text) {
            // Only the buy-myself button passes false, so a success from addOrderMsg goes to
            // payment instead of the cart.
            currentClickPosition = 1;
            getBuyProductMsg(false);
        } else if (v.getId() == R.id.activity_product_details_lookSbSend) {// 找人送
            currentClickPosition = 2;
            // Positions 2 to 5 all pass true, so their dialog result is posted with is_add_cart=1,
            // and position 5 also gets type=10.
            getBuyProductMsg(true);
        } else if (v.getId() == R.id.activity_product_details_send) {// 送他人
            currentClickPosition = 3;
            getBuyProductMsg(true);
        } else if (v.getId() == R.id.activity_product_details_addShopCard) {// 加入购物车
            currentClickPosition = 4;
            getBuyProductMsg(true);
        } else if (v.getId() == R.id.tv_yuyue || v.getId() == R.id.tv_yuyueTxt) {
            currentClickPosition = 5;
            getBuyProductMsg(true);
        } else if (v.getId() == R.id.activity_product_details_shopCard) {
            // Opens the cart directly, without a request.
            display.goShoppingCart();
        }

    }


    /**
     * Posts the chosen SKU and quantity either as a new order or as a cart entry.
     * customFieldListVoList must not be null because its size is read in the loop below.
     */
    public void addOrderMsg(final boolean isShoppingCart, String sku_id, String quantity, List<OpenGroupBuyingCustomFieldListVo> customFieldListVoList) {

        Map<String, Object> params = RequestParams.getCommonMap();
        params.put("store_id", ConstantValues.StoreId);
        params.put("product_id", productId);
        params.put("quantity", quantity);
        params.put("sku_id", sku_id);

        // Always sent as "0", whichever button opened the dialog.
        params.put("send_other", "0");

        // Drives the success branch below: "0" leads to goOrderPay with the order number, "1"
        // leads to the cart toast and event.
        params.put("is_add_cart", isShoppingCart ? "1" : "0");
        // Encodes each field as indexed form keys. For two fields this yields custom[0][name],
        // custom[0][type], custom[0][value], custom[1][name] and so on.
        for (int i = 0; i < customFieldListVoList.size(); i++) {
            params.put("custom[" + i + "][name]", customFieldListVoList.get(i).getField_name());
            params.put("custom[" + i + "][type]", customFieldListVoList.get(i).getField_type());
            params.put("custom[" + i + "][value]", customFieldListVoList.get(i).getEditContent());
        }

        // Only the reservation button (position 5) adds the type parameter.
        if (currentClickPosition == 5) {
            params.put("type", "10");
        }

        showProgressDialog();

        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.ADD_ORDER, params, new ResponseCallBack<String>() {

            @Override
            public void onFailure(int errorCode) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                if (result.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(result).getAsJsonObject();
                    // err_code is compared through getAsString, so a numeric 0 and a string "0"
                    // both count as success.
                    if (object.has("err_code")) {
                        JsonElement errcodeJsonElement = object.get("err_code");
                        Log.e(TAG, "购买" + errcodeJsonElement);
                        if (errcodeJsonElement.getAsString().equals("0")) {
                            // Without is_add_cart the reply is a new order: err_msg is its number.
                            if (!isShoppingCart) {
                                display.goOrderPay(object.get("err_msg").getAsString());
                                hideProgressDialog();
                                return;
                            }

                            // EventBusUtil.sendEvent posts the tag "ShoppingCartFragment", and any
                            // subscriber that listens for it can then reload the cart.
                            DialogUtil.getInstance().makeToast("加入购物车成功");
                            EventBusUtil.sendEvent("ShoppingCartFragment");
                            // The cart shortcut may have been hidden by showShopCart. A successful
                            // add reveals it.
                            if (activity_product_details_shopCard.getVisibility() == View.GONE)
                                activity_product_details_shopCard.setVisibility(View.VISIBLE);

                        } else if (errcodeJsonElement.getAsString().equals("30001")) {
                            // Same err_dom rule as the other handlers: "2" opens another shop, "1"
                            // switches StoreId and reposts the same order data.
                            String err_dom_msg = object.get("err_dom").getAsString();
                            if (err_dom_msg.equals("2")) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("SHOP_ID", object.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (err_dom_msg.equals("1")) {
                                ConstantValues.StoreId = object.get("err_msg").getAsString();
                                addOrderMsg(isShoppingCart, sku_id, quantity, customFieldListVoList);

                            }
                        } else if (errcodeJsonElement.getAsString().equals("10000")) {
                            // Code 10000 opens LoginActivity, shows the server message and closes
                            // this activity.
                            Intent intent = new Intent(activity, LoginActivity.class);
                            startActivity(intent);
                            DialogUtil.getInstance().makeToast(object.get("err_msg").getAsString());
                            activity.finish();
                        } else {
                            // Any other code only shows err_msg, and the dialog state is left as
                            // it is.
                            String msg = object.get("err_msg").getAsString();
                            DialogUtil.getInstance().makeToast(msg);
                        }
                    }
                }
                // Not reached on the pay-navigation path, which hides the dialog itself before
                // returning.
                hideProgressDialog();
            }
        });

    }

    /**
     * Asks the server whether to show the cart entry. For 30001 it switches the store id and asks
     * again.
     */
    private void showShopCart() {
        // Sends no product id. The cart entry depends only on the current store.
        Map<String, Object> params = RequestParams.getCommonMap();
        params.put("store_id", ConstantValues.StoreId);
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.SHOW_SHOP_CART, params, new ResponseCallBack<String>() {

            @Override
            public void onFailure(int errorCode) {

            }

            @Override
            public void onSuccess(String result) {
                if (result.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(result).getAsJsonObject();
                    // toString() keeps JSON quoting, so this test and the err_msg test below match
                    // the numeric values 0 and 1, not the quoted strings "0" and "1".
                    if (object.has("err_code") && object.get("err_code").toString().equals("0")) {
                        if (object.has("err_msg")) {
                            try {
                                if (object.get("err_msg").toString().equals("1")) {
                                    activity_product_details_shopCard.setVisibility(View.VISIBLE);
                                } else {
                                    activity_product_details_shopCard.setVisibility(View.GONE);
                                }
                            } catch (JsonSyntaxException e) {
                                Log.i("TAB", "返回失败");
                            }
                        }
                    } else if (object.has("err_code") && object.get("err_code").toString().equals("30001")) {// 切换门店
                        // Retries with the new store id and does not look at err_dom.
                        ConstantValues.StoreId = object.get("err_msg").getAsString();
                        showShopCart();
                    } else {
                        // A reply with no err_code text, or an unmatched code, leaves the cart
                        // shortcut as it was.
                        Log.i("TAB", "返回失败");
                    }
                }
            }
        });
    }

    /**
     * Opens the SKU selection dialog from buyProductVo, so getBuyProductMsg must have filled it
     * first. The confirm callback forwards the user's choice and isShoppingCart to addOrderMsg.
     */
    private void alertBuyButton(final boolean isShoppingCart) {

        // Maps currentClickPosition to the confirm label. Any value other than 2 to 5, including 0
        // when the spec row opens the dialog first, gives "下一步".
        String buttonStr = currentClickPosition == 2 ? "找人送" : currentClickPosition == 3 ? "送他人" : currentClickPosition == 4 ? "加入购物车"
                : currentClickPosition == 5 ? "预约" : "下一步";

        // 显示弹窗
        final AlertDialogShopping mDialog = new AlertDialogShopping(this, R.style.MyDialogForBlack, false, true, buttonStr,
                buyProductVo.getProduct().getImage(), buyProductVo.getProduct().getName(),
                buyProductVo.getProduct().getMin_price() + "-" + buyProductVo.getProduct().getMax_price(),
                buyProductVo.getProduct().getOriginal_price(), buyProductVo.getProduct().getQuantity(),
                buyProductVo.getProperty_list(), buyProductVo.getSku_list(),
                buyProductVo.getProduct().getQuantity(), buyProductVo.getCustom_field_list(),
                productId, "");
        // Cancel only closes the dialog. addShoppingCart receives the chosen sku_id, quantity and
        // filled custom fields.
        mDialog.setOnResultListener(new AlertDialogShopping.OnResultListener() {

            @Override
            public void Cancel() {
                mDialog.dismiss();
            }

            @Override
            public void addShoppingCart(String sku_id, String quantity, List<OpenGroupBuyingCustomFieldListVo> customFieldListVoList) {
                // 下单或加入购物车
                Log.e(TAG, "购买下一步");
                // The dialog stays open here. The request's result is reported by toast or by
                // navigating away.
                addOrderMsg(isShoppingCart, sku_id, quantity, customFieldListVoList);
            }
        });
        // The window animation style must be set before show() to apply to the opening transition.
        mDialog.getWindow().setWindowAnimations(R.style.MyDialogEnterOrExitStyle);// 添加动画
        mDialog.show();

    }

    /**
     * Shows one row per entry for lists of one to four credit entries and hides the rows beyond
     * the list size. A null or empty list hides the whole block. With five or more entries the
     * block is shown but no row is changed.
     */
    private void setCreditArr(List<CreditArr> list) {
        if (list != null && list.size() > 0) {
            ll_credit.setVisibility(View.VISIBLE);
            // Each size branch fills the names in list order and then sets the badge of each
            // visible row through setCreditLogoTxt.
            if (list.size() == 1) {
                ll_credit01.setVisibility(View.VISIBLE);
                ll_credit02.setVisibility(View.GONE);
                ll_credit03.setVisibility(View.GONE);
                ll_credit04.setVisibility(View.GONE);

                tv_credit01.setText(list.get(0).getName());

                setCreditLogoTxt(list, 1);

            } else if (list.size() == 2) {
                ll_credit01.setVisibility(View.VISIBLE);
                ll_credit02.setVisibility(View.VISIBLE);
                ll_credit03.setVisibility(View.GONE);
                ll_credit04.setVisibility(View.GONE);

                tv_credit01.setText(list.get(0).getName());
                tv_credit02.setText(list.get(1).getName());

                setCreditLogoTxt(list, 1);
                setCreditLogoTxt(list, 2);

            } else if (list.size() == 3) {
                ll_credit01.setVisibility(View.VISIBLE);
                ll_credit02.setVisibility(View.VISIBLE);
                ll_credit03.setVisibility(View.VISIBLE);
                ll_credit04.setVisibility(View.GONE);

                tv_credit01.setText(list.get(0).getName());
                tv_credit02.setText(list.get(1).getName());
                tv_credit03.setText(list.get(2).getName());

                setCreditLogoTxt(list, 1);
                setCreditLogoTxt(list, 2);
                setCreditLogoTxt(list, 3);
            } else if (list.size() == 4) {
                ll_credit01.setVisibility(View.VISIBLE);
                ll_credit02.setVisibility(View.VISIBLE);
                ll_credit03.setVisibility(View.VISIBLE);
                ll_credit04.setVisibility(View.VISIBLE);

                tv_credit01.setText(list.get(0).getName());
                tv_credit02.setText(list.get(1).getName());
                tv_credit03.setText(list.get(2).getName());
                tv_credit04.setText(list.get(3).getName());

                setCreditLogoTxt(list, 1);
                setCreditLogoTxt(list, 2);
                setCreditLogoTxt(list, 3);
                setCreditLogoTxt(list, 4);
            }

        } else {
            // Hiding the container also hides every row, whatever their own visibility.
            ll_credit.setVisibility(View.GONE);
        }

    }

    /**
     * jCount is 1-based and selects both the row and the list entry, so jCount 3 reads list.get(2)
     * into tv_credit03Logo. A type other than RZ, 7D, DB or MD leaves that badge text unchanged.
     */
    private void setCreditLogoTxt(List<CreditArr> list, int jCount) {
        if (jCount == 1) {
            if ("RZ".equals(list.get(0).getType())) {

                tv_credit01Logo.setText("证");

            } else if ("7D".equals(list.get(0).getType())) {

                tv_credit01Logo.setText("退");

            } else if ("DB".equals(list.get(0).getType())) {

                tv_credit01Logo.setText("保");

            } else if ("MD".equals(list.get(0).getType())) {

                tv_credit01Logo.setText("店");

            }
        } else if (jCount == 2) {
            if ("RZ".equals(list.get(1).getType())) {

                tv_credit02Logo.setText("证");

            } else if ("7D".equals(list.get(1).getType())) {

                tv_credit02Logo.setText("退");

            } else if ("DB".equals(list.get(1).getType())) {

                tv_credit02Logo.setText("保");

            } else if ("MD".equals(list.get(1).getType())) {

                tv_credit02Logo.setText("店");

            }
        } else if (jCount == 3) {
            if ("RZ".equals(list.get(2).getType())) {

                tv_credit03Logo.setText("证");

            } else if ("7D".equals(list.get(2).getType())) {

                tv_credit03Logo.setText("退");

            } else if ("DB".equals(list.get(2).getType())) {

                tv_credit03Logo.setText("保");

            } else if ("MD".equals(list.get(2).getType())) {

                tv_credit03Logo.setText("店");

            }
        } else if (jCount == 4) {
            if ("RZ".equals(list.get(3).getType())) {

                tv_credit04Logo.setText("证");

            } else if ("7D".equals(list.get(3).getType())) {

                tv_credit04Logo.setText("退");

            } else if ("DB".equals(list.get(3).getType())) {

                tv_credit04Logo.setText("保");

            } else if ("MD".equals(list.get(3).getType())) {

                tv_credit04Logo.setText("店");

            }
        }

    }

    /**
     * Hides the whole block only when activity, coupon and game are all the string "false".
     * Otherwise only the coupon row can become visible. A null or other value counts as not
     * "false" for the first test.
     */
    private void setACG(ACG acg) {
        // acg must not be null here. getProductDetails passes Gson's result for a_c_g_arr, and an
        // exception would land in its outer catch.
        if ("false".equals(acg.getActivity()) && "false".equals(acg.getCoupon()) && "false".equals(acg.getGame())) {
            ll_acg.setVisibility(View.GONE);
        } else {

            // 活动和游戏入口始终隐藏
            rl_activity.setVisibility(View.GONE);
            // The coupon row needs exactly "true", so a value such as "1" hides it.
            if ("true".equals(acg.getCoupon())) {
                rl_coupon.setVisibility(View.VISIBLE);
            } else {
                rl_coupon.setVisibility(View.GONE);
            }
            // Activity and game rows stay hidden whatever the flags say, so their click branches
            // in onClick run only if something else shows these rows.
            rl_game.setVisibility(View.GONE);

        }

    }

    /**
     * Treats the list by position. Entry 0 drives the point2cash row, and entry 2 drives the
     * reward row only when exactly three entries arrive. Lists of one or two hide the reward row,
     * and entry 1 is never read.
     */
    private void setDiscountArr(List<DiscountArr> list) {
        if (list != null && list.size() > 0) {
            rl_youhui.setVisibility(View.VISIBLE);
            // The three size checks are separate ifs, so at most one matches. A list of four or
            // more keeps rl_youhui visible with the rows untouched.
            if (list.size() == 1) {
                activity_product_details_reward.setVisibility(View.GONE);
                // An empty message hides the row, so a named discount without text never shows.
                if (list.get(0) == null || list.get(0).getMsg().length() == 0) {
                    ll_point2cash.setVisibility(View.GONE);
                } else {
                    tv_point2cash.setText(list.get(0).getName());
                    webview_point2cash.loadData(list.get(0).getMsg(), "text/html; charset=UTF-8", null);
                }

            }
            // Same handling as size 1. Entry 1 of the pair is ignored.
            if (list.size() == 2) {
                activity_product_details_reward.setVisibility(View.GONE);
                if (list.get(0) == null || list.get(0).getMsg().length() == 0) {
                    ll_point2cash.setVisibility(View.GONE);
                } else {
                    tv_point2cash.setText(list.get(0).getName());
                    webview_point2cash.loadData(list.get(0).getMsg(), "text/html; charset=UTF-8", null);
                }
            }
            // The reward WebView can already hold the "reward" HTML loaded earlier in
            // getProductDetails. A non-empty entry 2 replaces it.
            if (list.size() == 3) {
                if (list.get(0) == null || list.get(0).getMsg().length() == 0) {
                    ll_point2cash.setVisibility(View.GONE);
                } else {
                    tv_point2cash.setText(list.get(0).getName());
                    webview_point2cash.loadData(list.get(0).getMsg(), "text/html; charset=UTF-8", null);
                }
                // An empty or null entry 2 hides the reward row, even if the earlier reward HTML
                // was not empty.
                if (list.get(2) == null || list.get(2).getMsg().length() == 0) {
                    activity_product_details_reward.setVisibility(View.GONE);
                } else {
                    tv_reward.setText(list.get(2).getName());
                    activity_product_details_reward_text.loadData(list.get(2).getMsg(), "text/html; charset=UTF-8", null);
                }

            }
        } else {
            // promotion_info_show "0" in store_config_show can still hide rl_youhui after this has
            // shown it.
            rl_youhui.setVisibility(View.GONE);
        }

    }

    /**
     * A null send_data object leaves both texts as they are.
     */
    private void setSendData(ProductDetailsSendData productDetailsSendData) {
        if (productDetailsSendData != null) {
            tv_sendDataAddress.setText(productDetailsSendData.getAddress());
            tv_sendDataName.setText(productDetailsSendData.getSend_name());
        }
    }

    /**
     * Pager adapter for the product banner. Each page is a fresh ImageView that fills the width,
     * is cropped to fill, and loads one image URL with Glide.
     */
    private class ImageNormalAdapter extends AbsStaticPagerAdapter {

        /**
         * Holds the list that setProductVo copies from the product, so later changes to the
         * product's own list do not affect the banner.
         */
        private List<ProductDetailsProductImagesVo> images;

        private ImageNormalAdapter(List<ProductDetailsProductImagesVo> images) {
            this.images = images;
        }

        /**
         * Builds a new ImageView on each call. Nothing is cached between calls.
         */
        @Override
        public View getView(ViewGroup container, int position) {
            ImageView img = new ImageView(container.getContext());
            // CENTER_CROP fills the page and cuts off the overflow instead of letterboxing.
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The same empty_default drawable is shown while loading and when loading fails.
            Glide.with((Activity) activity).load(images.get(position).getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default)
                    .into(img);
            return img;
        }

        @Override
        public int getCount() {
            // Banner page count equals the image count, and setProductVo only builds the banner
            // when that count is above zero.
            return images.size();
        }
    }

    /**
     * Needs a non-empty list because it reads element 0. setProductVo calls it only after checking
     * size() > 0.
     */
    private void init(List<ProductDetailsProductImagesVo> productImages) {

        // 图片
        proPic = productImages.get(0).getImage();
        // proPic is the first image's URL, and the share button passes it to
        // display.goSharePoster.
        product_binner.setAdapter(new ImageNormalAdapter(productImages));
        // Sets the banner hint padding to 10dp left, right and bottom and 0 top, converted to
        // pixels for this screen.
        product_binner.setHintPadding(SizeUtil.dip2px(activity, 10.0F), 0,
                SizeUtil.dip2px(activity, 10.0F),
                SizeUtil.dip2px(activity, 10.0F));

        // Banner taps are received and ignored.
        product_binner.setOnBannerClickListener(new OnBannerClickListener() {

            @Override
            public void onItemClick(int position) {
            }
        });
    }

    /**
     * Loads the full detail object and applies each known key in a fixed order. Some later keys
     * override what earlier ones set, such as discount_arr over reward and store_config_show over
     * rl_youhui. A 30001 reply switches stores at most three times, and any other error closes the
     * activity.
     */
    public void getProductDetails() {
        Log.e(TAG, "getProductDetails: 获取商品详情---");
        // The product id is sent as "id" here, while other requests send "product_id" or "dataid".
        Map<String, Object> params = RequestParams.getCommonMap();
        params.put("id", productId);
        params.put("store_id", ConstantValues.StoreId);
        // Logs the request as a query-string URL. The request itself is a POST with the same
        // parameters.
        Log.e(TAG, ServiceUrlManager.SHOP_DETAILS + "&id=" + productId + "&store_id=" + ConstantValues.StoreId);
        showProgressDialog();
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.SHOP_DETAILS, params, new ResponseCallBack<String>() {

            @Override
            public void onFailure(int errorCode) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Log.e(TAG, "getProductDetails: 获取商品详情---" + result);
                // A reply without the text "err_code" is neither parsed nor shown. Only the
                // progress dialog is hidden.
                if (result.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(result).getAsJsonObject();
                    // toString() keeps JSON quoting, so success is recognised only for a numeric
                    // 0. A quoted "0" falls into the final else, which closes the screen.
                    if (object.has("err_code") && object.get("err_code").toString().equals("0")) {
                        if (object.has("err_msg")) {

                            try {
                                // getAsJsonObject throws if err_msg is not an object. The catch
                                // below turns that into a toast, and the keys applied before the
                                // failure stay applied.
                                JsonObject jsonObject = object.getAsJsonObject("err_msg");

                                // 直播
                                if (jsonObject.has("isset_live")) {
                                    // isset_live is read as an int. Any value other than 1 hides
                                    // the live button.
                                    int isset_live = jsonObject.get("isset_live").getAsInt();

                                    btn_go_live.setVisibility(isset_live == 1 ? View.VISIBLE : View.GONE);

                                    // live_id is only read inside the isset_live block, so a reply
                                    // without isset_live leaves it at "".
                                    if (jsonObject.has("live_id")) {
                                        live_id = jsonObject.get("live_id").getAsString();
                                    }

                                }

                                // 商品
                                if (jsonObject.has("product")) {
                                    // Order matters here: image_icon_arr is parsed into
                                    // imageTxtList before setProductVo runs, because setProductVo
                                    // reads that list to fill the banner labels.
                                    JsonElement proJsonElement = jsonObject.get("product");
                                    // If "product" is not an object, Gson throws and the outer
                                    // catch stops all later sections.
                                    productResult = gson.fromJson(proJsonElement, ProductDetailsProductVo.class);

                                    /**
                                     * 产品图片左下角说明信息
                                     */
                                    if (jsonObject.has("image_icon_arr")) {

                                        // A new list on every reply, so labels from an earlier
                                        // load do not carry over. A reply without image_icon_arr
                                        // keeps the old list.
                                        imageTxtList = new ArrayList<>();
                                        if (imageTxtList.size() > 0) {
                                            imageTxtList.clear();
                                        }
                                        JsonElement jsonElement = jsonObject.get("image_icon_arr");
                                        // Only an array adds labels. Any other JSON value leaves
                                        // imageTxtList empty, and setProductVo then hides the
                                        // label strip.
                                        if (jsonElement.isJsonArray()) {
                                            JsonParser jsonParser = new JsonParser();
                                            JsonArray jsonArray = jsonParser.parse(jsonElement.toString()).getAsJsonArray();
                                            for (int i = 0; i < jsonArray.size(); i++) {
                                                // toString() of a JSON string keeps its quotes, and
                                                // substring(1, length-1) drops the first and last
                                                // character. For "new" the element prints with
                                                // quotes and yields new; escape sequences inside
                                                // stay as printed.
                                                imageTxtList.add(jsonArray.get(i).toString().substring(1, jsonArray.get(i).toString().length() - 1));
                                            }
                                        }
                                        Log.i(TAG, "产品图片左下角信息：" + jsonObject.get("image_icon_arr"));
                                    }

                                    // 获取商品信息
                                    setProductVo(productResult);
                                    // JsonNull is excluded because getAsString on it throws. A
                                    // missing key and a JSON null both hide the lafen strip.
                                    if (jsonObject.has("show_gift") && !(jsonObject.get("show_gift") instanceof JsonNull)) {
                                        String isShowGift = jsonObject.get("show_gift").getAsString();
                                        // The strip needs both the product's is_fx and show_gift
                                        // to be "1".
                                        if (productResult.getIs_fx() != null && productResult.getIs_fx().equals("1") && isShowGift != null && isShowGift.equals("1")) {
                                            // self_by_get_money is read without a has() check, so
                                            // a missing key throws into the outer catch after
                                            // ll_lafen is already visible.
                                            ll_lafen.setVisibility(View.VISIBLE);
                                            //分销收益
                                            String ll_money = jsonObject.get("self_by_get_money").getAsString();
                                            // The same amount feeds both labels, and an empty
                                            // value shows as 0. For "2.50" the labels read
                                            // 分享赚￥2.50 and 自购省￥2.50.
                                            tv_lafen1.setText("分享赚￥" + ((ll_money == null || ll_money.equals("")) ? "0" : ll_money));
                                            tv_lafen2.setText("自购省￥" + ((ll_money == null || ll_money.equals("")) ? "0" : ll_money));
                                        } else {
                                            ll_lafen.setVisibility(View.GONE);
                                        }
                                    } else {
                                        ll_lafen.setVisibility(View.GONE);

                                    }


                                    // The wholesale button is shown only for a non-empty id other
                                    // than "0". The branch below hides it again for "0" even
                                    // though supplier_id has just been set.
                                    if (productResult.getWholesale_product_id() == null || TextUtils.isEmpty(productResult.getWholesale_product_id())) {
                                        ll_btn_golist.setVisibility(View.GONE);
                                    } else {
                                        ll_btn_golist.setVisibility(View.VISIBLE);
                                        supplier_id = productResult.getSupplier_id();
                                        Log.e(TAG, "onSuccess:---supplier_id: " + supplier_id);
                                        // "0" counts the same as no wholesale product.
                                        if (productResult.getWholesale_product_id().equals("0")) {
                                            ll_btn_golist.setVisibility(View.GONE);
                                        } else {
                                            ll_btn_golist.setVisibility(View.VISIBLE);

                                            // The store name and logo are optional. A missing key
                                            // keeps the previous text or image in these views.
                                            if (jsonObject.has("wholesale_store_name")) {
                                                String store_name = jsonObject.get("wholesale_store_name").getAsString();
                                                tv_store_name.setText(store_name);
                                            }
                                            if (jsonObject.has("wholesale_store_logo")) {
                                                String store_logo = jsonObject.get("wholesale_store_logo").getAsString();
                                                Glide.with((Activity) activity).load(store_logo).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(iv_store_icon);
                                            }
                                        }

                                    }
                                }

                                // 店铺
                                if (jsonObject.has("store")) {
                                    // storeResult is assigned before setStoreVo, so the click
                                    // handlers that null-check it work once this line has run.
                                    JsonElement storeJsonElement = jsonObject.get("store");
                                    storeResult = gson.fromJson(storeJsonElement, ProductDetailsStoreVo.class);
                                    // The cart check runs only when the reply has a store, and it
                                    // starts its own request without the progress dialog.
                                    setStoreVo(storeResult);
                                    // 购物车入口
                                    showShopCart();
                                }

                                // 评论
                                if (jsonObject.has("comment_data")) {
                                    // Only the four counts are used. The comment rows come from
                                    // getCommentList.
                                    JsonElement commentDataJsonElement = jsonObject.get("comment_data");
                                    ProductDetailsCommentDataVo productCommentDataVo = gson.fromJson(commentDataJsonElement, ProductDetailsCommentDataVo.class);
                                    setCommentData(productCommentDataVo);
                                }

                                // 产品自定义广告
                                if (jsonObject.has("custom_field_ad")) {
                                    JsonElement customFieldAdJsonElement = jsonObject.get("custom_field_ad");
                                    ProductDetailsCustomFieldAdVo productCustomFieldAdVo = gson.fromJson(customFieldAdJsonElement, ProductDetailsCustomFieldAdVo.class);

                                }

                                // 商品自定义字段
                                if (jsonObject.has("goods_custom_field")) {

                                    List<ProductDetailsProductVo> productVoList = new ArrayList<ProductDetailsProductVo>();
                                    if (productVoList.size() > 0) {
                                        productVoList.clear();
                                    }
                                    JsonElement jsonElement = jsonObject.get("goods_custom_field");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser jsonParser = new JsonParser();
                                        JsonArray jsonArray = jsonParser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            JsonElement je = jsonArray.get(i);
                                            JsonParser jp = new JsonParser();
                                            JsonObject jo = jp.parse(je.toString()).getAsJsonObject();
                                            productVoList.add(gson.fromJson(jo, ProductDetailsProductVo.class));
                                        }
                                    }
                                }

                                // 满减
                                if (jsonObject.has("reward")) {
                                    // Strips the outer JSON quotes in the same way as the label
                                    // lists. A null value prints as null and becomes the two
                                    // characters ul.
                                    JsonElement rewardJsonElement = jsonObject.get("reward");
                                    String msg = rewardJsonElement.toString();
                                    // A JSON string of length zero prints as two quotes and
                                    // becomes empty here, which hides the reward row below.
                                    msg = msg.substring(1, msg.length() - 1);
                                    activity_product_details_reward_text.loadData(msg, "text/html; charset=UTF-8", null);
                                    // The WebView has already loaded the empty content before the
                                    // row is hidden.
                                    if (msg.length() == 0) {
                                        activity_product_details_reward.setVisibility(View.GONE);
                                    }
                                    Log.i(TAG, "满减内容：" + msg);
                                }

                                // 属性-规格
                                if (jsonObject.has("property_list")) {

                                    // Each entry's quotes are stripped, and setProductSize joins
                                    // the entries one per line.
                                    List<String> propertyVoList = new ArrayList<String>();
                                    if (propertyVoList.size() > 0) {
                                        propertyVoList.clear();
                                    }
                                    JsonElement jsonElement = jsonObject.get("property_list");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser jsonParser = new JsonParser();
                                        JsonArray jsonArray = jsonParser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            propertyVoList.add(jsonArray.get(i).toString().substring(1, jsonArray.get(i).toString().length() - 1));
                                        }
                                    }

                                    // Called even when property_list is not an array, which sets
                                    // the spec text to "".
                                    setProductSize(propertyVoList);
                                    Log.i(TAG, "产品规格：" + propertyVoList.size());
                                }

                                // 购买按钮
                                if (jsonObject.has("pay_btn_arr")) {

                                    // Every element must be an object. A primitive makes
                                    // getAsJsonObject throw into the outer catch.
                                    List<ProductDetailSpayBtnArrVo> productDetailSpayBtnArrVoList = new ArrayList<ProductDetailSpayBtnArrVo>();
                                    if (productDetailSpayBtnArrVoList.size() > 0) {
                                        productDetailSpayBtnArrVoList.clear();
                                    }
                                    JsonElement jsonElement = jsonObject.get("pay_btn_arr");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser jsonParser = new JsonParser();
                                        JsonArray jsonArray = jsonParser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            JsonElement je = jsonArray.get(i);
                                            JsonParser jp = new JsonParser();
                                            JsonObject jo = jp.parse(je.toString()).getAsJsonObject();
                                            productDetailSpayBtnArrVoList.add(gson.fromJson(jo, ProductDetailSpayBtnArrVo.class));

                                        }
                                    }
                                    // setBuyButton only shows or changes buttons. Buttons absent
                                    // from the list keep whatever visibility the layout gives
                                    // them.
                                    setBuyButton(productDetailSpayBtnArrVoList);
                                    Log.i(TAG, "购买按钮：" + productDetailSpayBtnArrVoList.size());
                                }

                                // 积分
                                if (jsonObject.has("point_arr")) {

                                    // Entries become ProductDetailsPointArrVo objects, and
                                    // setPointArr lays out one or two of them.
                                    List<ProductDetailsPointArrVo> productDetailsPointArrVoList = new ArrayList<ProductDetailsPointArrVo>();
                                    if (productDetailsPointArrVoList.size() > 0) {
                                        productDetailsPointArrVoList.clear();
                                    }
                                    JsonElement jsonElement = jsonObject.get("point_arr");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser jsonParser = new JsonParser();
                                        JsonArray jsonArray = jsonParser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            JsonElement je = jsonArray.get(i);
                                            JsonParser jp = new JsonParser();
                                            JsonObject jo = jp.parse(je.toString()).getAsJsonObject();
                                            productDetailsPointArrVoList.add(gson.fromJson(jo, ProductDetailsPointArrVo.class));
                                        }
                                    }
                                    // A non-array point_arr arrives here as an empty list, and
                                    // setPointArr then hides the whole point row.
                                    setPointArr(productDetailsPointArrVoList);
                                    Log.i(TAG, "积分：" + productDetailsPointArrVoList.size());
                                }

                                // 发货信息
                                if (jsonObject.has("send_data")) {
                                    // Gson may return null for a JSON null. setSendData ignores
                                    // that.
                                    ProductDetailsSendData productDetailsSendData = gson.fromJson(jsonObject.get("send_data"), ProductDetailsSendData.class);
                                    setSendData(productDetailsSendData);
                                    Log.i(TAG, "发货信息：" + jsonObject.get("send_data"));
                                }

                                // 优惠
                                if (jsonObject.has("discount_arr")) {

                                    // This section runs after "reward", so setDiscountArr decides
                                    // the final state of the reward row.
                                    List<DiscountArr> discountArr = new ArrayList<DiscountArr>();
                                    if (discountArr.size() > 0) {
                                        discountArr.clear();
                                    }
                                    JsonElement jsonElement = jsonObject.get("discount_arr");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser jsonParser = new JsonParser();
                                        JsonArray jsonArray = jsonParser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            JsonElement je = jsonArray.get(i);
                                            JsonParser jp = new JsonParser();
                                            JsonObject jo = jp.parse(je.toString()).getAsJsonObject();
                                            discountArr.add(gson.fromJson(jo, DiscountArr.class));
                                        }
                                    }
                                    // A non-array discount_arr yields an empty list, which hides
                                    // rl_youhui.
                                    setDiscountArr(discountArr);
                                    Log.i(TAG, "优惠信息：" + jsonObject.get("discount_arr"));
                                }

                                // 诚信
                                if (jsonObject.has("credit_arr")) {

                                    // Parsed after discount_arr. It only fills the credit rows and
                                    // touches nothing set earlier.
                                    List<CreditArr> creditArrList = new ArrayList<CreditArr>();
                                    JsonElement jsonElement = jsonObject.get("credit_arr");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser jsonParser = new JsonParser();
                                        JsonArray jsonArray = jsonParser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            JsonElement je = jsonArray.get(i);
                                            JsonParser jp = new JsonParser();
                                            JsonObject jo = jp.parse(je.toString()).getAsJsonObject();
                                            creditArrList.add(gson.fromJson(jo, CreditArr.class));
                                        }
                                    }
                                    // A non-array value gives an empty list and hides the credit
                                    // block.
                                    setCreditArr(creditArrList);
                                    Log.i(TAG, "诚信信息：" + jsonObject.get("credit_arr"));
                                }

                                // 同店宝贝
                                if (jsonObject.has("product_relation_list")) {
                                    // Relies on initViewPager having created this list. The grid
                                    // adapter holds the same reference and redraws after
                                    // notifyDataSetChanged.
                                    if (productDetailsProductRelations.size() > 0) {
                                        productDetailsProductRelations.clear();
                                    }
                                    JsonElement jsonElement = jsonObject.get("product_relation_list");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser jsonParser = new JsonParser();
                                        JsonArray jsonArray = jsonParser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            JsonElement je = jsonArray.get(i);
                                            JsonParser jp = new JsonParser();
                                            JsonObject jo = jp.parse(je.toString()).getAsJsonObject();
                                            productDetailsProductRelations.add(gson.fromJson(jo, ProductDetailsProductRelation.class));
                                        }
                                        // notifyDataSetChanged is called only for an array. For
                                        // any other value the list has been cleared but the grid
                                        // is not redrawn.
                                        productRelationGridViewAdapter.notifyDataSetChanged();
                                    }
                                    Log.i(TAG, "同店宝贝：" + jsonObject.get("product_relation_list"));
                                }
                                // 活动、优惠券、游戏
                                if (jsonObject.has("a_c_g_arr")) {
                                    // setACG reads three fields of the result, so a JSON null here
                                    // ends in the outer catch.
                                    ACG aCG = gson.fromJson(jsonObject.get("a_c_g_arr"), ACG.class);
                                    setACG(aCG);
                                    Log.i(TAG, "产品是否参与活动、优惠券、游戏：" + jsonObject.get("a_c_g_arr"));
                                }

                                // 分享信息
                                if (jsonObject.has("share_data")) {
                                    // Stored only. The share button builds its poster from proPic,
                                    // productName and proPrice instead.
                                    productDetailsShareData = gson.fromJson(jsonObject.get("share_data"), ProductDetailsShareData.class);
                                    Log.i(TAG, "分享信息：" + jsonObject.get("share_data"));
                                }

                                // 供货商店铺
                                if (jsonObject.has("store_original")) {
                                    // Parsed with the product type, although the key names the
                                    // original store.
                                    productDetailsResult = gson.fromJson(jsonObject.get("store_original"), ProductDetailsProductVo.class);
                                    Log.i(TAG, "供货商店铺：" + jsonObject.get("store_original"));
                                }

                                // 是否喜欢
                                if (jsonObject.has("is_collect")) {
                                    // Logged only. The heart state comes from the product's own
                                    // is_collect in setProductVo.
                                    Log.i(TAG, "是否喜欢：" + jsonObject.get("is_collect").toString());
                                }
                                // 分销信息
                                if (jsonObject.has("fx_data")) {

                                    // Declared final so the button listener below can read the
                                    // type and URL when tapped.
                                    final FXData fxDate = gson.fromJson(jsonObject.get("fx_data"), FXData.class);
                                    if (fxDate != null) {

                                        // The banner shows only when is_fx is "1". Without fx_data
                                        // at all it is hidden in the else below.
                                        if ("1".equals(fxDate.getIs_fx())) {
                                            rl_dropData.setVisibility(View.VISIBLE);
                                            GlideUtils.loadImage(ProductDetailsActivity.this, fxDate.getAvatar(), iv_avtar);
                                            // Removes only these exact tag strings. For "<p>Earn
                                            // <span class='profit'>5</span></p>" the text becomes
                                            // "Earn 5". Other markup stays as literal text.
                                            tv_msg.setText(fxDate.getMsg().replace("<p>", "")
                                                    .replace("</p>", "")
                                                    .replace("<span class='profit'>", "")
                                                    .replace("</span>", "")
                                                    .replace("<span class=\"nickname\">", ""));
                                        } else {
                                            rl_dropData.setVisibility(View.GONE);
                                        }


                                        // An empty button label hides the button, but its listener
                                        // is still set below.
                                        if (fxDate.getButton() == null || "".equals(fxDate.getButton())) {
                                            tv_button.setVisibility(View.GONE);
                                        } else {
                                            tv_button.setText(fxDate.getButton());
                                        }

                                        // Opens the web view for the three known types. Any other
                                        // type makes the button do nothing.
                                        tv_button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The title passed to jump depends only on the type,
                                                // and isRemoveTitle and isRemoveBottom are both
                                                // null.
                                                if ("SUPPLIER".equals(fxDate.getType())) {
                                                    jump("供货商", fxDate.getUrl(), null, null);
                                                } else if ("FX".equals(fxDate.getType())) {
                                                    jump("分销商", fxDate.getUrl(), null, null);
                                                } else if ("OTHER".equals(fxDate.getType())) {
                                                    jump("其它非供货商非分销商", fxDate.getUrl(), null, null);
                                                }

                                            }
                                        });
                                        // Closing only hides the banner, so the next detail load
                                        // can show it again.
                                        tv_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                rl_dropData.setVisibility(View.GONE);

                                            }
                                        });

                                    }
                                    Log.i(TAG, "分销信息：" + jsonObject.get("fx_data"));
                                } else {
                                    // Keeps the banner hidden for products without fx_data.
                                    rl_dropData.setVisibility(View.GONE);
                                }

                                if (jsonObject.has("store_config_show")) {
                                    // Applied last among the visible sections, so its flags
                                    // override what the earlier sections showed.
                                    ProductDetailsShow productDetailsShow = gson.fromJson(jsonObject.get("store_config_show"), ProductDetailsShow.class);
                                    // "0" hides the promotions block even if setDiscountArr just
                                    // made it visible.
                                    if (productDetailsShow.getPromotion_info_show() != null) {
                                        if ("0".equals(productDetailsShow.getPromotion_info_show())) {
                                            rl_youhui.setVisibility(View.GONE);
                                        }
                                    }

                                    // The combined rule needs all four flags present. All "1"
                                    // shows the section with a sliding cursor, all "0" hides the
                                    // whole section, and any mix keeps the section but hides the
                                    // cursor and stops swiping between pages.
                                    if (productDetailsShow.getProduct_info_show() != null && productDetailsShow.getBuy_record_show() != null && productDetailsShow.getComment_show() != null && productDetailsShow.getRelation_product_show() != null) {

                                        if ("1".equals(productDetailsShow.getProduct_info_show()) && "1".equals(productDetailsShow.getBuy_record_show()) && "1".equals(productDetailsShow.getComment_show()) && "1".equals(productDetailsShow.getRelation_product_show())) {
                                            activity_product_details_third_lin_04.setVisibility(View.VISIBLE);
                                            rl_cursor.setVisibility(View.VISIBLE);
                                        } else if ("0".equals(productDetailsShow.getProduct_info_show()) && "0".equals(productDetailsShow.getBuy_record_show()) && "0".equals(productDetailsShow.getComment_show()) && "0".equals(productDetailsShow.getRelation_product_show())) {
                                            // With every tab hidden there is nothing to switch to,
                                            // so the whole container goes.
                                            activity_product_details_third_lin_04.setVisibility(View.GONE);
                                        } else {
                                            // Paging is disabled because swiping would move onto
                                            // pages whose tab labels are hidden.
                                            activity_product_details_third_lin_04.setVisibility(View.VISIBLE);
                                            rl_cursor.setVisibility(View.GONE);
                                            product_details_bottom_viewPage.setPagingEnabled(false);
                                        }
                                    }

                                    // Each tab label is then shown or hidden on its own flag. A
                                    // null flag keeps the layout default.
                                    if (productDetailsShow.getProduct_info_show() != null) {
                                        if ("0".equals(productDetailsShow.getProduct_info_show())) {
                                            product_details_bottom_twxq.setVisibility(View.GONE);
                                        } else {
                                            product_details_bottom_twxq.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    if (productDetailsShow.getBuy_record_show() != null) {
                                        if ("0".equals(productDetailsShow.getBuy_record_show())) {
                                            product_details_bottom_cjjl.setVisibility(View.GONE);
                                        } else {
                                            product_details_bottom_cjjl.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (productDetailsShow.getComment_show() != null) {
                                        if ("0".equals(productDetailsShow.getComment_show())) {
                                            product_details_bottom_pj.setVisibility(View.GONE);
                                        } else {
                                            product_details_bottom_pj.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    if (productDetailsShow.getRelation_product_show() != null) {
                                        if ("0".equals(productDetailsShow.getRelation_product_show())) {
                                            product_details_bottom_tdbb.setVisibility(View.GONE);

                                        } else {
                                            product_details_bottom_tdbb.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    // The result is only parsed, and a parse failure is logged
                                    // instead of aborting the whole reply.
                                    JsonObject jo = jsonObject.get("store_config_show").getAsJsonObject();
                                    if (jo != null) {
                                        try {
                                            ProductDetailStoreConfigShow productDetailStoreConfigShow = gson.fromJson(jo, ProductDetailStoreConfigShow.class);
                                        } catch (Exception e) {
                                            Log.e(TAG, "onSuccess: ProductDetailStoreConfigShow实体改变");
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                // Shows the exception message as a toast, which may be null.
                                DialogUtil.getInstance().makeToast(e.getMessage());
                            }

                        }

                    } else if (object.has("err_code") && object.get("err_code").toString().equals("30001")) {
                        // err_dom is read without a has() check, so a 30001 reply without it
                        // throws inside this callback.
                        String err_dom_msg = object.get("err_dom").getAsString();
                        // Opens another shop's MainActivity and leaves this screen open behind it.
                        if (err_dom_msg.equals("2")) {
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtra("SHOP_ID", object.get("err_msg").getAsString());
                            startActivity(intent);
                        } else if (err_dom_msg.equals("1")) {// 切换门店

                            // Counted before the limit test. Three retries are allowed, and the
                            // fourth switch request only shows a toast.
                            retryCount++;

                            // dom and otherStoreId record the switch, and the id also goes into
                            // the global StoreId that the retry sends.
                            dom = "1";
                            otherStoreId = object.get("err_msg").getAsString();
                            ConstantValues.StoreId = otherStoreId;
                            // Example: retryCount reaches 1, 2 and 3 and each time calls
                            // getProductDetails again. At 4 the toast appears and no further
                            // request is made.
                            if (retryCount > 3) {
                                DialogUtil.getInstance().makeToast("Error30001");
                            } else {
                                getProductDetails();
                            }

                        }
                    } else {
                        // Any other error code shows err_msg and closes the activity.
                        String errMsg = object.get("err_msg").getAsString();
                        DialogUtil.getInstance().makeToast(errMsg);
                        finish();
                    }
                }
                // Runs after the retry call has shown its own dialog, so the dialog can close
                // while the retry is still pending.
                hideProgressDialog();
            }
        });

    }

    /**
     * Fills the store name and phone rows and decides which contact rows are visible.
     */
    private void setStoreVo(ProductDetailsStoreVo storeVo) {
        activity_product_details_third_lin_01_name.setText(storeVo.getName());
        activity_product_details_third_lin_02_name.setText(storeVo.getTel());

        // parseInt throws on a non-numeric physical_count, and the outer catch in
        // getProductDetails then reports it.
        if ((storeVo.getPhysical_count() != null && storeVo.getPhysical_count().length() > 0 && Integer.parseInt(storeVo.getPhysical_count()) > 0)) {
            activity_product_details_third_lin_03.setVisibility(View.VISIBLE);
        } else {
            activity_product_details_third_lin_03.setVisibility(View.GONE);
        }
        // These two lines run after the physical_count test, so substore_show decides the final
        // visibility of row 03.
        activity_product_details_third_lin_02.setVisibility(storeVo.getContact_show() == 0 ? View.GONE : View.VISIBLE);
        activity_product_details_third_lin_03.setVisibility(storeVo.getSubstore_show() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Each option shows one count in parentheses. pj_01 takes T3, pj_02 takes T2, pj_03 takes T1
     * and pj_04 takes T4, so a T3 of 12 shows "(12)" on the first option.
     */
    private void setCommentData(ProductDetailsCommentDataVo o) {
        product_details_bottom_view_pj_01_text02.setText("(" + o.getT3() + ")");
        product_details_bottom_view_pj_02_text02.setText("(" + o.getT2() + ")");
        product_details_bottom_view_pj_03_text02.setText("(" + o.getT1() + ")");
        product_details_bottom_view_pj_04_text02.setText("(" + o.getT4() + ")");
    }

    /**
     * Joins the entries with a newline between them and none at the end. ["Red", "XL"] becomes
     * "Red\nXL", and an empty list gives "".
     */
    private void setProductSize(List<String> list) {
        String size = "";
        // String concatenation in the loop builds a new string on each pass, which is fine for
        // short spec lists.
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                size += (list.get(i) + "\n");
            } else {
                size += list.get(i);
            }
        }
        activity_product_details_lin_bbgg_text.setText(size);
    }

    private String proPrice;
    private String proPic;

    /**
     * Writes the product's fields into the header views. It also sets likeOrNot from is_collect
     * and saves a browsing record through SharedPreferenceUtil.saveLLJL. imageTxtList must already
     * hold this reply's labels.
     */
    private void setProductVo(ProductDetailsProductVo product) {
        String pay_type = product.getIs_reservation();

        // is_reservation "0" shows the normal buy bar with no deposit row. "2" shows the deposit
        // and keeps the buy bar. "1" shows the deposit and the reservation button instead of the
        // buy bar. Other values change nothing.
        if ("0".equals(pay_type)) {
            rl_yuyuejia.setVisibility(View.GONE);
            tv_yuyue.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
        } else if ("2".equals(pay_type)) {
            // The deposit is shown as returned after a ¥ sign, without Util.formatMoney.
            rl_yuyuejia.setVisibility(View.VISIBLE);
            tv_yuyuejia.setText("¥" + product.getReservation_deposit());
            tv_yuyue.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
        } else if ("1".equals(pay_type)) {
            // Only this case hides ll_bottom, so the reservation button becomes the only purchase
            // action.
            rl_yuyuejia.setVisibility(View.VISIBLE);
            tv_yuyuejia.setText("¥" + product.getReservation_deposit());
            tv_yuyue.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
        }

        // One to three labels fill that many text views and hide the rest. A longer list sets no
        // label, and views hidden on an earlier load are not shown again.
        if (imageTxtList != null && imageTxtList.size() > 0) {// 显示图片上面小标签
            if (imageTxtList.size() == 1) {
                tv_imageIcon01.setText(imageTxtList.get(0));
                tv_imageIcon02.setVisibility(View.GONE);
                tv_imageIcon03.setVisibility(View.GONE);
            } else if (imageTxtList.size() == 2) {
                tv_imageIcon01.setText(imageTxtList.get(0));
                tv_imageIcon02.setText(imageTxtList.get(1));
                tv_imageIcon03.setVisibility(View.GONE);
            } else if (imageTxtList.size() == 3) {
                tv_imageIcon01.setText(imageTxtList.get(0));
                tv_imageIcon02.setText(imageTxtList.get(1));
                tv_imageIcon03.setText(imageTxtList.get(2));
            }
        } else {
            // The whole strip is hidden when there are no labels, and it is not shown again on a
            // later load in this screen.
            ll_imageIcon.setVisibility(View.GONE);
        }

        // 图片
        if (product.getImages() != null && product.getImages().size() > 0) {
            // The banner frame is shown only for at least one image, which init depends on because
            // it reads image 0.
            activity_product_details_frame.setVisibility(View.VISIBLE);
            // Copies the product's images into a new list before handing it to the banner adapter.
            List<ProductDetailsProductImagesVo> productImages = new ArrayList<ProductDetailsProductImagesVo>();
            productImages.clear();
            productImages.addAll(product.getImages());
            init(productImages);
        } else {
            activity_product_details_frame.setVisibility(View.GONE);
        }
        // 产品名称
        activity_product_details_name.setText(product.getName());
        // Shows the tag when is_self_support is "0". A null value throws here.
        tv_is_self.setVisibility(product.getIs_self_support().equals("0") ? View.VISIBLE : View.GONE);
        // With the tag visible, AutoLineTextView.setTwoMiss is applied to the name view.
        if (tv_is_self.getVisibility() == View.VISIBLE) {
            AutoLineTextView.setTwoMiss(activity_product_details_name);
        }
        // 价格
        if (product.getAfter_subscribe_discount().length() > 0 && Float.parseFloat(product.getAfter_subscribe_discount()) > 0 && Float.parseFloat(product.getAfter_subscribe_discount()) < 10) {
            // The discounted branch runs for a discount strictly between 0 and 10. An empty string
            // skips the parse and goes to the plain-price branch.
            activity_product_details_price_after.setVisibility(View.VISIBLE);
            // With an original price above 0, the shown price is original × discount / 10 and the
            // original is shown struck through.
            if (Float.valueOf(product.getOriginal_price()) > 0) {
                // Example: original 100 and discount 8.5 give 100 × 8.5 / 10 = 85, shown as ¥ plus
                // Util.formatMoney("85.0").
                activity_product_details_price.setText("¥" + Util.formatMoney(String.valueOf(Float.parseFloat(product.getOriginal_price()) * Float.parseFloat(product.getAfter_subscribe_discount()) / 10)));
                activity_product_details_price_original.setVisibility(View.VISIBLE);
                activity_product_details_price_original
                        .setText("¥" + Util.formatMoney(product.getOriginal_price()));// 原价
                activity_product_details_price_original.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG); // 选中文本中间画一条中划线
            } else {
                // Without an original price, a positive plain price is shown. A price of 0 leaves
                // the price view unchanged.
                if (Float.valueOf(product.getPrice()) > 0) {
                    activity_product_details_price.setText("¥" + Util.formatMoney(product.getPrice()));
                }
            }
        } else {
            // proPrice is set only in this branch, and the share button needs it.
            proPrice = "¥" + product.getPrice();
            activity_product_details_price.setText("¥" + product.getPrice());
            activity_product_details_price_after.setVisibility(View.GONE);
            // The original price is formatted and struck through in any case, but it is made
            // visible only when above 0 below.
            activity_product_details_price_original.setText("¥" + Util.formatMoney(product.getOriginal_price()));
            activity_product_details_price_original.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG); // 选中文本中间画一条中划线
            // Repeats the text and the flag when the view is made visible, so the result matches
            // the discounted branch.
            if (Float.valueOf(product.getOriginal_price()) > 0) {
                activity_product_details_price_original.setVisibility(View.VISIBLE);
                activity_product_details_price_original
                        .setText("¥" + Util.formatMoney(product.getOriginal_price()));// 原价
                activity_product_details_price_original.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG); // 选中文本中间画一条中划线
            }
        }

        // 运费
        if ("1".equals(product.getPostage_show())) {// 1为显示，0为隐藏
            // Postage type "0" shows the fixed postage. Type "1" shows the template's min-max
            // range, or the fixed value when there is no template.
            if ("0".equals(product.getPostage_type())) {// 0代表固定运费
                activity_product_details_freight.setText("运费：" + product.getPostage());
            } else if ("1".equals(product.getPostage_type())) {// 1代表运费模板
                // Example: a template with min 5 and max 12 shows 运费:5-12.
                if (product.getPostage_tpl() != null) {
                    activity_product_details_freight.setText("运费:" + product.getPostage_tpl().getMin() + "-" + product.getPostage_tpl().getMax());
                } else {
                    activity_product_details_freight.setText("运费：" + product.getPostage());
                }

            }
        } else if ("0".equals(product.getPostage_show())) {
            // Values other than "1" and "0" leave the freight view as the layout has it.
            activity_product_details_freight.setVisibility(View.GONE);
        }

        // 销量
        if ("1".equals(product.getSales_show())) {// 1为显示，0为隐藏
            // Sales, stock and likes each follow their own show flag in the same way: "1" fills
            // the text, "0" hides the view, anything else leaves it alone.
            activity_product_details_sale.setText("销量：" + product.getSales());
        } else if ("0".equals(product.getSales_show())) {
            activity_product_details_sale.setVisibility(View.GONE);
        }
        if ("1".equals(product.getQuantity_show())) {// 1为显示，0为隐藏
            // Shows the product quantity when quantity_show is "1".
            activity_product_details_surplus.setText("库存：" + product.getQuantity());
        } else if ("0".equals(product.getQuantity_show())) {
            activity_product_details_surplus.setVisibility(View.GONE);
        }
        // 收藏，显示喜欢数量
        if ("1".equals(product.getCollect_show())) {// 1为显示，0为隐藏
            // Shows the like count when collect_show is "1".
            activity_product_details_collect.setText("喜欢：" + product.getCollect());
        } else if ("0".equals(product.getCollect_show())) {
            activity_product_details_collect.setVisibility(View.GONE);
        }

        // 限购
        if (!product.getBuyer_quota().equals("0")) {
            // A quota of "0" means no limit and hides the row. Otherwise, for "2", it reads 限购：2件.
            activity_product_details_buyer_quota.setText("限购：" + product.getBuyer_quota() + "件");
        } else {
            // A null buyer_quota throws at the equals call above.
            activity_product_details_buyer_quota.setVisibility(View.GONE);
        }

        // 图文详情
        if (product.getInfo() != null) {
            // Backslashes are removed before StringTools.getNewContent, so escaped HTML such as
            // <\/p> becomes <\/p> without the backslash. The WebView loads the result as UTF-8
            // HTML.
            product_details_bottom_view_twxq_webview.loadData(StringTools.getNewContent(product.getInfo().replace("\\", "")), "text/html; charset=UTF-8", null);
        }

        // 是否喜欢
        if (product.getIs_collect().equals("1")) {
            // The heart icon and likeOrNot are set together, so the first heart tap sends the
            // request that matches what the user sees.
            activity_product_details_heart.setImageResource(R.drawable.product_heart_love);
            // A null is_collect throws at the equals call above.
            likeOrNot = 1;
        } else {
            activity_product_details_heart.setImageResource(R.drawable.icon_shoucang);
            likeOrNot = 0;
        }
        // 保存浏览记录
        SharedPreferenceUtil.saveLLJL(product);
    }

    /**
     * Applies the buttons in list order. The types are self_buy, peerpay_buy, send_other, add_cart
     * and no_buy. A later entry can undo an earlier one: add_cart after no_buy shows the cart
     * button again.
     */
    private void setBuyButton(List<ProductDetailSpayBtnArrVo> buttonList) {
        // getType() must not be null for any entry, because equals is called on it.
        for (int i = 0; i < buttonList.size(); i++) {

            // 自己购买
            if (buttonList.get(i).getType().equals("self_buy")) {
                // setClickable(true) here undoes a no_buy that came earlier in the list.
                activity_product_details_buyMyself_text.setVisibility(View.VISIBLE);
                activity_product_details_buyMyself_text.setClickable(true);
                activity_product_details_buyMyself_text.setText(buttonList.get(i).getName());
            }

            // 找人代付
            if (buttonList.get(i).getType().equals("peerpay_buy")) {
                // peerpay_buy and send_other only make their buttons visible and keep the layout's
                // text.
                activity_product_details_lookSbSend.setVisibility(View.VISIBLE);
            }

            // 送他人
            if (buttonList.get(i).getType().equals("send_other")) {
                activity_product_details_send.setVisibility(View.VISIBLE);
            }

            // 加入购物车
            if (buttonList.get(i).getType().equals("add_cart")) {
                // The cart button takes its label from the server.
                activity_product_details_addShopCard.setVisibility(View.VISIBLE);
                activity_product_details_addShopCard.setText(buttonList.get(i).getName());
            }

            // 不可购买
            if (buttonList.get(i).getType().equals("no_buy")) {
                // no_buy turns the buy button into a disabled label showing the server's text.
                activity_product_details_addShopCard.setVisibility(View.GONE);
                activity_product_details_buyMyself_text.setVisibility(View.VISIBLE);
                activity_product_details_buyMyself_text.setText(buttonList.get(i).getName());
                // Only the clickable flag changes. The listener from initAction stays attached.
                activity_product_details_buyMyself_text.setClickable(false);
            }
        }
    }

    /**
     * Shows up to two point rows. For one entry, a name containing 店铺积分 goes to the arr row and
     * anything else to the money row. For two entries, entry 0 goes to the arr row and entry 1 to
     * the money row.
     */
    private void setPointArr(List<ProductDetailsPointArrVo> list) {
        // Three or more entries show the block with both rows unchanged.
        if (list != null && list.size() > 0) {
            activity_product_details_point.setVisibility(View.VISIBLE);
            // "Name：number" is the text format, so name Points with number 10 shows Points：10.
            if (list.size() == 1) {
                // Only the matching row is filled, and the other row is hidden.
                if (list.get(0).getName().contains("店铺积分")) {
                    activity_product_details_point_lin_arr_text.setText(list.get(0).getName() + "：" + list.get(0).getNumber());
                    activity_product_details_point_lin_money.setVisibility(View.GONE);
                } else {
                    activity_product_details_point_lin_money_text.setText(list.get(0).getName() + "：" + list.get(0).getNumber());
                    activity_product_details_point_lin_arr.setVisibility(View.GONE);
                }
            } else if (list.size() == 2) {
                // Both rows keep their current visibility, so a row hidden by an earlier one-entry
                // load stays hidden.
                activity_product_details_point_lin_arr_text.setText(list.get(0).getName() + "：" + list.get(0).getNumber());
                activity_product_details_point_lin_money_text.setText(list.get(1).getName() + "：" + list.get(1).getNumber());
            }
        } else {
            // Hides the block and both rows.
            activity_product_details_point.setVisibility(View.GONE);
            activity_product_details_point_lin_arr.setVisibility(View.GONE);
            activity_product_details_point_lin_money.setVisibility(View.GONE);
        }

    }

    /**
     * Opens WebViewActivity with the URL and title. The two Boolean flags are passed as extras and
     * may be null.
     */
    @Override
    public void jump(String title, final String url, Boolean isRemoveTitle, Boolean isRemoveBottom) {
        Log.e("TAD", "Live2");

        // Used by the activity and game rows and by the fx_data button.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("NEED_REMOVE_TITLE", isRemoveTitle);
        intent.putExtra("NEED_REMOVE_TAIL", isRemoveBottom);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        startActivity(intent);


    }

    /**
     * Builds the four bottom pages and starts the first cjjl and pj requests. InitImageView must
     * run first because the MyOnPageChangeListener constructor reads offset and bmpW when it is
     * created below.
     */
    private void initViewPager() {
        InitImageView();
        // The pages are inflated with a null parent, and MyPagerAdapter later places them in the
        // pager.
        product_details_bottom_view_twxq = LayoutInflater.from(activity).inflate(
                R.layout.product_details_bottom_view_twxq, null);
        product_details_bottom_view_twxq_webview = product_details_bottom_view_twxq
                .findViewById(R.id.product_details_bottom_view_twxq_webview);
        // The twxq WebView starts at 50 percent scale with wide viewport and overview mode, so the
        // whole page fits. textZoom 300 then enlarges the text relative to that scale.
        product_details_bottom_view_twxq_webview.setInitialScale(50);
        WebSettings webSettings = product_details_bottom_view_twxq_webview
                .getSettings();
        // JavaScript is enabled, and scripts may open windows without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setTextZoom(300);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 成交记录
        product_details_bottom_view_cjjl = LayoutInflater.from(activity).inflate(
                R.layout.product_details_bottom_view_cjjl, null);
        product_details_bottom_view_cjjl_list = product_details_bottom_view_cjjl
                .findViewById(R.id.product_details_bottom_view_cjjl_list);
        product_details_bottom_view_cjjl_noData = product_details_bottom_view_cjjl
                .findViewById(R.id.product_details_bottom_view_cjjl_noData);
        // Both XListViews send refresh and load-more to this activity, and currentType decides
        // which list responds.
        product_details_bottom_view_cjjl_list.setOnItemClickListener(this);
        product_details_bottom_view_cjjl_list.setPullRefreshEnable(true);
        product_details_bottom_view_cjjl_list.setPullLoadEnable(true);
        product_details_bottom_view_cjjl_list.setXListViewListener(this);
        // The adapter keeps this list reference, and getSuccessHistory appends to it.
        productBuyListOrderVoList = new ArrayList<ProductBuyListOrderVo>();
        productDetailsBottomViewCjjlAdapter = new ProductDetailsBottomViewCjjlAdapter(
                this, productBuyListOrderVoList);
        product_details_bottom_view_cjjl_list.setAdapter(productDetailsBottomViewCjjlAdapter);
        // Called again after each appended page, so the list view is measured with its new rows.
        ListviewHelper.getTotalHeightofListView(product_details_bottom_view_cjjl_list);
        // Fetches page 1 of the cjjl records right away, before any detail data arrives.
        getSuccessHistory();

        // 评价
        product_details_bottom_view_pj = LayoutInflater.from(activity).inflate(
                R.layout.product_details_bottom_view_pj, null);

        // 评价分类选项
        product_details_bottom_view_pj_01 = product_details_bottom_view_pj
                .findViewById(R.id.product_details_bottom_view_pj_01);
        product_details_bottom_view_pj_02 = product_details_bottom_view_pj
                .findViewById(R.id.product_details_bottom_view_pj_02);
        product_details_bottom_view_pj_03 = product_details_bottom_view_pj
                .findViewById(R.id.product_details_bottom_view_pj_03);
        product_details_bottom_view_pj_04 = product_details_bottom_view_pj
                .findViewById(R.id.product_details_bottom_view_pj_04);
        // 评价分类选项内容
        product_details_bottom_view_pj_01_text01 = product_details_bottom_view_pj
                .findViewById(R.id.product_details_bottom_view_pj_01_text01);
        product_details_bottom_view_pj_01_text02 = product_details_bottom_view_pj
                .findViewById(R.id.product_details_bottom_view_pj_01_text02);
        product_details_bottom_view_pj_02_text01 = product_details_bottom_view_pj
                .findViewById(R.id.product_details_bottom_view_pj_02_text01);
        product_details_bottom_view_pj_02_text02 = product_details_bottom_view_pj
                .findViewById(R.id.product_details_bottom_view_pj_02_text02);
        product_details_bottom_view_pj_03_text01 = product_details_bottom_view_pj
                .findViewById(R.id.product_details_bottom_view_pj_03_text01);
        product_details_bottom_view_pj_03_text02 = product_details_bottom_view_pj
                .findViewById(R.id.product_details_bottom_view_pj_03_text02);
        product_details_bottom_view_pj_04_text01 = product_details_bottom_view_pj
                .findViewById(R.id.product_details_bottom_view_pj_04_text01);
        product_details_bottom_view_pj_04_text02 = product_details_bottom_view_pj
                .findViewById(R.id.product_details_bottom_view_pj_04_text02);
        // 评价分类(全部)
        product_details_bottom_view_pj_01.setOnClickListener(this);
        product_details_bottom_view_pj_02.setOnClickListener(this);
        product_details_bottom_view_pj_03.setOnClickListener(this);
        product_details_bottom_view_pj_04.setOnClickListener(this);
        // The pj list and its noData view switch places in getCommentList, depending on whether
        // page 1 is empty.
        product_details_bottom_view_pj_xListView = product_details_bottom_view_pj
                .findViewById(R.id.product_details_bottom_view_pj_xListView);
        product_details_bottom_view_pj_noData = product_details_bottom_view_pj
                .findViewById(R.id.product_details_bottom_view_pj_noData);
        product_details_bottom_view_pj_xListView.setOnItemClickListener(this);
        product_details_bottom_view_pj_xListView.setPullRefreshEnable(true);
        product_details_bottom_view_pj_xListView.setPullLoadEnable(true);
        product_details_bottom_view_pj_xListView.setXListViewListener(this);
        // The adapter keeps this list reference. A filter change clears it in onClick, and
        // getCommentList appends to it.
        productCommentListConmentListVos = new ArrayList<ProductCommentListConmentListVo>();
        productDetailsBottomViewPjAdapter = new ProductDetailsBottomViewPjAdapter(
                this, productCommentListConmentListVos);
        product_details_bottom_view_pj_xListView.setAdapter(productDetailsBottomViewPjAdapter);
        ListviewHelper.getTotalHeightofListView(product_details_bottom_view_pj_xListView);
        // typeForPj is 1 here, so the first load uses the HAO tab.
        getCommentList(typeForPj);

        // 同店宝贝
        product_details_bottom_view_tdbb = LayoutInflater.from(activity).inflate(
                R.layout.product_details_bottom_view_tdbb, null);
        // The tdbb grid stays empty until the detail reply fills productDetailsProductRelations.
        gridView_products = product_details_bottom_view_tdbb.findViewById(R.id.gridView_products);
        // getProductDetails clears and refills this list in place, so the list must exist before
        // that reply arrives.
        productDetailsProductRelations = new ArrayList<ProductDetailsProductRelation>();
        productRelationGridViewAdapter = new ProductRelationGridViewAdapter(this,
                productDetailsProductRelations);
        gridView_products.setAdapter(productRelationGridViewAdapter);

        // Tapping a related product opens a new copy of this activity on top with that product's
        // id and name.
        gridView_products.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ProductDetailsProductRelation productDetailsProductRelation = (ProductDetailsProductRelation) parent
                        .getAdapter().getItem(position);
                Intent intent = new Intent(activity, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID",
                        productDetailsProductRelation.getProduct_id());
                intent.putExtra("PRODUCT_NAME",
                        productDetailsProductRelation.getName());
                // STORE_ID is passed along, but initData reads only PRODUCT_ID and PRODUCT_NAME.
                intent.putExtra("STORE_ID", ConstantValues.StoreId);
                startActivity(intent);

            }
        });

        // The page order twxq, cjjl, pj, tdbb matches the indexes given to MyOnClickListener and
        // the cases in onPageSelected.
        viewPageListViews = new ArrayList<View>();
        viewPageListViews.add(product_details_bottom_view_twxq);
        viewPageListViews.add(product_details_bottom_view_cjjl);
        viewPageListViews.add(product_details_bottom_view_pj);
        viewPageListViews.add(product_details_bottom_view_tdbb);
        // MyPagerAdapter receives the four inflated views in that order.
        product_details_bottom_viewPage.setAdapter(new MyPagerAdapter(viewPageListViews));
        // Page 0 is current from the start, which is why only the twxq tab is tinted below.
        product_details_bottom_viewPage.setCurrentItem(0);
        // Registered after InitImageView, so the listener's constructor sees the final offset and
        // bmpW.
        product_details_bottom_viewPage
                .setOnPageChangeListener(new MyOnPageChangeListener());

        // Initial tab colours: twxq gets the theme colour and the other three get
        // shopstore_black_color.
        product_details_bottom_twxq.setTextColor(SizeUtil.getMaincolor());
        product_details_bottom_cjjl.setTextColor(getResources().getColor(R.color.shopstore_black_color));
        product_details_bottom_pj.setTextColor(getResources().getColor(R.color.shopstore_black_color));
        product_details_bottom_tdbb.setTextColor(getResources().getColor(R.color.shopstore_black_color));

    }

    // 初始化动画
    private void InitImageView() {

        // Tints the cursor view with the theme colour.
        product_details_bottom_cursor.setBackgroundColor(SizeUtil.getMaincolor());


        // Decodes the drawable only to read its width.
        bmpW = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.icon_cursor).getWidth();// 获取图片宽度
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Centres the cursor in one quarter of the screen. With a 1080 px screen and a 60 px icon:
        // 1080 / 4 = 270, 270 − 60 = 210, and 210 / 2 = 105.
        offset = (screenW / 4 - bmpW) / 2;

        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
    }

    /**
     * Tab label listener that switches the pager to a fixed page. It also sets currentType
     * directly, because onPageSelected does not run when the tapped page is already current.
     */
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * Page index from 0 to 3, fixed when initAction creates the listener.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Switching to a different page also triggers onPageSelected, which sets the same
            // currentType and runs the cursor animation.
            product_details_bottom_viewPage.setCurrentItem(index);
            // Maps index 0 to 3 onto currentType 1 to 4.
            if (index == 0) {
                currentType = 1;
            } else if (index == 1) {
                currentType = 2;
            } else if (index == 2) {
                currentType = 3;
            } else if (index == 3) {
                currentType = 4;
            }

        }

    }

    /**
     * Keeps tab colours, twxq WebView visibility, currentType and currIndex in step with the
     * selected page, and slides the cursor from the previous tab to the new one.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * X positions of tabs 1, 2 and 3, fixed at construction. With offset 105 and bmpW 60: one
         * = 105 × 2 + 60 = 270, two = 540, three = 810.
         */
        int one;
        int two;
        int three;

        public MyOnPageChangeListener() {
            // offset × 2 + bmpW is one tab width, since offset is half of a quarter-width minus
            // the icon.
            one = offset * 2 + bmpW;
            two = one * 2;
            three = one * 3;
        }

        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        /**
         * Builds a TranslateAnimation from the previous tab's X to the new tab's X. Moving from
         * tab 0 starts at offset, while moving to tab 0 ends at 0.
         */
        @Override
        public void onPageSelected(int position) {
            // Stays null when the new position equals currIndex, so nothing animates in that case.
            Animation animation = null;
            switch (position) {
                case 0:
                    // The twxq WebView is visible only on page 0 and hidden on the other three
                    // pages.
                    product_details_bottom_view_twxq_webview.setVisibility(View.VISIBLE);
                    product_details_bottom_twxq.setTextColor(SizeUtil.getMaincolor());
                    product_details_bottom_cjjl.setTextColor(getResources().getColor(R.color.shopstore_black_color));
                    product_details_bottom_pj.setTextColor(getResources().getColor(R.color.shopstore_black_color));
                    product_details_bottom_tdbb.setTextColor(getResources().getColor(R.color.shopstore_black_color));
                    // The start X depends on currIndex, which still holds the previous page here.
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(one, 0, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, 0, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, 0, 0, 0);
                    }
                    break;
                case 1:
                    // Cases 1 to 3 hide the WebView, tint their own tab and choose the start X the
                    // same way.
                    product_details_bottom_view_twxq_webview.setVisibility(View.GONE);
                    product_details_bottom_twxq.setTextColor(getResources().getColor(R.color.shopstore_black_color));
                    product_details_bottom_cjjl.setTextColor(SizeUtil.getMaincolor());
                    product_details_bottom_pj.setTextColor(getResources().getColor(R.color.shopstore_black_color));
                    product_details_bottom_tdbb.setTextColor(getResources().getColor(R.color.shopstore_black_color));
                    // From tab 0 the cursor starts at offset, for example 105 to 270.
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, one, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, one, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, one, 0, 0);
                    }
                    break;
                case 2:
                    product_details_bottom_view_twxq_webview.setVisibility(View.GONE);
                    product_details_bottom_twxq.setTextColor(getResources().getColor(R.color.shopstore_black_color));
                    product_details_bottom_cjjl.setTextColor(getResources().getColor(R.color.shopstore_black_color));
                    product_details_bottom_pj.setTextColor(SizeUtil.getMaincolor());
                    product_details_bottom_tdbb.setTextColor(getResources().getColor(R.color.shopstore_black_color));
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, two, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, two, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, two, 0, 0);
                    }
                    break;
                case 3:
                    product_details_bottom_view_twxq_webview.setVisibility(View.GONE);
                    product_details_bottom_twxq.setTextColor(getResources().getColor(R.color.shopstore_black_color));
                    product_details_bottom_cjjl.setTextColor(getResources().getColor(R.color.shopstore_black_color));
                    product_details_bottom_pj.setTextColor(getResources().getColor(R.color.shopstore_black_color));
                    product_details_bottom_tdbb.setTextColor(SizeUtil.getMaincolor());
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, three, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, three, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, three, 0, 0);
                    }
                    break;

            }
            // Keeps currentType equal to position + 1, so onLoadMore and onLoad act on the page
            // now showing.
            currentType = position + 1;
            // Stored after the switch so the next selection animates from here.
            currIndex = position;
            // setFillAfter keeps the cursor at the end point, and the cursor view itself is never
            // moved.
            if (animation != null) {
                // Each slide takes 300 ms.
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(300);
                product_details_bottom_cursor.startAnimation(animation);
            }
        }

    }

    /**
     * Sends the unlike request. Success shows err_msg and the empty heart icon. likeOrNot was
     * already set to 0 by the tap, and onFailure sets it back to 1.
     */
    public void getNotLikeMsg() {
        Map<String, Object> params = RequestParams.getCommonMap();
        params.put("dataid", productId);
        params.put("type", "1");
        params.put("store_id", ConstantValues.StoreId);

        showProgressDialog();
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.PRODUCT_NOT_LIKE, params, new ResponseCallBack<String>() {

            @Override
            public void onFailure(int errorCode) {
                // Only network failure restores the flag. A non-zero err_code keeps the flipped
                // value.
                likeOrNot = 1;
                hideProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                if (result.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(result).getAsJsonObject();
                    if (object.has("err_code")) {
                        JsonElement errcodeJsonElement = object.get("err_code");
                        Log.e(TAG, "不喜欢" + errcodeJsonElement);
                        // A success code shows the server message and switches the icon. Other
                        // codes leave the icon unchanged.
                        if (errcodeJsonElement.getAsString().equals("0")) {
                            DialogUtil.getInstance().makeToast(object.get("err_msg").getAsString());
                            activity_product_details_heart.setImageResource(R.drawable.icon_shoucang);

                        } else if (errcodeJsonElement.getAsString().equals("30001")) {

                            String err_dom_msg = object.get("err_dom").getAsString();
                            if (err_dom_msg.equals("2")) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("SHOP_ID", object.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (err_dom_msg.equals("1")) {
                                // Switches StoreId and repeats the unlike request. likeOrNot is
                                // still 0 from the tap.
                                ConstantValues.StoreId = object.get("err_msg").getAsString();
                                getNotLikeMsg();

                            }

                        } else if (errcodeJsonElement.getAsString().equals("10000")) {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            startActivity(intent);
                            DialogUtil.getInstance().makeToast(object.get("err_msg").getAsString());
                            activity.finish();
                        }
                    }
                }
                hideProgressDialog();
            }
        });
    }

    /**
     * Taps on cjjl and pj list rows are received and ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

        // Pull-down does not reload anything. After one second it only stops the indicators of the
        // list that currentType names.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                onLoad();
            }
        }, 1000);

    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Runs one second after the pull. Either the cjjl or the pj list advances its page, and
        // then the coupon list advances as well while its dialog is open.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Pages only the list on the visible page. currentType 1 or 4 requests nothing.
                if (currentType == 2) {// 成交记录
                    if (hasNextPageForCjjl) {
                        currPositonForCjjl++;
                        getSuccessHistory();
                    } else {
                        DialogUtil.getInstance().makeToast("已无更多数据");
                    }
                } else if (currentType == 3) {// 评价
                    if (hasNextPageForPj) {
                        currPositonForPj++;
                        getCommentList(typeForPj);
                    } else {
                        DialogUtil.getInstance().makeToast("已无更多数据");
                    }
                }
                //优惠券
                if ("1".equals(isCoupon)) {
                    // isCoupon is set when the coupon dialog opens and cleared when it closes.
                    // While it is set, a load-more also requests the next coupon page.
                    currPositon++;
                    // Requests the next coupon page. getCouponMsg replaces the dialog's rows with
                    // it.
                    getCouponMsg();
                }
                // Stops the indicators right after starting the request, without waiting for its
                // reply.
                onLoad();
            }
        }, 1000);

    }

    /**
     * Stops the refresh and load-more indicators only on the list that matches currentType. The
     * other list keeps any running indicator.
     */
    private void onLoad() {

        // The refresh time label is the fixed pull_up_down_ganggang string, not a timestamp.
        if (currentType == 2) {
            product_details_bottom_view_cjjl_list.stopRefresh();
            product_details_bottom_view_cjjl_list.stopLoadMore();
            product_details_bottom_view_cjjl_list.setRefreshTime(getResString(R.string.pull_up_down_ganggang));
        } else if (currentType == 3) {
            product_details_bottom_view_pj_xListView.stopRefresh();
            product_details_bottom_view_pj_xListView.stopLoadMore();
            product_details_bottom_view_pj_xListView.setRefreshTime(getResString(R.string.pull_up_down_ganggang));
        }
    }

    /**
     * Requests page currPositonForCjjl of the cjjl records and appends the result.
     * hasNextPageForCjjl becomes false when next_page is "false".
     */
    public void getSuccessHistory() {
        Map<String, Object> params = RequestParams.getCommonMap();
        params.put("product_id", productId);
        // The page counter is sent as a string.
        params.put("page", String.valueOf(currPositonForCjjl));
        showProgressDialog();
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.PRODUCT_BUY_LIST, params, new ResponseCallBack<String>() {

            @Override
            public void onFailure(int errorCode) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                JsonParser parser = new JsonParser();
                JsonObject object = parser.parse(result).getAsJsonObject();
                String err_code = object.get("err_code").getAsString();
                Log.e(TAG, "获取成交记录接口" + err_code);
                // A 30001 reply acts only on err_dom "2". Other err_dom values leave the list
                // unchanged.
                if (err_code.equals("30001")) {
                    String err_dom_msg = object.get("err_dom").getAsString();
                    if (err_dom_msg.equals("2")) {
                        Intent intent = new Intent(activity,
                                MainActivity.class);
                        intent.putExtra("SHOP_ID",
                                object.get("err_msg").getAsString());
                        startActivity(intent);
                    }
                } else {
                    // 实体类解析
                    List<ProductBuyListVo> productBuyListVoList = new ResultManager<ProductBuyListVo>().resolveEntity(ProductBuyListVo.class, result, "获取成交记录接口");
                    // Appends only non-empty pages, so an empty later page changes nothing.
                    if (productBuyListVoList != null && productBuyListVoList.get(0) != null && productBuyListVoList.get(0).getOrder_list() != null && productBuyListVoList.get(0).getOrder_list().size() > 0) {

                        // Pages accumulate in order, so page 2's rows follow page 1's.
                        productBuyListOrderVoList.addAll(productBuyListVoList.get(0).getOrder_list());
                        productDetailsBottomViewCjjlAdapter.notifyDataSetChanged();
                        // Any next_page value other than "false", including "true", allows another
                        // load. A null value throws here.
                        hasNextPageForCjjl = productBuyListVoList.get(0).getNext_page().equals("false") ? false : true;
                        ListviewHelper.getTotalHeightofListView(product_details_bottom_view_cjjl_list);

                    } else if (currPositonForCjjl == 1) {
                        // 暂无数据
                        product_details_bottom_view_cjjl_list.setVisibility(View.GONE);
                        // An empty first page swaps the list for the noData view, which stays
                        // until the activity is rebuilt.
                        product_details_bottom_view_cjjl_noData.setVisibility(View.VISIBLE);
                    }
                }
                hideProgressDialog();
            }
        });
    }

    /**
     * Requests page currPositonForPj of the comments for the given filter and appends the rows.
     * The caller must clear the list and reset the page when the filter changes, as onClick does.
     */
    public void getCommentList(int type) {
        Map<String, Object> params = RequestParams.getCommonMap();
        params.put("type", "PRODUCT");

        params.put("data_id", productId);

        // type 1 to 3 send the HAO, ZHONG and CHA tabs. Any other value sends no tab.
        if (type == 1) {// 好评
            params.put("tab", "HAO");
        } else if (type == 2) {// 中评
            params.put("tab", "ZHONG");
        } else if (type == 3) {// 差评
            params.put("tab", "CHA");
        } else if (type == 4) {// 有图的评价
            params.put("tab", "IMAGE");
            // Only the image filter adds has_image=1.
            params.put("has_image", "1");
        }
        // Sent as a string, and onLoadMore increments it before the call.
        params.put("page", String.valueOf(currPositonForPj));
        showProgressDialog();
        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.COMMENT_LIST, params, new ResponseCallBack<String>() {

            @Override
            public void onFailure(int errorCode) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                JsonParser parser = new JsonParser();
                JsonObject object = parser.parse(result).getAsJsonObject();
                String err_code = object.get("err_code").getAsString();

                // Handles only err_dom "2" for 30001, just like getSuccessHistory.
                if (err_code.equals("30001")) {
                    String err_dom_msg = object.get("err_dom").getAsString();
                    if (err_dom_msg.equals("2")) {
                        Intent intent = new Intent(activity,
                                MainActivity.class);
                        intent.putExtra("SHOP_ID",
                                object.get("err_msg").getAsString());
                        startActivity(intent);
                    }
                } else {
                    // 实体类解析
                    List<ProductCommentListVo> productCommentListVoList = new ResultManager<ProductCommentListVo>().resolveEntity(ProductCommentListVo.class, result, "获取评价接口");
                    // Only a non-empty page shows the list and hides noData, so a filter with rows
                    // recovers from an earlier empty one.
                    if (productCommentListVoList != null && productCommentListVoList.get(0) != null && productCommentListVoList.get(0).getComment_list() != null && productCommentListVoList.get(0).getComment_list().size() > 0) {

                        product_details_bottom_view_pj_xListView.setVisibility(View.VISIBLE);
                        product_details_bottom_view_pj_noData.setVisibility(View.GONE);
                        // 解析实体类数据
                        productCommentListConmentListVos.addAll(productCommentListVoList.get(0).getComment_list());
                        // The rows are appended to the shared list, and the adapter redraws.
                        productDetailsBottomViewPjAdapter.notifyDataSetChanged();
                        // This flag is the opposite of the cjjl one: "true" in no_next_page ends
                        // paging.
                        hasNextPageForPj = productCommentListVoList.get(0).getNo_next_page().equals("true") ? false : true;
                        ListviewHelper.getTotalHeightofListView(product_details_bottom_view_pj_xListView);

                    } else if (currPositonForPj == 1) {
                        // 暂无数据
                        product_details_bottom_view_pj_xListView.setVisibility(View.GONE);
                        // Shown only for an empty first page of a filter. An empty later page
                        // changes nothing.
                        product_details_bottom_view_pj_noData.setVisibility(View.VISIBLE);
                    }
                }
                hideProgressDialog();
            }
        });
    }

    /**
     * Sends the like request. Success shows err_msg and the filled heart. likeOrNot was set to 1
     * by the tap, and onFailure sets it back to 0.
     */
    public void getLikeMsg() {
        showProgressDialog();
        Map<String, Object> params = RequestParams.getCommonMap();
        params.put("dataid", productId);
        params.put("type", "1");
        params.put("store_id", ConstantValues.StoreId);

        OKHttpUtils.getInstance().requestPost(ServiceUrlManager.PRODUCT_LIKE, params, new ResponseCallBack<String>() {
            @Override
            public void onFailure(int errorCode) {
                // As with unlike, only network failure restores the flag.
                likeOrNot = 0;
                hideProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                if (result.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(result).getAsJsonObject();

                    if (object.has("err_code")) {

                        JsonElement errcodeJsonElement = object.get("err_code");
                        Log.e(TAG, "喜欢" + errcodeJsonElement);
                        // Code 10000 below opens LoginActivity and closes this screen.
                        if (errcodeJsonElement.getAsString().equals("0")) {
                            DialogUtil.getInstance().makeToast(object.get("err_msg").getAsString());
                            activity_product_details_heart.setImageResource(R.drawable.product_heart_love);

                        } else if (errcodeJsonElement.getAsString().equals("30001")) {

                            String err_dom_msg = object.get("err_dom").getAsString();
                            if (err_dom_msg.equals("2")) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("SHOP_ID", object.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (err_dom_msg.equals("1")) {
                                ConstantValues.StoreId = object.get("err_msg").getAsString();
                                getLikeMsg();

                            }
                        } else if (errcodeJsonElement.getAsString().equals("10000")) {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            startActivity(intent);
                            DialogUtil.getInstance().makeToast(object.get("err_msg").getAsString());
                            activity.finish();
                        }
                    }
                }
                hideProgressDialog();
            }
        });
    }

    /**
     * Re-checks CALL_PHONE before starting ACTION_CALL, which needs the grant. storeResult is
     * non-null here because the dial dialog opens only when it is set.
     */
    @Override
    protected void permissionSuccess() {
        super.permissionSuccess();
        // Returns quietly if the permission is still missing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Dials the store's number directly.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + storeResult.getTel())));
    }

    /**
     * The layout that initGui's findViewById calls bind against.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_product_details;
    }

    /**
     * The two-argument jump is an empty override, so calls to it do nothing. Navigation goes
     * through the four-argument version.
     */
    @Override
    public void jump(String title, String url) {
    }
}
