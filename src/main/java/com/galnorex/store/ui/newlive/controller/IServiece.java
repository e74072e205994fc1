/*
 * Declares the callback interfaces through which controllers hand asynchronous request results
 * back to screens. Most pair an onSuccess carrying a parsed entity with an onFailure taking a
 * message. That message may be a server err_msg, a raw response, or an HTTP error code turned into
 * text. Which callback fires, and with what text, is decided by the controller that holds the
 * reference.
 */
package com.galnorex.store.ui.newlive.controller;

import com.google.gson.JsonObject;
import com.galnorex.store.ui.newlive.entity.BuyProductVo;
import com.galnorex.store.ui.newlive.entity.DeliverFee;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveCoupon;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveCouponListBean;
import com.galnorex.store.ui.newlive.entity.LiveDetail;
import com.galnorex.store.ui.newlive.entity.LiveList;
import com.galnorex.store.ui.newlive.entity.LivePro;
import com.galnorex.store.ui.newlive.entity.ProductListBean;
import com.galnorex.store.ui.newlive.entity.SharePosterMsg;
import com.galnorex.store.ui.newlive.entity.ShoppingCartVo;
import com.galnorex.store.ui.newlive.entity.WholesaleListBean;

import java.util.List;

public interface IServiece {
    public interface IMainMsg {

        /**
         * Receives the reply as a Gson JsonObject, which leaves all field parsing to the
         * implementer.
         */
        void onSuccess(JsonObject itemDataBeen);

        void onFailure(String msg);
    }
    public interface ISetLiveLike{
        void onSuccess();
        void onFailure(String error);
    }
    public interface ILiveList{
        void onSuccess(LiveList list);
        void onFailure(String error);
    }
    public interface ILiveDetail{
        /**
         * Delivers the live details together with two separate product lists in one call.
         */
        void onSuccess(LiveDetail data, List<ProductListBean> proList, List<ProductListBean> recProList);
        void onFailure(String error);
    }
    public interface ILiveCoupon{
        void onSuccess(LiveCouponListBean data);
        void onFailure(String error);
    }
    public interface ISubscribeCoupon{
        void onSuccess(LiveCoupon data);
        void onFailure(String error);
    }
    public interface IOrderOperation {
        /**
         * 该接口被调用在 确认收货之后
         * @param order_no
         */
        void onOrderConfirm(String order_no);
        /**
         * 该接口被调用在 取消订单或 申请退款之后
         * @param order_no
         */
        void onCancel(String order_no);
    }
    public interface IReceiveCoupon{
        /**
         *  主动开始领取优惠券的时候被调用
         */
        void start();
        /**
         * 该接口被调用在 当优惠券领取成功之后
         */
        void onSuccess();

        /**
         * 该接口被调用在 优惠券领取失败之后
         */
        void error(String error);
    }
    public interface IReturnDetail{
        /**
         * 该接口被调用在 当退款详情按钮被按下时
         * @param order_no
         */
        public void getReturnDetail(String order_no);
    }
    public interface IShowShoppingView{
        void showCartView(String shopping_no,BuyProductVo intersect);
        void start(boolean isNeedValid);
        void onFailure(String error);
    }

    public interface IShowCartBtn{
        void showCartBtn();
        void onFailure(String error);
    }

    public interface IDeliverFee{
        void onSuccess(DeliverFee fee);
        void onFailure(String error);
    }

    public interface IShoppingCart{
        void onSuccess(ShoppingCartVo t);
        void onFailure(String error);
    }
    public interface ILivePro{
        void onSuccess(LivePro livePro);
        void onFailure(String error);
    }
    public interface IWholeList{
        void onSuccess(WholesaleListBean wholesaleListBeans);
        void onFailure(String error);
    }
    public interface ISharePosterMsg {
        void onSuccess(SharePosterMsg poster);
        void onFailure(String error);
    }
    /**
     * IString and IJson report failures through the method spelled faied;
     * NewGuideController.getAppUrl passes the server's err_msg to success when err_code is "0".
     */
    public interface IString {
        void success(String s);
        void faied(String msg);
    }
    public interface IJson {
        void success(JsonObject json);
        void faied(String msg);
    }
}
