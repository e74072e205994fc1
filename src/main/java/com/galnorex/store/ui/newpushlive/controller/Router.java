/*
 * Starts the live-streaming screens from a given Activity, packing the ids each screen reads as
 * Intent extras. Only the add-product screen is started for a result, with request code 0, so the
 * calling Activity's onActivityResult receives its outcome.
 */
package com.galnorex.store.ui.newpushlive.controller;

import android.app.Activity;
import android.content.Intent;

import com.galnorex.store.ui.newpushlive.activity.LiveAssistantActivity;
import com.galnorex.store.ui.newpushlive.activity.LiveAssistantAddProActivity;
import com.galnorex.store.ui.newpushlive.activity.LiveCreateActivity;
import com.galnorex.store.ui.newpushlive.activity.LiveDataActivity;
import com.galnorex.store.ui.newpushlive.activity.LivePushActivity;
import com.galnorex.store.ui.newpushlive.entiy.live.ProLive;

import java.util.ArrayList;

public class Router {
    private Activity activity;
    public Router(Activity activity) {
        this.activity = activity;
    }

    /*
 * 跳转到直播间
 * */
    public void goLivePush(String liveId, String anchor_id) {
        Intent intent = new Intent(activity, LivePushActivity.class);
        // Extra keys are plain strings shared with the target screen, so renaming one here needs
        // the same change where it is read.
        intent.putExtra("liveId", liveId);
        intent.putExtra("anchor_id", anchor_id);

        activity.startActivity(intent);
    }

    /*
    * 直播数据
    * */
    public void goLiveData(String liveId) {
        Intent intent = new Intent(activity, LiveDataActivity.class);
        intent.putExtra("liveId", liveId);
        activity.startActivity(intent);

    }

    /*
    * 添加商品
    * */
    public void goLiveAddPro(String liveId, ArrayList<ProLive> addedProList) {
        Intent intent = new Intent(activity, LiveAssistantAddProActivity.class);
        intent.putExtra("liveId", liveId);
        // An ArrayList goes in through the Serializable overload, which requires ProLive to be
        // serializable as well.
        intent.putExtra("added_pro", addedProList);
        activity.startActivityForResult(intent, 0);
    }
    /*
    * 助手中心
    * */
    public void goLiveAssistant(String liveId , boolean isLiving) {
        Intent intent = new Intent(activity, LiveAssistantActivity.class);
        intent.putExtra("liveId", liveId);
        // The key is lower-case "isliving", unlike the camel-case parameter.
        intent.putExtra("isliving",isLiving);
        activity.startActivity(intent);
    }

    /*
    * 创建直播
    * */
    public void goCreateLive() {
        Intent intent = new Intent(activity, LiveCreateActivity.class);
        activity.startActivity(intent);
    }

}
