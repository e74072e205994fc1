/*
 * Shows a scheduled live stream before it starts: a blurred cover, the title and intro, the anchor
 * with a follow toggle, a booking button, a countdown to the start time, and a two-column grid of
 * linked products loaded page by page. initGui reads live_id from the intent and builds the
 * controllers, the adapter and the listeners; initAction attaches the product-click and load-more
 * handlers to that adapter; initData requests the detail and the first product page. The fields
 * page, hasNextPage and productList carry the paging state between requests, while is_subscirbe
 * and anchor_id carry the follow state that subscribe reads and flips. Tapping buy on a product
 * calls publicController, and the activity implements IShowShoppingView, whose showCartView opens
 * the purchase dialog.
 */
package com.galnorex.store.ui.newlive.activity;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.BlurTransformation;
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
import com.galnorex.store.ui.newlive.util.TimeCountdown;
import com.galnorex.store.utils.DialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the click listener for its four buttons and the view callback for the shopping
 * flow.
 */
public class LiveBookActivity extends BABaseActivity implements IServiece.IShowShoppingView, View.OnClickListener {

    /**
     * The view fields stay package-visible so the companion ViewBinder can assign them and later
     * set them back to null.
     */
    ImageView ivBookLiveCover;
    View view_book_live_cover_bg;
    ImageView btnBookBack;
    TextView tvBookLiveTitle;
    TextView tvBookLiveIntro;
    TextView tvBookCountdownDay;
    TextView tvBookCountdownHour;
    TextView tvBookCountdownMinute;
    TextView tvBookCountdownSecond;
    LinearLayout llBookCountdown;
    TextView btnBook;
    LinearLayout btnBookShare;
    CircularImage ivBookAnchorAvator;
    TextView tvBookAnchorName;
    TextView btnBookAnchorSubscribe;
    TextView tvBookAnchorIntro;
    SmartRefreshLayout smartRefresh;
    RecyclerView rvBookLivePro;

    /**
     * Stays empty until the detail request succeeds, and subscribe sends whatever value it holds
     * at that moment.
     */
    private String anchor_id = "";
    /**
     * Read from the "live_id" intent extra in initGui and sent with every request this screen
     * makes.
     */
    private String live_id;
    private Runnable countdown; // 开播倒计时，关闭时停止

    private LiveController controller;
    private PublicController publicController;
    private ConponmentUtils conponmentUtils;

    /**
     * 0 means the anchor is not followed and any other value means followed; subscribe flips it
     * only after the server confirms.
     */
    private int is_subscirbe = 0;

