/*
 * Stand-in for Tencent IM's legacy TIMTextElem (com.tencent.imsdk): a text element.
 */
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {

    private String text;

    public String getText() {
        return text;
    }
}
