/*
 * Centralises screen navigation for one Activity. Each method builds an Intent for a target
 * screen, attaches its arguments as extras and starts it from the wrapped activity. Almost every
 * method first checks the global ConstantValues.isLogin flag and sends the user to goLogin when it
 * is false; goLogin itself and jump skip that check. The extra keys written here are the contract
 * with the target activities, so a renamed key must be changed on both sides.
 */
package com.galnorex.store.ui.newlive.controller;

import android.app.Activity;
import android.content.Intent;

import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.ui.home.MainActivity;
import com.galnorex.store.ui.login.LoginActivity;
import com.galnorex.store.ui.newlive.activity.ChangeAddressActivity;
import com.galnorex.store.ui.newlive.activity.GoodsActivity;
import com.galnorex.store.ui.newlive.activity.LiveBookActivity;
import com.galnorex.store.ui.newlive.activity.LiveFinishActivity;
import com.galnorex.store.ui.newlive.activity.LiveManagerActivity;
import com.galnorex.store.ui.newlive.activity.LiveVideoActivity;
import com.galnorex.store.ui.newlive.activity.LiveWatchActivity;
import com.galnorex.store.ui.newlive.activity.OrderForGoodsActivity;
import com.galnorex.store.ui.newlive.activity.ProductDetailsActivity;
import com.galnorex.store.ui.newlive.activity.SharePosterActivity;
import com.galnorex.store.ui.newlive.activity.ShoppingCartActivity;
import com.galnorex.store.ui.newlive.activity.WebViewActivity;
import com.galnorex.store.ui.newlive.activity.WholesaleListActivity;
import com.galnorex.store.ui.newlive.entity.UserAddressVo;
import com.galnorex.store.utils.DialogUtil;

/*
界面显示控制器 说明：
* 1 该类仅仅依赖于Activity/FragmentActivity
* 2 所有页面转跳的显示事务都写在这里面
* 3 需保证该类尽量与原生相关的内容本包名下其它类无关,仅仅只是转跳间传值交换就行
*/
public class Display {
    //停留变量
    public static String wholesale_store_id_TAG="wholesale_store_id_TAG";

    /**
     * The activity that every Intent is built from and started by; goHomePage, and the two share
     * methods when logged out, also finish it.
     */
    private Activity activity;

    public Display(Activity activity) {
        this.activity = activity;
    }

