/*
 * Stand-in for Tencent IM's legacy TIMUserProfile (com.tencent.imsdk): a user's nick and face.
 */
package com.tencent.imsdk;

public class TIMUserProfile {

    private final String nickName;
    private final String faceUrl;

    TIMUserProfile(String nickName, String faceUrl) {
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
