/*
 * Stand-in for Tencent IM's V2TIMCallback (com.tencent.imsdk.v2): the result of a call that
 * returns no value. V2TIMManager calls it on the main looper.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
