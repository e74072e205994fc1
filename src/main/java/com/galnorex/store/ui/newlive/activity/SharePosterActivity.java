/*
 * Shows a shareable poster in one of three layouts (a live broadcast, a product passed in by the
 * caller, or a fallback filled from server poster details) and lets the user save or share it as
 * an image. initData reads the Intent extras, picks the layout, then starts two controller
 * requests: poster details and a QR code image URL for the page path. Both requests share one
 * progress dialog. Save and share both capture rl_pic0 through SaveViewFile.
 */
package com.galnorex.store.ui.newlive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galnorex.store.R;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.ui.newlive.base.BABaseActivity;
import com.galnorex.store.ui.newlive.controller.IServiece;
import com.galnorex.store.ui.newlive.controller.LiveController;
import com.galnorex.store.ui.newlive.controller.NewGuideController;
import com.galnorex.store.ui.newlive.entity.ProductListBean;
import com.galnorex.store.ui.newlive.entity.SharePosterMsg;
import com.galnorex.store.ui.newlive.util.CircularImage;
import com.galnorex.store.ui.newlive.util.PlatformUtil;
import com.galnorex.store.ui.newlive.util.RoundedCornersTransform;
import com.galnorex.store.ui.newlive.util.SaveViewFile;
import com.galnorex.store.ui.newlive.util.SizeUtil;
import com.galnorex.store.utils.DialogUtil;

import java.io.File;

public class SharePosterActivity extends BABaseActivity {

    /**
     * These fields stay null until ButterKnife binds them in initGui; rl_pic0 is the container
     * that save and share capture.
     */
    CircularImage ivHeadIcon;
    ImageView ivProductIcon;
    TextView tvProduceName;
    TextView tvSpecialPrice;
    ImageView ivQrCode;
    LinearLayout rl_pic0;
    LinearLayout rlPic;
    TextView btnSavePic;
    TextView btnSharePic;

    CircularImage ivHeadIcon1;
    TextView tvUserName1;
    ImageView ivProductIcon1;
    TextView tvProduceName1;
    TextView tvSpecialPrice1;
    CircularImage ivQrCode1;
    LinearLayout rlPic2;

    RelativeLayout rl_live_bg;
    ImageView ivProductIcon3;
    CircularImage ivHeadIcon3;
    TextView tvUserName3;
    TextView tvLiveTitle;
    TextView tv_live_time;
    TextView tv_live_intro;
    ImageView ivStoreLogo;
    TextView tvStoreName;
    CircularImage ivQrCode3;
    LinearLayout rlPic3;

