package com.galnorex.store.ui.newlive.base;

import android.os.Bundle;

import com.galnorex.store.ui.newlive.controller.Display;

/**
 * The live module's screen base (ui.newpushlive.activity.BABaseActivity) with the viewer side's
 * page controller, ready before initGui runs.
 */
public abstract class BABaseActivity extends com.galnorex.store.ui.newpushlive.activity.BABaseActivity {

    protected Display display;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        display = new Display(this);
        super.onCreate(savedInstanceState);
    }
}
