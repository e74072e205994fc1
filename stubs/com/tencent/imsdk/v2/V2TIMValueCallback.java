/*
 * Stand-in for Tencent IM's V2TIMValueCallback (com.tencent.imsdk.v2): the result of a call
 * that returns a value. V2TIMManager calls it on the main looper.
 */
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {

    void onSuccess(T t);

    void onError(int code, String desc);
}