    private NewGuideController controller;
    /**
     * Product extras from the Intent; the product layout is used only when all three are non-null.
     */
    private String proname, propic, proprice;
    /**
     * Intent extra keys for the page path, id and product details; the share type is read with the
     * literal key shareType instead.
     */
    public static String path_TAG = "path_TAG";
    public static String id_TAG = "id_TAG";
    public static String proname_TAG = "proname_TAG";
    public static String propic_TAG = "propic_TAG";
    public static String proprice_TAG = "proprice_TAG";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_share_poster;
    }

    @Override
    protected void initGui() {
        // Binding must come first, because until it runs every view field is null and the calls
        // below would throw.
        ButterKnife.bind(this);
        //改变按钮颜色
        btnSavePic.setBackgroundColor(SizeUtil.getMaincolor());
        btnSharePic.setBackgroundColor(SizeUtil.getMaincolor());
    }

    @Override
    protected void initAction() {
        // getShareMsg and getAppQrCode both call through this controller, so it must be set before
        // initData runs them.
        controller = new NewGuideController();
    }

    @Override
    protected void initData() {
        String path;
        // A missing path falls back to the index page path, so path is never null when contains is
        // called below.
        if (getIntent().getStringExtra(path_TAG) != null) {
            path = getIntent().getStringExtra(path_TAG);
        } else {
            path = "pages/index/index";
        }
        String id = getIntent().getStringExtra(id_TAG);
        String shareType = getIntent().getStringExtra("shareType");
        proname = getIntent().getStringExtra(proname_TAG);
        propic = getIntent().getStringExtra(propic_TAG);
        proprice = getIntent().getStringExtra(proprice_TAG);
        // The live check takes priority: a liveVideoDetail path shows the live layout even when
        // all three product extras are present.
        if (path.contains("liveVideoDetail")) {
            rlPic3.setVisibility(View.VISIBLE);
            rlPic2.setVisibility(View.GONE);
            rlPic.setVisibility(View.GONE);
            Glide.with(activity).load(LiveController.cover_img).placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .transform(new RoundedCornersTransform(this, 10, true, true, false, false))
                    .into(ivProductIcon3);
            SizeUtil.setHeight4(ConstantValues.width, rl_live_bg);
            tvUserName3.setText(LiveController.anchor_name);//直播人名
            tvLiveTitle.setText(LiveController.live_title);//直播标题
            // An empty start time leaves the text blank; any other value is prefixed with a
            // start-time label.
            tv_live_time.setText(LiveController.live_time.equals("") ? "" : "开播时间：" + LiveController.live_time);//直播时间
            tv_live_intro.setText(!LiveController.live_description.equals("") ? LiveController.live_description : "");//直播简介
            Glide.with(activity).load(ConstantValues.store_icon).placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .into(ivStoreLogo);
            tvStoreName.setText(ConstantValues.store_name);
        } else if (proname != null && propic != null && proprice != null) {
            rlPic.setVisibility(View.VISIBLE);
            rlPic2.setVisibility(View.GONE);
            rlPic3.setVisibility(View.GONE);
            Glide.with(activity).load(propic).placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .into(ivProductIcon);
            tvProduceName.setText(proname);
            // A yen sign is added only if neither the full-width nor the half-width sign is
            // already present: "12.5" becomes "¥12.5", while "￥12.5" stays as it is.
            tvSpecialPrice.setText((!proprice.contains("￥") && !proprice.contains("¥")) ? "¥" + proprice : proprice);
        } else {
            // Without a live path or a full set of product extras, the fallback layout rlPic2 is
            // shown, and its content arrives later from setPoster.
            rlPic2.setVisibility(View.VISIBLE);
            rlPic.setVisibility(View.GONE);
            rlPic3.setVisibility(View.GONE);
        }
        // Both requests run for every layout; the QR result goes into all three QR views, so
        // whichever layout is visible receives it.
        getShareMsg();
        getAppQrCode(path, id, shareType);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save_pic:
                // Saves rl_pic0 as an image; the share path calls the same method with false and
                // uses the returned path.
                SaveViewFile.saveImageToGallery(this, rl_pic0, true);
                break;
            case R.id.btn_share_pic:
                sharePic();
                break;
        }
    }

    private void sharePic() {
        String path = SaveViewFile.saveImageToGallery(this, rl_pic0, false);
        // A null path from the save step is passed on as a null File instead of stopping the
        // share.
        PlatformUtil.sharePicWechat(this, path == null ? null : new File(path));
    }

    /**
     * 获取分享海报信息
     */
    private void getShareMsg() {
        // This request closes the dialog only on failure; on success it stays open until the
        // getAppQrCode callback closes it.
        showProgressDialog();
        controller.getPosterMsg(new IServiece.ISharePosterMsg() {
            @Override
            public void onSuccess(SharePosterMsg mSharePosterMsg) {
                setPoster(mSharePosterMsg);
            }

            @Override
            public void onFailure(String mStrMsg) {
                hideProgressDialog();
            }
        });
    }

    private void setPoster(SharePosterMsg mSharePosterMsg) {
        if (mSharePosterMsg != null) {
            Glide.with(activity).load(mSharePosterMsg.getAvatar())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .into(ivHeadIcon);
            // The avatar also goes into the fallback layout's head icon, so both the product and
            // fallback posters show it.
            Glide.with(activity).load(mSharePosterMsg.getAvatar())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .into(ivHeadIcon1);
            tvUserName1.setText(mSharePosterMsg.getNickname() != null ? mSharePosterMsg.getNickname() : "");
            // Only the first new product is shown; an empty or missing list leaves those views
            // untouched, a missing name or price shows "...", and a price of 99 shows as "¥99".
            if (mSharePosterMsg.getNew_products() != null && mSharePosterMsg.getNew_products().size() > 0) {
                ProductListBean mProductListBean = mSharePosterMsg.getNew_products().get(0);
                if (mProductListBean != null) {
                    Glide.with(activity).load(mProductListBean.getImage())
                            .placeholder(R.drawable.empty_default)
                            .error(R.drawable.empty_default)
                            .into(ivProductIcon1);
                    tvProduceName1.setText(mProductListBean.getName() != null ? mProductListBean.getName() : "...");
                    tvSpecialPrice1.setText(mProductListBean.getPrice() != null ? "¥" + mProductListBean.getPrice() : "...");
                }
            }
        }
    }

    private void getAppQrCode(String path, String id, String type) {
        controller.getAppUrl(path, id, type, new IServiece.IString() {
            @Override
            public void success(String result) {
                // Only a non-null URL closes the dialog and loads the image into all three QR
                // views; on failure the dialog is closed and the message is shown as a toast.
                if (result != null) {
                    hideProgressDialog();
                    Glide.with(activity).load(result)
                            .placeholder(R.drawable.empty_default)
                            .error(R.drawable.empty_default)
                            .into(ivQrCode);
                    Glide.with(activity).load(result)
                            .placeholder(R.drawable.empty_default)
                            .error(R.drawable.empty_default)
                            .into(ivQrCode1);
                    Glide.with(activity).load(result)
                            .placeholder(R.drawable.empty_default)
                            .error(R.drawable.empty_default)
                            .into(ivQrCode3);
                }
            }

            @Override
            public void faied(String mStrMsg) {
                hideProgressDialog();
                DialogUtil.getInstance().makeToast(mStrMsg);
            }
        });
    }
}
