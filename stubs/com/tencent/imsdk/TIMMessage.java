/*
 * Stand-in for Tencent IM's legacy TIMMessage (com.tencent.imsdk): a message and its sender. A
 * new message is the logged-in user's; the sender's profile comes from the in-process IM of the
 * V2TIMManager stand-in, delivered on the main looper.
 */
package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Collections;
import java.util.List;

public class TIMMessage {

    private static final int ERR_NO_SENDER = 6017;

    private final String sender = V2TIMManager.getInstance().getLoginUser();

    public String getSender() {
        return sender;
    }

    public void getSenderProfile(final TIMValueCallBack<TIMUserProfile> callback) {
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(sender),
                new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> infos) {
                        if (infos.isEmpty()) {
                            callback.onError(ERR_NO_SENDER, "sender unknown");
                        } else {
                            callback.onSuccess(new TIMUserProfile(infos.get(0).getNickName(), infos.get(0).getFaceUrl()));
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code, desc);
                    }
                });
    }
}
