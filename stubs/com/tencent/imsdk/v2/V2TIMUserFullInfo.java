/*
 * Stand-in for Tencent IM's V2TIMUserFullInfo (com.tencent.imsdk.v2): a user's profile (nick
 * and face), set with V2TIMManager.setSelfInfo and read with V2TIMManager.getUsersInfo.
 */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {

    private String userID;
    private String nickName;
    private String faceUrl;

    public V2TIMUserFullInfo() {
    }

    V2TIMUserFullInfo(String userID, String nickName, String faceUrl) {
        this.userID = userID;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
