package com.galnorex.store.ui.newlive;

import com.galnorex.store.bean.JsonRebate;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.host.Backend;
import com.galnorex.store.ui.newlive.controller.LiveController;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;

/**
 * For the live-viewing tests: a WeChat user signed in to the live shop the way the app does it
 * (LiveController.postWxInfo, then MAIN_TAB for the IM identity), and the back end's IM pushes.
 */
public final class LiveViewer {

    private LiveViewer() {
    }

    /** Clears the process-wide live-shop statics, then signs the openid in; returns its uid. */
    public static String signIn(String openid) throws Exception {
        ConstantValues.isLogin = false;
        ConstantValues.ticket = "";
        ConstantValues.openid = "";
        ConstantValues.uid = null;
        ConstantValues.StoreId = "1451";
        ConstantValues.identifier = "";
        ConstantValues.sign = "";
        ConstantValues.loginIMCallback = false;
        JsonRebate profile = new JsonRebate();
        profile.openid = openid;
        profile.nickname = "小明";
        LiveController.postWxInfo(profile);
        Backend.await(() -> ConstantValues.isLogin);
        new LiveController().getMainTab();
        Backend.await(() -> !ConstantValues.sign.isEmpty());
        return ConstantValues.uid;
    }

    /** A message the back end (or another viewer) sends to the room's IM group. */
    public static void push(String groupId, String sender, String text, String customJson) {
        V2TIMManager im = V2TIMManager.getInstance();
        im.login(sender, "sig_" + sender, null);
        if (text != null) {
            im.sendGroupTextMessage(text, groupId, 0, null);
        } else {
            im.sendGroupCustomMessage(customJson.getBytes(StandardCharsets.UTF_8), groupId, 0, null);
        }
        im.login(ConstantValues.identifier, ConstantValues.sign, null);
    }
}
