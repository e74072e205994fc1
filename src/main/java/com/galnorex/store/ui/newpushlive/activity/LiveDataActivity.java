/*
 * Shows statistics for one live broadcast. The header (title, avatar, nickname, start time) comes
 * from the static liveDetail. Three lists (interaction counts, recommended-product figures and
 * coupons) are filled from a LiveController request keyed by the "liveId" intent extra. initGui
 * must run first, because it binds the views and creates the three list/adapter pairs that
 * initAction and initData then fill.
 */
package com.galnorex.store.ui.newpushlive.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.util.CircularImage;
import com.galnorex.store.ui.newpushlive.adapter.LiveDataCouponRvAdap;
import com.galnorex.store.ui.newpushlive.adapter.LiveRvDataAdap;
import com.galnorex.store.ui.newpushlive.controller.IService;
import com.galnorex.store.ui.newpushlive.controller.LiveController;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveData;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveDetailBean;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveRvData;
import com.galnorex.store.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveDataActivity extends BABaseActivity {
    TextView webviewTitleText;
    TextView tvLivedTitle;
    CircularImage ivLivedIcon;
    TextView tvLivedNickname;
    TextView tvLivedTime;
    RecyclerView rvHudong;
    RecyclerView rvTuijian;
    RecyclerView rvYouhuiquan;
    /**
     * Static, so it is shared by every instance and must be assigned before this screen starts;
     * when it is null the header views keep their layout defaults.
     */
    public static LiveDetailBean liveDetail;

    //直播ID
    private String liveId;
    private LiveController controller;
    private List<LiveRvData> hudong_list;
    private LiveRvDataAdap hudong_adap;
    private List<LiveRvData> tuijian_list;
    private LiveRvDataAdap tuijian_adap;
    private List<LiveData.CouponsDataBean> coupon_list;
    private LiveDataCouponRvAdap coupon_Adap;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_data;
    }

    @Override
    protected void initGui() {
        ButterKnife.bind(this);

        webviewTitleText.setText("直播数据");

        // May be null when the extra is absent; initData then makes no request and the three lists
        // stay empty.
        liveId = getIntent().getStringExtra("liveId");

        controller = new LiveController();

        hudong_list = new ArrayList<>();
        hudong_adap = new LiveRvDataAdap(hudong_list);
        // Three columns, so the up to three interaction cells sit in one row.
        rvHudong.setLayoutManager(new GridLayoutManager(activity, 3));
        rvHudong.setAdapter(hudong_adap);

        tuijian_list = new ArrayList<>();
        tuijian_adap = new LiveRvDataAdap(tuijian_list);
        rvTuijian.setLayoutManager(new GridLayoutManager(activity, 3));
        rvTuijian.setAdapter(tuijian_adap);

        coupon_list = new ArrayList<>();
        coupon_Adap = new LiveDataCouponRvAdap(coupon_list);
        rvYouhuiquan.setLayoutManager(new LinearLayoutManager(activity));
        rvYouhuiquan.setAdapter(coupon_Adap);
    }

    @Override
    protected void initAction() {
        // Fills only the header; the lists wait for the network result in initData.
        if (liveDetail != null) {
            setUp(liveDetail);
        }
    }

    @Override
    protected void initData() {
        if (liveId != null) {
            showProgressDialog();
            // Both callbacks hide the progress dialog shown just before, whether the request
            // succeeds or fails.
            controller.getLiveData(liveId, new IService.ILiveData() {
                @Override
                public void onSuccess(LiveData data) {
                    hideProgressDialog();
                    if (data != null) {
                        setHudong(data);
                        setTuijian(data);
                        // Coupons are applied only when the list is non-empty; otherwise the
                        // coupon list keeps its current contents, which is empty on first load.
                        if (data.getCoupons_data() != null && data.getCoupons_data().size() > 0) {
                            setYouhuiquan(data.getCoupons_data());
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    hideProgressDialog();
                    DialogUtil.getInstance().makeToast(msg);
                }
            });
        }
    }

    private void setUp(LiveDetailBean data) {
        tvLivedTitle.setText(data.getTitle());
        // empty_default is shown while the avatar loads and also when loading fails.
        Glide.with(activity)
                .load(data.getAvatar())
                .placeholder(R.drawable.empty_default)
                .error(R.drawable.empty_default)
                .into(ivLivedIcon);
        tvLivedNickname.setText(data.getNickname());
        tvLivedTime.setText(data.getStart_time());
    }

    //互动数据
    private void setHudong(LiveData data) {
        // Cleared first so a repeated result does not duplicate cells. Only non-null counts are
        // added, giving zero to three cells; for example view 120, comment null and like 5 give
        // two cells.
        hudong_list.clear();
        if (data.getView_num() != null) {
            hudong_list.add(new LiveRvData(data.getView_num(), "观看峰值"));
        }
        if (data.getComment_num() != null) {
            hudong_list.add(new LiveRvData(data.getComment_num(), "评论条数"));
        }
        if (data.getLike_num() != null) {
            hudong_list.add(new LiveRvData(data.getLike_num(), "点赞"));
        }
        hudong_adap.setList(hudong_list);
    }

    //推荐商品
    private void setTuijian(LiveData data) {
        // When products_data is null the list ends up empty; otherwise it always gets five cells
        // in a fixed order.
        tuijian_list.clear();
        if (data.getProducts_data() != null) {
            LiveData.ProductsDataBean bean = data.getProducts_data();
            if (bean.getProduct_total() != null) {
                tuijian_list.add(new LiveRvData(bean.getProduct_total(), "推荐商品"));
            } else {
                // A null product total is shown as "0" instead of being skipped, which keeps the
                // five-cell layout.
                tuijian_list.add(new LiveRvData("0", "推荐商品"));
            }
            // The three counts are turned into text by concatenating them with an empty string.
            tuijian_list.add(new LiveRvData(bean.getAdd_cart_num() + "", "直播加购"));
            tuijian_list.add(new LiveRvData(bean.getAdd_order_num() + "", "下单数量"));
            tuijian_list.add(new LiveRvData(bean.getPay_order_num() + "", "支付订单"));
            if (bean.getOrder_pay_money() != null) {
                tuijian_list.add(new LiveRvData(bean.getOrder_pay_money(), "支付金额"));
            } else {
                tuijian_list.add(new LiveRvData("0", "支付金额"));
            }
        }
        tuijian_adap.setList(tuijian_list);
    }

    //优惠券信息
    private void setYouhuiquan(List<LiveData.CouponsDataBean> list) {
        // For a non-empty list the field is pointed at the caller's list, so the adapter then
        // holds that same list object rather than a copy.
        coupon_list.clear();
        if (list != null && list.size() > 0) {
            coupon_list = list;
            coupon_Adap.setList(coupon_list);
        }
        coupon_Adap.setList(coupon_list);
    }

    /**
     * Bound by the generated binder to taps on the left title area; it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
