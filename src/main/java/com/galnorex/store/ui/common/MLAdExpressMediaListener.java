/*
 * Logs the video lifecycle events of a native express ad view through GDTLogger and keeps no state
 * of its own. For init, loading, ready, start, pause and complete, each callback reads the view's
 * bound AdData, takes its VideoPlayer property and appends the text CommonUtil.getVideoInfo builds
 * from it to the event name. The error, page open, page close and cached events log only their
 * name. Every callback stands alone, so the SDK may call them in any order.
 */
package com.galnorex.store.ui.common;

import com.galnorex.store.utils.CommonUtil;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;

public class MLAdExpressMediaListener implements NativeExpressMediaListener {
    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
        // The next five callbacks repeat these same three steps, and only the event label in the
        // log text differs.
        AdData adData = nativeExpressADView.getBoundData();
        AdData.VideoPlayer player = adData.getProperty(AdData.VideoPlayer.class);
        GDTLogger.i("onVideoInit: " + CommonUtil.getVideoInfo(player));
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        AdData.VideoPlayer player = adData.getProperty(AdData.VideoPlayer.class);
        GDTLogger.i("onVideoLoading: " + CommonUtil.getVideoInfo(player));
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
        AdData adData = nativeExpressADView.getBoundData();
        AdData.VideoPlayer player = adData.getProperty(AdData.VideoPlayer.class);
        GDTLogger.i("onVideoReady: " + CommonUtil.getVideoInfo(player));
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        AdData.VideoPlayer player = adData.getProperty(AdData.VideoPlayer.class);
        GDTLogger.i("onVideoStart: " + CommonUtil.getVideoInfo(player));
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        AdData.VideoPlayer player = adData.getProperty(AdData.VideoPlayer.class);
        GDTLogger.i("onVideoPause: " + CommonUtil.getVideoInfo(player));
    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        AdData.VideoPlayer player = adData.getProperty(AdData.VideoPlayer.class);
        GDTLogger.i("onVideoComplete: " + CommonUtil.getVideoInfo(player));
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        GDTLogger.i("onVideoError");
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        GDTLogger.i("onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        GDTLogger.i("onVideoPageClose");
    }

    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {
        GDTLogger.i("onVideoCached");
    }
}
