/*
 * Stand-in for Tencent IM's legacy TIMValueCallBack (com.tencent.imsdk): the result of a call
 * that returns a value.
 */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
