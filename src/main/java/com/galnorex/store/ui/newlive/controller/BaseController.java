/*
 * Base state for controllers: a log tag set to the runtime subclass name, a ResultManager and a
 * retry counter that starts at zero.
 */
package com.galnorex.store.ui.newlive.controller;

import com.galnorex.store.ui.newlive.util.ResultManager;

public class BaseController {
    protected String TAG = getClass().getName();
    protected ResultManager manager = new ResultManager();
    protected int retryTime = 0;

}