    /**
     * Holds the last page requested. It is advanced before a load-more request and rolled back if
     * that request fails.
     */
    private int page = 1;
    /**
     * Updated only when a response actually contains products, and it decides whether the
     * load-more footer stays enabled.
     */
    private boolean hasNextPage = false;
    /**
     * The adapter receives this same list, and the click callbacks index into it by adapter
     * position, so it must stay in step with what the grid shows.
     */
    private List<ProductListBean> productList;
    private LiveListProRvAdap listProRvAdap;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_book;
    }

    /**
     * Must run before initAction, because the adapter that initAction attaches its listener to is
     * created here.
     */
    @Override
    protected void initGui() {
        rvBookLivePro.setNestedScrollingEnabled(false);
        live_id = getIntent().getStringExtra("live_id");
        rvBookLivePro.setNestedScrollingEnabled(false);
        controller = new LiveController();
        publicController = new PublicController(this);
        conponmentUtils = new ConponmentUtils(this, display,publicController);
        productList = new ArrayList<>();
        listProRvAdap = new LiveListProRvAdap(productList, activity, 2);
        // The grid uses a span of 2, so products are laid out two per row.
        rvBookLivePro.setLayoutManager(new GridLayoutManager(activity, 2));
        rvBookLivePro.setAdapter(listProRvAdap);

        // Pull-to-refresh is switched off, which leaves the ClassicsFooter load-more as the only
        // gesture this layout responds to.
        smartRefresh.setEnableRefresh(false);
        ClassicsFooter footer = new ClassicsFooter(activity);
        smartRefresh.setRefreshFooter(footer);
        // The booking and share buttons start out hidden.
        btnBook.setVisibility(View.GONE);
        btnBookShare.setVisibility(View.GONE);
        btnBookShare.setVisibility(View.GONE);

        // All four listeners point to this activity, and onClick tells them apart by view id.
        btnBook.setOnClickListener(this);
        btnBookBack.setOnClickListener(this);
        btnBookAnchorSubscribe.setOnClickListener(this);
        btnBookShare.setOnClickListener(this);

    }


    /**
     * The null check on the adapter protects the listener setup from running before initGui has
     * created it.
     */
    @Override
    protected void initAction() {
        if (listProRvAdap != null) {
            listProRvAdap.setLiveProClick(new LiveListProRvAdap.ILiveProClick() {
                @Override
                public void showShopping(View pos, int position) {
                    // The list is checked for emptiness first, and the position given by the
                    // adapter then selects which product id is sent to getBuyProductMsg.
                    if (productList != null && productList.size() > 0) {
                        publicController.getBuyProductMsg(productList.get(position).getProduct_id());
                    }
                }

                @Override
                public void goProDetail(View pos, int position) {
                    if (productList != null && productList.size() > 0) {
                        display.goProDetail(productList.get(position).getUrl());
                    }
                }

                @Override
                public void goLiveVideo(View pos, int position) {

                }
            });
        }
        // The page number is incremented before the request, so page always names the page
        // currently being fetched; for example, after page 1 a scroll calls getPro(2). When there
        // is no next page, a "no more" toast is shown and finishLoadMore stops the footer's
        // loading state.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasNextPage) {
                    getPro(++page);
                } else {
                    DialogUtil.getInstance().makeToast("没有更多了");
                    smartRefresh.finishLoadMore();
                }
            }
        });
    }

    /**
     * The detail request and the first product page are sent independently, and their callbacks
     * can return in either order.
     */
    @Override
    protected void initData() {
        getDetail();
        getPro(1);

    }

    /**
     * Shows the progress dialog, and both callbacks hide it before doing anything else.
     */
    private void getDetail() {
        showProgressDialog();
        controller.getLiveDetail(live_id, new IServiece.ILiveDetail() {
            @Override
            public void onFailure(String msg) {
                DialogUtil.getInstance().makeToast(msg);
                hideProgressDialog();
            }

            @Override
            public void onSuccess(LiveDetail liveDetail, List<ProductListBean> products, List<ProductListBean> liveRecommend) {
                hideProgressDialog();
                // Returns early if the activity is already finishing, so no Glide loads or view
                // updates are made on a screen that is closing.
                if (isFinishing()) {
                    return;
                }
                if (liveDetail != null) {
                    // Loads the cover through BlurTransformation, and empty_default is used both
                    // as the placeholder and as the image when loading fails.
                    Glide.with((Activity) activity)
                            .load(liveDetail.getCover_img())
                            .placeholder(R.drawable.empty_default)
                            .error(R.drawable.empty_default)
                            .transform(new BlurTransformation(LiveBookActivity.this))
                            .into(ivBookLiveCover);
                    tvBookLiveTitle.setText(liveDetail.getTitle() != null ? liveDetail.getTitle() : "");
                    tvBookLiveIntro.setText(liveDetail.getDescription() != null ? liveDetail.getDescription() : "");
                    // The line count is only known after layout, so it is read in a global-layout
                    // listener. If the intro runs past 3 lines, both the cover and its overlay are
                    // set to 555dp, and the listener removes itself so this check happens only
                    // once.
                    tvBookLiveIntro.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            Log.e("tvBookLiveIntro", "行数" + tvBookLiveIntro.getLineCount());
                            if (tvBookLiveIntro.getLineCount() > 3) {
                                SizeUtil.setHeight4(SizeUtil.dip2px(activity, 555), ivBookLiveCover);
                                SizeUtil.setHeight4(SizeUtil.dip2px(activity, 555), view_book_live_cover_bg);
                            }
                            tvBookLiveIntro.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                    Glide.with((Activity) activity)
                            .load(liveDetail.getAvatar())
                            .placeholder(R.drawable.empty_default)
                            .error(R.drawable.empty_default)
                            .into(ivBookAnchorAvator);
                    tvBookAnchorName.setText(liveDetail.getNickname() != null ? liveDetail.getNickname() : "");
                    tvBookAnchorIntro.setText(liveDetail.getAnchorintro() != null ? liveDetail.getAnchorintro() : "");

                    // Copies the cover, avatar and nickname into static fields on LiveController,
                    // with empty strings in place of nulls, so the values outlive this activity
                    // instance.
                    LiveController.cover_img = liveDetail.getCover_img() != null ? liveDetail.getCover_img() : "";
                    LiveController.anchor_icon = liveDetail.getAvatar() != null ? liveDetail.getAvatar() : "";
                    LiveController.anchor_name = liveDetail.getNickname() != null ? liveDetail.getNickname() : "";

                    anchor_id = liveDetail.getAnchor_id() != null ? liveDetail.getAnchor_id() : "";
                    is_subscirbe = liveDetail.getSubscribe();
                    // A subscribe value of 0 gives the "+ follow" label on the main colour with
                    // wider padding; any other value gives "√ followed" on grey.
                    btnBookAnchorSubscribe.setText(is_subscirbe == 0 ? "+ 关注" : "√ 已关注");
                    btnBookAnchorSubscribe.setBackground(is_subscirbe == 0 ?
                            SizeUtil.getRoundDrawable(SizeUtil.getMaincolor(), 5, btnBookAnchorSubscribe, new int[]{15, 5, 15, 5}) :
                            SizeUtil.getRoundDrawable(Color.parseColor("#c3c3c3"), 5, btnBookAnchorSubscribe, new int[]{10, 5, 10, 5}));

                    // An is_preparetips value of 0 means the stream has not been booked yet: the
                    // button keeps the main colour, reads "click to book" and stays enabled. Any
                    // other value turns it grey, changes it to "booked" and disables it.
                    SizeUtil.getRoundDrawable(liveDetail.getIs_preparetips() == 0 ? SizeUtil.getMaincolor() : Color.parseColor("#c3c3c3"), 60, btnBook, new int[]{0, 0, 0, 0});
                    btnBook.setText(liveDetail.getIs_preparetips() == 0 ? "点击预约" : "已预约");
                    btnBook.setEnabled(liveDetail.getIs_preparetips() == 0);
                    // A missing start_time is replaced by a fixed fallback string. The returned
                    // Runnable is kept in countdown so onDestroy can cancel it, and each tick
                    // writes the day, hour, minute and second strings into the four text views.
                    countdown = TimeCountdown.getLivedown(liveDetail.getStart_time() != null ? liveDetail.getStart_time() : "1970-01-01 08:00:00", new TimeCountdown.ILiveCount() {
                        @Override
                        public void getCountDown(String d, String h, String m, String s) {
                            tvBookCountdownDay.setText(d);
                            tvBookCountdownHour.setText(h);
                            tvBookCountdownMinute.setText(m);
                            tvBookCountdownSecond.setText(s);
                        }
                    });
                    // The countdown row is hidden only when all four fields read "0" at this
                    // point; this check runs once, when the detail loads.
                    if (tvBookCountdownDay.getText().equals("0") && tvBookCountdownHour.getText().equals("0") && tvBookCountdownMinute.getText().equals("0") && tvBookCountdownSecond.getText().equals("0")) {
                        llBookCountdown.setVisibility(View.GONE);
                    } else {
                        llBookCountdown.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * The parameter shadows the field of the same name, so the field is always written as
     * LiveBookActivity.this.page.
     */
    private void getPro(final int page) {
        controller.getLiveLinkPro(live_id, page, new IServiece.ILivePro() {
            @Override
            public void onFailure(String msg) {
                DialogUtil.getInstance().makeToast(msg);
                // On a failed load-more the field goes back one page, so the next scroll asks for
                // the same page again; for example, 3 fails, the field becomes 2, and the next
                // scroll requests 3. When page 1 fails, only the toast is shown.
                if (page > 1) {
                    LiveBookActivity.this.page = page - 1;
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(LivePro livePro) {
                // Page 1 replaces the list with fresh results, while later pages are appended and
                // stop the footer's loading state.
                if (page == 1) {
                    productList.clear();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // An empty or null response leaves both the list and hasNextPage unchanged, and a
                // next_page value of "1" means there are more pages to load.
                if (livePro != null && livePro.getProducts() != null && livePro.getProducts().size() > 0) {
                    productList.addAll(livePro.getProducts());
                    listProRvAdap.setList2(productList);
                    hasNextPage = livePro.getNext_page().equals("1");
                }
                // Load-more is enabled or disabled after every successful response, based on the
                // current value of hasNextPage.
                smartRefresh.setEnableLoadMore(hasNextPage);
            }
        });
    }

    /**
     * Called with an error from the shopping flow: it closes the progress dialog and shows the
     * message as a toast.
     */
    @Override
    public void onFailure(String msg) {
        hideProgressDialog();
        DialogUtil.getInstance().makeToast(msg);
    }

    /**
     * Passes the cart data and the product value object on to alertBuyButton. When adding to the
     * cart succeeds, it shows an "added to cart" toast and sends the "ShoppingCartFragment" event
     * through EventBusUtil.
     */
    @Override
    public void showCartView(String getCartBuy, BuyProductVo vo) {
        hideProgressDialog();
        conponmentUtils.alertBuyButton(false, true, getCartBuy, "", vo, new IServiece.IShowCartBtn() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(msg);
            }

            @Override
            public void showCartBtn() {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast("成功加入购物车");
                EventBusUtil.sendEvent("ShoppingCartFragment");
            }
        });
    }

    /**
     * Shows or hides the progress dialog according to the isStart flag.
     */
    @Override
    public void start(boolean isStart) {
        if (isStart) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }

    /**
     * Handles the four buttons registered in initGui, dispatching on the view id; share only
     * passes live_id on to display.shareLive.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_book_back:
                finish();
                break;
            case R.id.btn_book:
                bookLive();
                break;
            case R.id.btn_book_anchor_subscribe:
                subscribe();
                break;
            case R.id.btn_book_share:
                display.shareLive(live_id);
                break;
        }
    }

    /**
     * On success the button turns grey, reads "booked" and is disabled. On failure it is
     * re-enabled so the user can try booking again.
     */
    private void bookLive() {
        showProgressDialog();
        controller.bookLive(live_id, new IServiece.IString() {
            @Override
            public void success(String msg) {
                hideProgressDialog();
                SizeUtil.getRoundDrawable(Color.parseColor("#c3c3c3"), 60, btnBook, new int[]{0, 0, 0, 0});
                btnBook.setText("已预约");
                btnBook.setEnabled(false);
            }

            @Override
            public void faied(String msg) {
                DialogUtil.getInstance().makeToast(msg);
                hideProgressDialog();
                btnBook.setEnabled(true);
            }
        });
    }

    /**
     * Sends the state it wants the server to set, which is 1 when the anchor is currently not
     * followed and 0 otherwise. On success the new label and background are chosen from the old
     * value, and only then is is_subscirbe flipped; for example, 0 requests 1, the button shows "√
     * followed" in grey, and the field becomes 1.
     */
    private void subscribe() {
        showProgressDialog();
        controller.subAnchor(live_id, anchor_id, is_subscirbe == 0 ? 1 : 0, new IServiece.IString() {
            @Override
            public void success(String msg) {
                DialogUtil.getInstance().makeToast(msg);
                hideProgressDialog();
                btnBookAnchorSubscribe.setText(is_subscirbe == 0 ? "√ 已关注" : "+ 关注");
                btnBookAnchorSubscribe.setBackground(is_subscirbe == 0 ? SizeUtil.getRoundDrawable(Color.parseColor("#c3c3c3"), 5, btnBookAnchorSubscribe, new int[]{10, 5, 10, 5})
                        : SizeUtil.getRoundDrawable(SizeUtil.getMaincolor(), 5, btnBookAnchorSubscribe, new int[]{15, 5, 15, 5}));
                is_subscirbe = is_subscirbe == 0 ? 1 : 0;
            }

            @Override
            public void faied(String msg) {
                DialogUtil.getInstance().makeToast(msg);
                hideProgressDialog();
            }
        });
    }

    /**
     * The countdown Runnable is cancelled before super.onDestroy(), so it stops writing to the
     * countdown views before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        TimeCountdown.cancel(countdown);
        super.onDestroy();
    }
}
