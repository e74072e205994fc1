/*
 * Shows the screen for a live broadcast that has already ended. It takes live_id from the
 * launching Intent, and initData then requests the broadcast detail and the first page of linked
 * products. The detail fills the cover, the title, the anchor block and the follow button, and it
 * also stores cover, avatar and name in static LiveController fields. Product pages are appended
 * to productList, which the grid adapter shares, and load-more advances page while hasNextPage is
 * true. Tapping a product asks publicController for buy info, opens the product detail or plays
 * its recorded video. The follow button flips is_subscirbe through subAnchor.
 */
package com.galnorex.store.ui.newlive.activity;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.adapter.LiveListProRvAdap;
import com.galnorex.store.ui.newlive.base.BABaseActivity;
import com.galnorex.store.ui.newlive.controller.IServiece;
import com.galnorex.store.ui.newlive.controller.LiveController;
import com.galnorex.store.ui.newlive.controller.PublicController;
import com.galnorex.store.ui.newlive.entity.BuyProductVo;
import com.galnorex.store.ui.newlive.entity.LiveDetail;
import com.galnorex.store.ui.newlive.entity.LivePro;
import com.galnorex.store.ui.newlive.entity.ProductListBean;
import com.galnorex.store.ui.newlive.util.CircularImage;
import com.galnorex.store.ui.newlive.util.ConponmentUtils;
import com.galnorex.store.ui.newlive.util.EventBusUtil;
import com.galnorex.store.ui.newlive.util.SizeUtil;
import com.galnorex.store.utils.DialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LiveFinishActivity extends BABaseActivity implements IServiece.IShowShoppingView, View.OnClickListener {

    /**
     * Both ids start as empty strings. live_id is replaced from the Intent in initGui, and
     * getStringExtra gives null when the extra is absent. anchor_id stays empty until getDetail
     * succeeds, so goLiveVideo or subscribe before then send "".
     */
    private String live_id = "",anchor_id = "";//直播id
    /**
     * 0 means not followed, and any other value is shown as followed. subscribe flips it between 0
     * and 1 only after the server accepts the change.
     */
    private int is_subscirbe = 0;

    /**
     * Last product page requested. Load-more pre-increments it and a failed request rolls it back,
     * e.g. page 2, load-more asks for 3, the request fails, and page returns to 2.
     */
    private int page = 1;
    /**
     * Stays false until a non-empty page reports next_page "1". It gates both the load-more
     * listener and the footer.
     */
    private boolean hasNextPage = false;

    private PublicController publicController;//公共控制器，公共会用到的
    private LiveController controller;
    private ConponmentUtils conponmentUtils;
    /**
     * The same list instance is given to listProRvAdap and to setList2. It is cleared on page 1
     * and appended to afterwards, and the click handlers index it by adapter position.
     */
    private List<ProductListBean> productList;
    private LiveListProRvAdap listProRvAdap;

    SmartRefreshLayout smartRefresh;
    ImageView ivFinishLiveCover,btnFinishLiveBack;
    TextView tvFinishLiveSlogan;
    TextView btnFinishLiveBack2;
    LinearLayout btnFinishLiveBack3;
    TextView tvFinishLiveTitle;
    CircularImage ivFinishLiveAnchorAvator;
    TextView tvFinishLiveAnchorName;
    TextView btnFinishLiveAnchorSubscribe;
    TextView tvFinishLiveAnchorIntro;
    RecyclerView rvFinishLivePro;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_finish;
    }

    @Override
    protected void initGui() {
        ivFinishLiveCover = findViewById(R.id.iv_finish_live_cover);
        btnFinishLiveBack = findViewById(R.id.btn_finish_live_back);
        tvFinishLiveSlogan = findViewById(R.id.tv_finish_live_slogan);
        btnFinishLiveBack2 = findViewById(R.id.btn_finish_live_back2);
        btnFinishLiveBack3 = findViewById(R.id.btn_finish_live_back3);
        tvFinishLiveTitle = findViewById(R.id.tv_finish_live_title);
        ivFinishLiveAnchorAvator = findViewById(R.id.iv_finish_live_anchor_avator);
        tvFinishLiveAnchorName = findViewById(R.id.tv_finish_live_anchor_name);
        btnFinishLiveAnchorSubscribe = findViewById(R.id.btn_finish_live_anchor_subscribe);
        tvFinishLiveAnchorIntro = findViewById(R.id.tv_finish_live_anchor_intro);
        rvFinishLivePro = findViewById(R.id.rv_live_finish_pro_list);
        smartRefresh = findViewById(R.id.smart_refresh);

        rvFinishLivePro.setNestedScrollingEnabled(false);

        btnFinishLiveBack.setOnClickListener(this);
        btnFinishLiveAnchorSubscribe.setOnClickListener(this);

        // A missing extra leaves live_id null, and that null is what every later request sends.
        live_id = getIntent().getStringExtra("live_id");


        Log.e("直播结束界面：","live_id= "+live_id);

        rvFinishLivePro.setNestedScrollingEnabled(false);

        // The alternative back controls are hidden. Of the back controls, only btnFinishLiveBack
        // gets a click listener here, although onClick handles all three ids.
        btnFinishLiveBack2.setVisibility(View.GONE);
        btnFinishLiveBack3.setVisibility(View.GONE);

        controller = new LiveController();
        publicController = new PublicController(this);
        // Receives display and publicController; showCartView uses it to show the buy pop-up.
        conponmentUtils = new ConponmentUtils(this,display,publicController);

        productList = new ArrayList<>();
        // The adapter keeps the same list reference, so appends to productList become visible once
        // setList2 is called.
        listProRvAdap = new LiveListProRvAdap(productList,activity,2);

        rvFinishLivePro.setLayoutManager(new GridLayoutManager(activity,2));
        rvFinishLivePro.setAdapter(listProRvAdap);

        //smartRefresh
        smartRefresh.setEnableRefresh(false);
        // Pull-to-refresh is disabled and only the load-more footer is used, so page 1 is fetched
        // only from initData.
        smartRefresh.setRefreshFooter(new ClassicsFooter(activity));

    }

    @Override
    protected void initAction() {
        //商品列表监听
        if(listProRvAdap != null){
            // Each handler first checks that productList is non-empty before indexing it with the
            // tapped position.
            listProRvAdap.setLiveProClick(new LiveListProRvAdap.ILiveProClick() {
                @Override
                public void showShopping(View v, int position) {
                    if(LiveFinishActivity.this.productList != null && LiveFinishActivity.this.productList.size() > 0){
                        // PublicController was built with this activity, which implements
                        // IShowShoppingView, so the buy flow reports through showCartView, start
                        // and onFailure below.
                        publicController.getBuyProductMsg(LiveFinishActivity.this.productList.get(position).getProduct_id());
                    }
                }

                @Override
                public void goProDetail(View v, int position) {
                    if(LiveFinishActivity.this.productList != null && LiveFinishActivity.this.productList.size() > 0){
                        LiveFinishActivity.this.display.goProDetail(LiveFinishActivity.this.productList.get(position).getUrl());
                    }
                }

                @Override
                public void goLiveVideo(View v, int position) {
                    if(LiveFinishActivity.this.productList != null && LiveFinishActivity.this.productList.size() > 0){
                        // Only the first recorded video entry is used. A product with no
                        // recordvideo entries does nothing when tapped.
                        if(LiveFinishActivity.this.productList.get(position) != null && LiveFinishActivity.this.productList.get(position).getRecordvideo() != null && LiveFinishActivity.this.productList.get(position).getRecordvideo().size() > 0){
                            String filesrc = productList.get(position).getRecordvideo().get(0).getFilesrc();//录播地址

                            // Passes whatever anchor_id and is_subscirbe hold now: the detail
                            // values if getDetail succeeded, otherwise "" and 0.
                            LiveFinishActivity.this.display.goLiveVideo(live_id,filesrc,anchor_id,is_subscirbe);
                        }


                    }
                }
            });
        }

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The field is incremented before the request is sent. getPro's failure branch
                // undoes it. With no next page, finishLoadMore stops the footer animation that the
                // pull started.
                if(hasNextPage){
                    getPro(++page);
                }else {
                    DialogUtil.getInstance().makeToast("没有更多了");
                    smartRefresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The two requests are independent and run concurrently, and only getDetail shows the
        // progress dialog.
        getDetail();
        getPro(1);
    }

    //获取详情
    private void getDetail(){
        //显示加载框
        showProgressDialog();
        // Both callbacks hide the dialog shown just above. On failure the views keep their layout
        // defaults.
        controller.getLiveDetail(live_id, new IServiece.ILiveDetail() {
            @Override
            public void onFailure(String error) {
                DialogUtil.getInstance().makeToast(error);
                //隐藏加载框
                hideProgressDialog();
            }

            @Override
            public void onSuccess(LiveDetail liveDetail, List<ProductListBean> productLists, List<ProductListBean> allProductList) {
                //隐藏加载框
                hideProgressDialog();
                //直播详情成功
                if(liveDetail != null){
                    //直播封面
                    Glide.with((Activity) activity).load(liveDetail.getCover_img()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivFinishLiveCover);
                    //直播名称，主题
                    tvFinishLiveTitle.setText(liveDetail.getTitle() != null ? liveDetail.getTitle() : "");
                    //主播头像
                    Glide.with((Activity) activity).load(liveDetail.getAvatar()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivFinishLiveAnchorAvator);
                    //主播名称
                    tvFinishLiveAnchorName.setText(liveDetail.getNickname() != null ? liveDetail.getNickname() : "");
                    //主播简介
                    tvFinishLiveAnchorIntro.setText(liveDetail.getAnchorintro() != null ? liveDetail.getAnchorintro() : "");
                    //直播封面,观看界面用到
                    LiveController.cover_img = liveDetail.getCover_img() != null ? liveDetail.getCover_img() : "";
                    //主播头像，观看界面用到
                    LiveController.anchor_icon = liveDetail.getAvatar() != null ? liveDetail.getAvatar() : "";
                    //主播名称，观看界面用到
                    LiveController.anchor_name = liveDetail.getNickname() != null ? liveDetail.getNickname() : "";

                    anchor_id = liveDetail.getAnchor_id() != null ? liveDetail.getAnchor_id() : "";

                    is_subscirbe = liveDetail.getSubscribe();//是否订阅、关注
                    // Value 0 gives the main colour with padding 15,5,15,5, and any other value
                    // gives grey #c3c3c3 with 10,5,10,5. subscribe applies the same pairs in
                    // inverse.
                    btnFinishLiveAnchorSubscribe.setText(is_subscirbe == 0 ? "+ 关注" : "√ 已关注");
                    btnFinishLiveAnchorSubscribe.setBackground(is_subscirbe == 0 ?
                            SizeUtil.getRoundDrawable(SizeUtil.getMaincolor(),5,btnFinishLiveAnchorSubscribe,new int[]{15,5,15,5}) : SizeUtil.getRoundDrawable(Color.parseColor("#c3c3c3"),5,btnFinishLiveAnchorSubscribe,new int[]{10,5,10,5}));
                }
            }
        });

    }

    //获取关联商品
    private void getPro(final int page){
        // The parameter page shadows the field, so each callback knows which page it answers even
        // if the field has moved on.
        controller.getLiveLinkPro(live_id, page, new IServiece.ILivePro() {
            @Override
            public void onFailure(String error) {
                DialogUtil.getInstance().makeToast(error);
                // A failed later page sets the field back one so the next load-more retries it. A
                // failed page 1 leaves the list untouched.
                if(page != 1){
                    LiveFinishActivity.this.page = page - 1;
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(LivePro livePro) {
                // Page 1 replaces the list contents, and later pages only need the footer stopped.
                if(page == 1){
                    productList.clear();
                }else {
                    smartRefresh.finishLoadMore();
                }

                // A null or empty product list appends nothing and leaves hasNextPage at its
                // previous value.
                if(livePro != null && livePro.getProducts() != null && livePro.getProducts().size() > 0){
                    productList.addAll(livePro.getProducts());
                    listProRvAdap.setList2(productList);

                    // next_page is compared as a string, and any value other than "1" ends paging.
                    hasNextPage = livePro.getNext_page().equals("1");//是否有下一页数据
                }

                // Hides the load-more footer once there are no more pages.
                smartRefresh.setEnableLoadMore(hasNextPage);
            }
        });

    }

    //失败
    @Override
    public void onFailure(String error) {
        //隐藏加载框
        hideProgressDialog();
        DialogUtil.getInstance().makeToast(error);
    }

    //成功 回调，这是loading显示在底部，就要在回调里面对页面进行隐藏，并对底部进行弹窗显示
    @Override
    public void showCartView(String status, BuyProductVo _vo) {
        hideProgressDialog();

        conponmentUtils.alertBuyButton(false, true,status, "", _vo, new IServiece.IShowCartBtn() {
            @Override
            public void onFailure(String error) {
                //隐藏加载框
                hideProgressDialog();

                DialogUtil.getInstance().makeToast(error);
            }

            @Override
            public void showCartBtn() {
                //隐藏加载框
                hideProgressDialog();

                DialogUtil.getInstance().makeToast("成功加入购物车");
                EventBusUtil.sendEvent("ShoppingCartFragment");//刷新购物车列表数据
            }
        });
    }

    @Override
    public void start(boolean start) {
        //代表显示加载框
        if (start){
            showProgressDialog();
        }else {
            //代表隐藏加载框
            hideProgressDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // The three back ids share one branch that closes the screen.
        switch (v.getId()){
            case R.id.btn_finish_live_back://返回按钮
            case R.id.btn_finish_live_back2://返回按钮2
            case R.id.btn_finish_live_back3://返回按钮3
                finish();
                break;
            case R.id.btn_finish_live_anchor_subscribe://关注按钮
                subscribe();
                break;
        }
    }

    //订阅
    private void subscribe(){
        // The dialog is hidden in both callbacks.
        showProgressDialog();

        // Sends the target state, 1 to follow or 0 to unfollow, computed from the current flag.
        controller.subAnchor(live_id, anchor_id, is_subscirbe == 0 ? 1 : 0, new IServiece.IString() {
            @Override
            public void success(String msg) {
                DialogUtil.getInstance().makeToast(msg);

                hideProgressDialog();

                btnFinishLiveAnchorSubscribe.setText(is_subscirbe == 0 ? "√ 已关注" : "+ 关注");
                btnFinishLiveAnchorSubscribe.setBackground(is_subscirbe == 0 ?
                        SizeUtil.getRoundDrawable(Color.parseColor("#c3c3c3"),5,btnFinishLiveAnchorSubscribe,new int[]{10,5,10,5}) : SizeUtil.getRoundDrawable(SizeUtil.getMaincolor(),5,btnFinishLiveAnchorSubscribe,new int[]{15,5,15,5}));

                is_subscirbe = is_subscirbe == 0 ? 1 : 0;
            }

            @Override
            public void faied(String error) {
                DialogUtil.getInstance().makeToast(error);

                hideProgressDialog();
            }
        });
    }
}
