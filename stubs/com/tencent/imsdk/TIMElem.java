/*
 * Stand-in for Tencent IM's legacy TIMElem (com.tencent.imsdk): one element of a message.
 */
package com.tencent.imsdk;

public class TIMElem {
}
