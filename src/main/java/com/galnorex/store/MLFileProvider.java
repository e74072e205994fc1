/*
 * Subclasses the support-library FileProvider and only forwards attachInfo to it, so it acts as a
 * plain FileProvider.
 */
package com.galnorex.store;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.support.v4.content.FileProvider;

public class MLFileProvider extends FileProvider {
    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
    }
}
