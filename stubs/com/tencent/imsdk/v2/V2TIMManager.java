/*
 * Stand-in for Tencent IM's V2TIMManager (com.tencent.imsdk.v2), the IM client, with the IM
 * server played inside the process: login (any non-empty user id and sig) remembers the user;
 * profiles (nick, face) are kept per user; groups are created (the creator's group listeners
 * are told), joined, quit and dismissed; a message sent to a group reaches every simple-message
 * listener in the process except those the sender itself registered (as in the real IM, nobody
 * receives his own message), with the sender's id, nick and face. Group membership is not
 * required to send or receive, because the app's live server creates and fills its rooms outside
 * this process; that server's own messages come in through sendGroupCustomMessageFrom, and the
 * groups of anchors on air elsewhere through createGroupFrom, and the back end's accounts with
 * their users' nick and face through setProfileFrom, as through the IM server's REST API. Login
 * keeps the profile of an account that exists. A dismissed group is announced to every group
 * listener. Every callback and message is delivered on the main looper.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class V2TIMManager {

    private static final int ERR_INVALID_PARAMETERS = 6017;
    private static final int ERR_NOT_LOGGED_IN = 6014;
    private static final int ERR_GROUP_NOT_FOUND = 10010;
    private static final int ERR_NOT_GROUP_MEMBER = 10007;
    private static final int ERR_NOT_GROUP_OWNER = 10004;
    private static final int ERR_GROUP_ID_IN_USE = 10021;
    /** The group id is taken, by a group the caller owns. */
    private static final int ERR_GROUP_ID_OWNED = 10025;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private static class Group {
        final String owner;
        final Set<String> members = new HashSet<>();

        Group(String owner) {
            this.owner = owner;
            members.add(owner);
        }
    }

    private static class Registration {
        final V2TIMSimpleMsgListener listener;
        final V2TIMGroupListener groupListener;
        final String userID;

        Registration(V2TIMSimpleMsgListener listener, V2TIMGroupListener groupListener, String userID) {
            this.listener = listener;
            this.groupListener = groupListener;
            this.userID = userID;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private String loginUser;
    private long nextId = 1;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        loginUser = userID;
        if (!profiles.containsKey(userID)) {
            profiles.put(userID, new V2TIMUserFullInfo(userID, "", ""));
        }
        succeed(callback);
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        succeed(callback);
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMUserFullInfo self = profiles.get(loginUser);
        if (info.getNickName() != null) {
            self.setNickname(info.getNickName());
        }
        if (info.getFaceUrl() != null) {
            self.setFaceUrl(info.getFaceUrl());
        }
        succeed(callback);
    }

    public synchronized void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        for (String userID : userIDList) {
            V2TIMUserFullInfo info = profiles.get(userID);
            if (info != null) {
                result.add(new V2TIMUserFullInfo(userID, info.getNickName(), info.getFaceUrl()));
            }
        }
        deliver(callback, result);
    }

    public synchronized void createGroup(String groupType, String groupID, String groupName,
                                         V2TIMValueCallback<String> callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String id = TextUtils.isEmpty(groupID) ? "group_" + nextId++ : groupID;
        Group existing = groups.get(id);
        if (existing != null) {
            if (existing.owner.equals(loginUser)) {
                fail(callback, ERR_GROUP_ID_OWNED, "group id in use, owned by you");
            } else {
                fail(callback, ERR_GROUP_ID_IN_USE, "group id in use");
            }
            return;
        }
        groups.put(id, new Group(loginUser));
        deliver(callback, id);
        tellGroupListeners(loginUser, listener -> listener.onGroupCreated(id));
    }

    /**
     * The IM server's own group creation, as its REST API creates a group for a back end: the
     * group groupID, owned by ownerID, who need not be logged in here; an existing group stays.
     */
    public synchronized void createGroupFrom(String ownerID, String groupID) {
        if (!groups.containsKey(groupID)) {
            groups.put(groupID, new Group(ownerID));
        }
    }

    /**
     * The IM server's account import, as its REST API imports a back end's account: userID gets
     * this nick and face; the user need not be logged in here.
     */
    public synchronized void setProfileFrom(String userID, String nickName, String faceUrl) {
        profiles.put(userID, new V2TIMUserFullInfo(userID, nickName, faceUrl));
    }

    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        Group group = group(groupID, callback);
        if (group == null) {
            return;
        }
        group.members.add(loginUser);
        succeed(callback);
    }

    public synchronized void quitGroup(String groupID, V2TIMCallback callback) {
        Group group = group(groupID, callback);
        if (group == null) {
            return;
        }
        if (!group.members.remove(loginUser)) {
            fail(callback, ERR_NOT_GROUP_MEMBER, "not a member of the group");
            return;
        }
        succeed(callback);
    }

    public synchronized void dismissGroup(String groupID, V2TIMCallback callback) {
        Group group = group(groupID, callback);
        if (group == null) {
            return;
        }
        if (!group.owner.equals(loginUser)) {
            fail(callback, ERR_NOT_GROUP_OWNER, "only the owner may dismiss the group");
            return;
        }
        groups.remove(groupID);
        succeed(callback);
        final V2TIMGroupMemberInfo opUser = member(loginUser);
        tellGroupListeners(null, listener -> listener.onGroupDismissed(groupID, opUser));
    }

    /** Tells the group listeners of userID (of every user when it is null), on the main looper. */
    private void tellGroupListeners(String userID, final Consumer<V2TIMGroupListener> event) {
        for (Registration registration : registrations) {
            final V2TIMGroupListener listener = registration.groupListener;
            if (listener != null && (userID == null || userID.equals(registration.userID))) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        event.accept(listener);
                    }
                });
            }
        }
    }

    public synchronized void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null) {
            registrations.add(new Registration(listener, null, loginUser));
        }
    }

    public synchronized void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (registrations.get(i).listener == listener) {
                registrations.remove(i);
            }
        }
    }

    public synchronized void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null) {
            registrations.add(new Registration(null, listener, loginUser));
        }
    }

    public synchronized void removeGroupListener(V2TIMGroupListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (registrations.get(i).groupListener == listener) {
                registrations.remove(i);
            }
        }
    }

    public synchronized void sendGroupTextMessage(String text, String groupID, int priority,
                                                  V2TIMValueCallback<V2TIMMessage> callback) {
        send(text, null, groupID, callback);
    }

    public synchronized void sendGroupCustomMessage(byte[] customData, String groupID, int priority,
                                                    V2TIMValueCallback<V2TIMMessage> callback) {
        send(null, customData, groupID, callback);
    }

    private void send(final String text, final byte[] customData, final String groupID,
                        V2TIMValueCallback<V2TIMMessage> callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (TextUtils.isEmpty(groupID) || (text == null && customData == null)) {
            fail(callback, ERR_INVALID_PARAMETERS, "groupID or message is empty");
            return;
        }
        V2TIMGroupMemberInfo sender = member(loginUser);
        deliver(callback, new V2TIMMessage(sender.getNickName(), text == null ? null : new V2TIMTextElem(text)));
        fanOut(sender, text, customData, groupID);
    }

    /**
     * The IM server's own send, as its REST API sends for a back end: a custom message to the
     * group from senderID, who need not be logged in here.
     */
    public synchronized void sendGroupCustomMessageFrom(String senderID, byte[] customData, String groupID) {
        fanOut(member(senderID), null, customData, groupID);
    }

    private V2TIMGroupMemberInfo member(String userID) {
        V2TIMUserFullInfo profile = profiles.get(userID);
        return profile == null ? new V2TIMGroupMemberInfo(userID, "", "")
                : new V2TIMGroupMemberInfo(userID, profile.getNickName(), profile.getFaceUrl());
    }

    /** Hands the message to the listeners of every user but the sender. */
    private void fanOut(final V2TIMGroupMemberInfo sender, final String text, final byte[] customData,
                        final String groupID) {
        final String msgID = "msg_" + nextId++;
        for (Registration registration : registrations) {
            if (registration.listener == null || sender.getUserID().equals(registration.userID)) {
                continue;
            }
            final V2TIMSimpleMsgListener listener = registration.listener;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (text != null) {
                        listener.onRecvGroupTextMessage(msgID, groupID, sender, text);
                    } else {
                        listener.onRecvGroupCustomMessage(msgID, groupID, sender, customData.clone());
                    }
                }
            });
        }
    }

    /** The group, for a logged-in user; else null, with the callback told why. */
    private Group group(String groupID, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        Group group = groups.get(groupID);
        if (group == null) {
            fail(callback, ERR_GROUP_NOT_FOUND, "group not found");
        }
        return group;
    }

    private void succeed(final V2TIMCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private void fail(final V2TIMCallback callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }

    private <T> void deliver(final V2TIMValueCallback<T> callback, final T value) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    private void fail(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }
}
