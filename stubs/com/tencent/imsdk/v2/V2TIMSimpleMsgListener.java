/*
 * Stand-in for Tencent IM's V2TIMSimpleMsgListener (com.tencent.imsdk.v2): receives the group
 * messages others send; subclasses override what they handle.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {

    public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
    }

    public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
    }
}
