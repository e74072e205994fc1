/*
 * Stand-in for Tencent IM's legacy TIMCallBack (com.tencent.imsdk): the result of a call that
 * returns no value.
 */
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
