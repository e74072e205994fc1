/*
 * Shows the goods page whose URL is passed in the INTENT_URL argument, loaded eagerly rather than
 * lazily and padded 30dp from the top. Back steps through web history and finishes the activity
 * when no history is left. When the page title becomes the cart title, it posts GoodsToCartEvent
 * and closes the activity.
 */
package com.galnorex.store.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.galnorex.store.constants.MLEvent;
import com.galnorex.store.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;

public class GoodsFragment extends StoreFragment {
    private String url;

    public static GoodsFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("INTENT_URL", url);
        GoodsFragment goodsFragment = new GoodsFragment();
        goodsFragment.setArguments(args);
        return goodsFragment;
    }

    @Override
    public void initData() {
        super.initData();
        frameLayout.setPadding(0, CommonUtil.dip2px(context, 30), 0, 0);
    }

    @Override
    protected void returnBack() {
        if (!mAgentWeb.back()) {
            getActivity().finish();
        }
    }

    @Override
    protected void justifyTitle(String title, Activity activity) {
        if (TextUtils.equals(title, "购物车")) {
            EventBus.getDefault().post(new MLEvent.GoodsToCartEvent());
            getActivity().finish();
        }
    }

    @Override
    protected String getWebUrl() {
        Bundle bundle = getArguments();
        // getArguments is dereferenced directly, so the fragment must be created through
        // newInstance; the value is also kept in the url field.
        url = bundle.getString("INTENT_URL");
        return url;
    }

    @Override
    protected int getIndex() {
        return -1;
    }

    @Override
    public boolean isLazyLoadFragment() {
        return false;
    }
}
