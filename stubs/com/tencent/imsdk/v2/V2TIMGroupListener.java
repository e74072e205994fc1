/*
 * Stand-in for Tencent IM's V2TIMGroupListener (com.tencent.imsdk.v2): hears of changes to the
 * groups; here a group the user created and a dismissed group. Subclasses override what they
 * handle.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMGroupListener {

    public void onGroupCreated(String groupID) {
    }

    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
    }
}