    /**
     * The isAttention value travels under the key "subscirbe", so the player must read it with
     * that exact spelling.
     */
    public void goLiveVideo(String id, String videoUrl, String anchor_id, int isAttention) {
        if (ConstantValues.isLogin) {
            Intent intent = new Intent(activity, LiveVideoActivity.class);
            intent.putExtra("live_id", id);
            intent.putExtra("video_url", videoUrl);
            intent.putExtra("anchor_id", anchor_id);
            intent.putExtra("subscirbe", isAttention);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }
    public void goLiveList() {
        if (ConstantValues.isLogin) {
            Intent intent = new Intent(activity, LiveManagerActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }
    public void goLiveFinish(String id) {
        if (ConstantValues.isLogin) {
            Intent intent = new Intent(activity, LiveFinishActivity.class);
            intent.putExtra("live_id", id);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }
    public void goLiveBook(String liveId) {
        if (ConstantValues.isLogin) {
            Intent intent = new Intent(activity, LiveBookActivity.class);
            intent.putExtra("live_id", liveId);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }
    public void goLiveWatch(String liveId, String coverImg) {
        if (ConstantValues.isLogin) {
            Intent intent = new Intent(activity, LiveWatchActivity.class);
            intent.putExtra("live_id", liveId);
            intent.putExtra("cover_img", coverImg);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }
    public void goMap(UserAddressVo user_addr){

    }
    /**
     * Starts the address editor for a result with request code 1, so the calling activity's
     * onActivityResult must match code 1 to handle the reply.
     */
    public void editAddress(UserAddressVo user_address,boolean dingwei) {
        if (ConstantValues.isLogin) {
            Intent intent = new Intent(activity, ChangeAddressActivity.class);
            intent.putExtra("UserAddressVo", user_address);
            intent.putExtra("dingwei_only",dingwei);
            activity.startActivityForResult(intent, 1);
        } else {
            goLogin();
        }
    }
    /**
     * Opens the same editor with the same request code 1 as editAddress; it differs only by
     * leaving out the UserAddressVo extra.
     */
    public void addAddress(boolean dingwei) {
        if (ConstantValues.isLogin) {
            Intent intent = new Intent(activity, ChangeAddressActivity.class);
            intent.putExtra("dingwei_only",dingwei);
            activity.startActivityForResult(intent, 1);
        } else {
            goLogin();
        }
    }
    public void goWholesale(String wholsale_id){
        if (ConstantValues.isLogin) {
            Intent intent = new Intent(activity, WholesaleListActivity.class);
            // The key is the public static field wholesale_store_id_TAG, so the list screen can
            // read the id under the same name.
            intent.putExtra(wholesale_store_id_TAG, wholsale_id);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }
    /**
     * STATUS is sent as the string "0", not an int, so the order screen has to read it as a string
     * extra.
     */
    public void goOrderPay(String order_no) {
        if (ConstantValues.isLogin) {
            Intent intent = new Intent(activity, OrderForGoodsActivity.class);
            intent.putExtra("ORDER_NO", order_no);
            intent.putExtra("STATUS", "0");
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }
    /**
     * The current activity is finished after MainActivity starts, so pressing back does not return
     * to it.
     */
    public void goHomePage() {
        if (ConstantValues.isLogin) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            goLogin();
        }

    }
    /**
     * NEW_TASK together with CLEAR_TASK removes every activity in the task and makes LoginActivity
     * the new root, so back from the login screen cannot reach earlier screens.
     */
    public void goLogin() {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
    /** The native page of a product; productName (may be null) is its title until the page loads. */
    public void goProductDetails(String productId, String productName) {
        if (ConstantValues.isLogin) {
            Intent intent = new Intent(activity, ProductDetailsActivity.class);
            intent.putExtra("PRODUCT_ID", productId);
            intent.putExtra("PRODUCT_NAME", productName);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }
    /**
     * Unlike goProductDetails, which passes a product id, this opens GoodsActivity with a url.
     */
    public void goProDetail(String url){
        if (ConstantValues.isLogin) {
            Intent intent = new Intent(activity, GoodsActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }
    /**
     * When logged out, this also finishes the current activity after starting the login screen,
     * which most navigation methods here do not do.
     */
    public void goSharePoster(String header_img, String name, String price, String path, String id,String shareType) {
       boolean isLogin = ConstantValues.isLogin;
        if (isLogin) {
            Intent intent = new Intent(activity, SharePosterActivity.class);
            intent.putExtra(SharePosterActivity.propic_TAG, header_img);
            intent.putExtra(SharePosterActivity.proname_TAG, name);
            intent.putExtra(SharePosterActivity.proprice_TAG, price);
            intent.putExtra(SharePosterActivity.path_TAG, path);
            intent.putExtra(SharePosterActivity.id_TAG, id);
            intent.putExtra("shareType",shareType);
            activity.startActivity(intent);
        } else {
            goLogin();
            activity.finish();
        }
    }
    /**
     * Reuses the poster screen for a live room with a fixed page path and an empty shareType; no
     * image, name or price extras are sent.
     */
    public void shareLive(String id) {
        boolean isLogin = ConstantValues.isLogin;
        if (isLogin) {
            Intent intent = new Intent(activity, SharePosterActivity.class);
            intent.putExtra(SharePosterActivity.path_TAG, "pages/LIVEVIDEO/pages/liveVideo/liveVideoDetail");
            intent.putExtra(SharePosterActivity.id_TAG, id);
            intent.putExtra("shareType", "");
            activity.startActivity(intent);
        } else {
            goLogin();
            activity.finish();
        }
    }

    public void goShoppingCart() {
        if (ConstantValues.isLogin) {
            Intent intent = new Intent(activity, ShoppingCartActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }
    public void goOrderDetail(String order_no){
        if (ConstantValues.isLogin){
            DialogUtil.getInstance().makeToast("跳转订单详情");
        }else {
            goLogin();
        }
    }
    public void goOrder(int position){
        if (ConstantValues.isLogin){
            DialogUtil.getInstance().makeToast("跳转我的订单");
        }else {
            goLogin();
        }
    }


    /**
     *标准跳转 含有参数NEED_REMOVE_TITLE NEED_REMOVE_TAIL URL TITLE
     * @param title
     * @param url
     * @param NEED_REMOVE_TITLE
     * @param NEED_REMOVE_TAIL
     */
    public void jump(String title, String url, Boolean NEED_REMOVE_TITLE, Boolean NEED_REMOVE_TAIL) {
        // There is no login check here. Because the two flags are boxed Booleans, putExtra binds
        // to its Serializable overload, so a null flag is stored as null instead of failing on
        // unboxing.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("NEED_REMOVE_TITLE", NEED_REMOVE_TITLE);
        intent.putExtra("NEED_REMOVE_TAIL", NEED_REMOVE_TAIL);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        activity.startActivity(intent);
    }

}
