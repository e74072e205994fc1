/*
 * Stand-in for the GDT ad SDK's NativeExpressADView (com.qq.e.ads.nativ), which no registry
 * serves. Ads are a service that is not rebuilt: the view is a blank ad, a plain background with
 * the word 广告, and holds no video.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {

    private final AdData boundData = new AdData() {
        @Override
        public <T> T getProperty(Class<T> type) {
            return null;
        }
    };

    public NativeExpressADView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AdData getBoundData() {
        return boundData;
    }
}
