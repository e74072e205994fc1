/*
 * Gives subclasses a class-name log tag, a ResultManager instance and a retry counter starting at
 * zero.
 */
package com.galnorex.store.ui.newpushlive.controller;

import com.galnorex.store.ui.newlive.util.ResultManager;

public class BaseController {
    protected String TAG = this.getClass().getName();
    protected ResultManager manager = new ResultManager();
    //重试次数
    protected int retryTime = 0;

}
