package com.galnorex.store.ui.newlive.base;

import android.support.v4.app.FragmentActivity;

/**
 * Root of the live module's screens; ui.newpushlive.activity.BABaseActivity builds the screen
 * structure on it.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
}
