/*
 * Shows one wholesale store's header (logo, name, phone, intro) above a paged two-column product
 * grid, with the store ID passed in the intent. getList fetches one page through ProductController
 * with the current sort key: page 1 replaces the list and later pages append to it, and the
 * response's next-page flag turns load-more on or off. The page field is shared between load-more,
 * which advances it before asking, and the callbacks, which step it back when a later page fails
 * or returns nothing. Sort buttons set the sort key, recolor the buttons and restart from page 1.
 */
package com.galnorex.store.ui.newlive.activity;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.GlideRoundTransform;
import com.galnorex.store.ui.newlive.adapter.WholesaleRvAdap;
import com.galnorex.store.ui.newlive.base.BABaseActivity;
import com.galnorex.store.ui.newlive.controller.IServiece;
import com.galnorex.store.ui.newlive.controller.ProductController;
import com.galnorex.store.ui.newlive.entity.ProductListBean;
import com.galnorex.store.ui.newlive.entity.WholesaleListBean;
import com.galnorex.store.ui.newlive.event.ItemClick;
import com.galnorex.store.ui.newlive.util.SizeUtil;
import com.galnorex.store.utils.DialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class WholesaleListActivity extends BABaseActivity {

    /**
     * The intent extra key under which callers must pass the store ID.
     */
    public static String wholesale_store_id_TAG = "wholesale_store_id_TAG";
    TextView webviewTitleText;
    ImageView ivStoreIcon;
    TextView tvStoreName;
    TextView tvStoreTel;
    TextView tvStoreDesc;
    TextView btnMoren;
    TextView btnXiaoliang;
    LinearLayout btnJiage;
    RecyclerView rvWhole;
    LinearLayout tvEmpty;
    RelativeLayout rlTopBg;
    TextView tvBtn2;
    TextView tvBtn3;
    TextView tvBtn4;
    SmartRefreshLayout smartRefresh;


    private String wholesale_store_id;
    /**
     * Takes one of four values: "" (default), "sales", "price_desc" or "price_asc"; setClick
     * highlights buttons by these exact strings.
     */
    private String sort = "";//排序默认值

    /**
     * Holds the last requested page number.
     */
    private int page = 1;
    private boolean hasNextPage = false;

    private ProductController controller;

    private List<ProductListBean> productList;

    private WholesaleRvAdap adap;

    private TextView[] btns;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_wholesale_list;
    }

    @Override
    protected void initGui() {
        // Must run before any bound field is used, since every view field here is filled by the
        // generated binder.
        ButterKnife.bind(this);

        rvWhole.setNestedScrollingEnabled(false);//禁用嵌套滚动

        rlTopBg.setBackgroundColor(SizeUtil.getMaincolor());
        btnMoren.setTextColor(SizeUtil.getMaincolor());

        // The price control is a layout rather than a text view, so its text parts tvBtn2 to
        // tvBtn4 are listed in its place for recoloring.
        btns = new TextView[]{btnMoren, btnXiaoliang, tvBtn2, tvBtn3, tvBtn4};

        // Pull-to-refresh is off; the layout is used only for its load-more footer.
        smartRefresh.setEnableRefresh(false);//不能下拉刷新
        ClassicsFooter footer = new ClassicsFooter(activity);
        smartRefresh.setRefreshFooter(footer);
    }

    @Override
    protected void initAction() {
        productList = new ArrayList<>();
        adap = new WholesaleRvAdap(activity, productList);
        rvWhole.setLayoutManager(new GridLayoutManager(activity, 2));
        rvWhole.setAdapter(adap);

        controller = new ProductController();

        wholesale_store_id = getIntent().getStringExtra(wholesale_store_id_TAG);

        adap.setItemClickLitener(new ItemClick() {
            @Override
            public void itemClick(View view, int i) {
                // The clicked position indexes the same list the adapter was built with.
                if (productList != null && productList.size() > 0) {
                    display.goProductDetails(productList.get(i).getProduct_id(), productList.get(i).getName());
                }
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (hasNextPage) {
                    // The field is advanced before the call, so from page 1 the request asks for
                    // page 2 and page now reads 2; the callbacks roll it back if that request
                    // comes to nothing.
                    getList(sort, ++page);
                } else {
                    DialogUtil.getInstance().makeToast("没有更多了");
                    smartRefresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        getList(sort, 1);
    }

    /**
     * The parameters shadow the fields, so the callbacks compare against the page that was
     * requested, not the field's current value.
     */
    private void getList(String sort, int page) {
        showProgressDialog();
        controller.getPresaleDetail(wholesale_store_id, sort, page, new IServiece.IWholeList() {
            @Override
            public void onSuccess(WholesaleListBean listBean) {
                hideProgressDialog();
                // A null result for a later page steps the field back; asking for page 3 leaves
                // page at 2, and the next load-more asks for 3 again.
                if (listBean == null && page > 1) {
                    WholesaleListActivity.this.page = page - 1;
                    smartRefresh.finishLoadMore();
                }
                if (listBean != null) {
                    //商品列表
                    if (page == 1) {
                        productList.clear();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                    //店铺信息
                    if (listBean.getWholesale_store() != null) {
                        WholesaleListBean.WholesaleStoreBean bean = listBean.getWholesale_store();
                        Glide.with((Activity) activity)
                                .load(bean.getLogo())
                                .placeholder(R.drawable.empty_default)
                                .error(R.drawable.empty_default)
                                .transform(new GlideRoundTransform(activity, 10))
                                .into(ivStoreIcon);
                        webviewTitleText.setText(bean.getName() != null ? bean.getName() : "");
                        tvStoreName.setText(bean.getName() != null ? bean.getName() : "");
                        // The phone and intro labels get their prefixes only when the text is
                        // non-empty; otherwise they show nothing.
                        tvStoreTel.setText(bean.getTel() != null && !TextUtils.isEmpty(bean.getTel()) ? "客服电话：" + bean.getTel() : "");
                        tvStoreDesc.setText(bean.getIntro() != null && !TextUtils.isEmpty(bean.getIntro()) ? "店铺简介：" + bean.getIntro() : "");
                    }
                    if (listBean.getProduct_list() != null && listBean.getProduct_list().size() > 0) {
                        productList.addAll(listBean.getProduct_list());
                    }
                    // The server's next-page flag alone decides whether load-more stays enabled.
                    hasNextPage = listBean.isNext_page();
                    adap.setList(productList);

                    smartRefresh.setEnableLoadMore(hasNextPage);

                    // The empty view reflects the whole accumulated list, not just this page.
                    tvEmpty.setVisibility(productList.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                // On failure a later page is stepped back the same way, so retrying load-more asks
                // for the same page again.
                if (page > 1) {
                    WholesaleListActivity.this.page = page - 1;
                    smartRefresh.finishLoadMore();
                }
                DialogUtil.getInstance().makeToast(msg);
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_moren:
                sort = "";
                setClick();
                break;
            case R.id.btn_xiaoliang:
                sort = "sales";
                setClick();
                break;
            case R.id.btn_jiage:
                // Repeated presses alternate: from any non-price sort the first press gives
                // "price_desc", the second "price_asc", the third "price_desc" again.
                sort = sort.equals("price_desc") ? "price_asc" : "price_desc";
                setClick();
                break;
        }
    }

    private void setClick() {
        for (TextView textView : btns) {
            // All buttons are reset to black first, so only the controls matching the new sort
            // stay in the main color.
            textView.setTextColor(getResources().getColor(R.color.black));
        }
        switch (sort) {
            case "":
                btnMoren.setTextColor(SizeUtil.getMaincolor());
                break;
            case "sales":
                btnXiaoliang.setTextColor(SizeUtil.getMaincolor());
                break;
            case "price_desc":
                // Price sorts light the shared price label plus one direction marker: tvBtn3 for
                // descending and tvBtn4 for ascending.
                tvBtn2.setTextColor(SizeUtil.getMaincolor());
                tvBtn3.setTextColor(SizeUtil.getMaincolor());
                break;
            case "price_asc":
                tvBtn2.setTextColor(SizeUtil.getMaincolor());
                tvBtn4.setTextColor(SizeUtil.getMaincolor());
                break;
        }

        // Resetting the field keeps later load-more steps counting from the new first page.
        page = 1;
        getList(sort, page);
    }
}
