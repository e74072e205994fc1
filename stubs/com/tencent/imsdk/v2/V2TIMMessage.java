/*
 * Stand-in for Tencent IM's V2TIMMessage (com.tencent.imsdk.v2): a sent message, with the
 * sender's nick and, for a text message, its text element (null for a custom message).
 */
package com.tencent.imsdk.v2;

public class V2TIMMessage {

    public static final int V2TIM_PRIORITY_HIGH = 1;

    private final String nickName;
    private final V2TIMTextElem textElem;

    V2TIMMessage(String nickName, V2TIMTextElem textElem) {
        this.nickName = nickName;
        this.textElem = textElem;
    }

    public String getNickName() {
        return nickName;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }
}
