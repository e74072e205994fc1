package com.galnorex.store.im;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;

/**
 * A live room's chat over Tencent IM: logs in, joins and quits the room's group (or takes the one
 * the user creates), sends text and custom (notice) messages to it, and hands the group's messages,
 * and the end of the joined group, to the listener. Messages carry the sender's nick and face
 * from the IM profile set by setSelfProfile. Results and messages arrive on the main thread.
 */
public class IMMessageMgr {

    public interface Callback {
        void onError(int code, String errInfo);

        void onSuccess(Object... args);
    }

    public interface IMMessageListener {
        void onConnected();

        void onDisconnected();

        void onGroupTextMessage(String groupId, String sender, String userName, String headPic, String text);

        void onGroupCustomMessage(String groupId, String sender, String userName, String headPic, String message);

        void onGroupDestroyed(String groupId);

        void onForceOffline();
    }

    /** IM's message priority for ordinary chat. */
    private static final int PRIORITY_NORMAL = 2;

    private IMMessageListener listener;
    /** The room joined or created; until there is one, messages of every room reach the listener. */
    private String groupId;
    private boolean loggedIn;

    private final V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            IMMessageListener target = listener;
            if (target != null && isThisRoom(groupID)) {
                target.onGroupTextMessage(groupID, sender.getUserID(), sender.getNickName(), sender.getFaceUrl(), text);
            }
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            IMMessageListener target = listener;
            if (target != null && isThisRoom(groupID)) {
                target.onGroupCustomMessage(groupID, sender.getUserID(), sender.getNickName(), sender.getFaceUrl(),
                        new String(customData, StandardCharsets.UTF_8));
            }
        }
    };

    private final V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        @Override
        public void onGroupCreated(String groupID) {
            // the anchor's own room, which he created rather than joined
            if (groupId == null) {
                groupId = groupID;
            }
        }

        @Override
        public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
            IMMessageListener target = listener;
            if (target != null && groupID.equals(groupId)) {
                target.onGroupDestroyed(groupID);
            }
        }
    };

    public IMMessageMgr(Context context) {
    }

    public void setIMMessageListener(IMMessageListener listener) {
        this.listener = listener;
    }

    private boolean isThisRoom(String groupID) {
        return groupId == null || groupId.equals(groupID);
    }

    /**
     * Logs in as userId with its signature; sdkAppId names the IM application the signature was
     * made for.
     */
    public void initialize(String userId, String userSig, int sdkAppId, final Callback callback) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (!loggedIn) {
                    loggedIn = true;
                    V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
                    V2TIMManager.getInstance().addGroupListener(groupListener);
                }
                callback.onSuccess();
                if (listener != null) {
                    listener.onConnected();
                }
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    public void setSelfProfile(String nickName, String faceUrl, final TIMCallBack callback) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(nickName);
        info.setFaceUrl(faceUrl);
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    public void jionGroup(final String groupId, final Callback callback) {
        V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                IMMessageMgr.this.groupId = groupId;
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    public void quitGroup(final String groupId, final Callback callback) {
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (groupId.equals(IMMessageMgr.this.groupId)) {
                    IMMessageMgr.this.groupId = null;
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /** Sends text to the joined room; the user's nick and face go with it from the IM profile. */
    public void sendGroupTextMessage(String userName, String headPic, String text, Callback callback) {
        V2TIMManager.getInstance().sendGroupTextMessage(text, groupId, PRIORITY_NORMAL, sent(callback));
    }

    /** Sends a notice (e.g. "came in") to the joined room, as a custom message. */
    public void sendGroupCustomMessage(String userName, String headPic, String content, Callback callback) {
        V2TIMManager.getInstance().sendGroupCustomMessage(content.getBytes(StandardCharsets.UTF_8), groupId,
                PRIORITY_NORMAL, sent(callback));
    }

    private static V2TIMValueCallback<V2TIMMessage> sent(final Callback callback) {
        return new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                callback.onSuccess(message);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        };
    }

    /** Stops receiving and logs out. */
    public void unInitialize() {
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        V2TIMManager.getInstance().removeGroupListener(groupListener);
        loggedIn = false;
        groupId = null;
        V2TIMManager.getInstance().logout(null);
        if (listener != null) {
            listener.onDisconnected();
        }
    }
}
