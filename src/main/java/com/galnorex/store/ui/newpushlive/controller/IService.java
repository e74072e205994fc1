/*
 * Collects the callback contracts for the live-streaming screens. Most nested interfaces pair an
 * onSuccess, which carries one result object or message, with an onFailure, which carries error
 * text, so callers handle both outcomes of each request. ILiveTip2 adds an onStart hook.
 * IAnchorProManager only shows and hides a progress indicator, and ItemClick reports a tapped view
 * with its position.
 */
package com.galnorex.store.ui.newpushlive.controller;

import android.view.View;

import com.galnorex.store.ui.newpushlive.entiy.live.AnchorBean;
import com.galnorex.store.ui.newpushlive.entiy.live.AssistantBean;
import com.galnorex.store.ui.newpushlive.entiy.live.BeautyManager;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveAnchorInfo;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveConfigBean;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveCouponListBean;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveData;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveDetailBean;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveList;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveLotteryDetailListBean;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveLotteryListBean;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveProCatBean;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveProList;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveProfitMsg;
import com.galnorex.store.ui.newpushlive.entiy.live.LiveTag;
import com.galnorex.store.ui.newpushlive.entiy.live.Recordvideo;

public interface IService {
    interface IStartLive {
        /**
         * Success hands over both the live detail and a BeautyManager of beauty-filter settings.
         */
        void onSuccess(LiveDetailBean liveDetailBean , BeautyManager manager);

        void onFailure(String errMsg);
    }

    interface ILiveData {
        void onSuccess(LiveData liveData);

        void onFailure(String errMsg);
    }

    /**
     * The result is one page of live sessions, and LiveList carries the next-page flag.
     */
    interface ILiveList {
        void onSuccess(LiveList liveList);

        void onFailure(String errMsg);
    }
    interface ILiveConfig {
        void onSuccess(LiveConfigBean liveConfigBean);

        void onFailure(String errMsg);
    }
    interface ILiveProList {
        void onSuccess(LiveProList liveProList);

        void onFailure(String errMsg);
    }
    interface ILiveAnchorInfo {
        void onSuccess(LiveAnchorInfo liveAnchorInfo);

        void onFailure(String errMsg);
    }

    interface ILiveCoupon {
        void onSuccess(LiveCouponListBean liveCouponList);

        void onFailure(String errMsg);
    }

    interface ILiveLottery {
        void onSuccess(LiveLotteryListBean listBean);

        void onFailure(String errMsg);
    }

    interface ILiveLotteryDetail {
        void onSuccess(LiveLotteryDetailListBean detailListBean);

        void onFailure(String errMsg);
    }

    interface ILiveCategory {
        void onSuccess(LiveProCatBean liveProCatBean);

        void onFailure(String errMsg);
    }
    interface ILiveStartRecord {
        void onSuccess(Recordvideo recordvideo);

        void onFailure(String errMsg);
    }
    interface ILiveDetail {
        void onSuccess(LiveDetailBean liveDetailBean);

        void onFailure(String errMsg);
    }
    interface ILiveProfitMsg {
        void onSuccess(LiveProfitMsg liveProfitMsg);

        void onFailure(String errMsg);
    }
    /**
     * Success carries only message text, with no data object.
     */
    interface ILiveTip {
        void onSuccess(String msg);

        void onFailure(String errMsg);
    }
    interface ILiveTip2 {
        void onSuccess(String msg);
        /**
         * This is an extra start hook; the interface itself fixes no order relative to onSuccess
         * or onFailure.
         */
        void onStart();

        void onFailure(String errMsg);
    }
    /**
     * LiveTag also defines the TagidsBean rows that LiveTagRvAdap shows.
     */
    interface ILiveTag {
        void onSuccess(LiveTag liveTag);
        void onFailure(String errMsg);
    }
    interface ILiveAnchor {
        void onSuccess(AnchorBean anchorBean);
        void onFailure(String errMsg);
    }
    interface ILiveAssistant {
        void onSuccess(AssistantBean assistantBean);
        void onFailure(String errMsg);
    }

    interface IAnchorProManager {
        /**
         * Pair these so that each showProgress is matched by a hideProgress on every exit path.
         */
        void showProgress();
        void hideProgress();
    }
    interface ItemClick{
        /**
         * LiveTagRvAdap calls this after flipping a row's selection and before redrawing, passing
         * the tapped row view and its adapter position.
         */
        void itemClick(View view, int position);
    }
}
