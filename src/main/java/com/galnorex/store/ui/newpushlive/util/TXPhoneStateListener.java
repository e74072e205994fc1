/*
 * Ties a live pusher to the phone's call state: the telephony system calls onCallStateChanged, and
 * the listener pauses or resumes the pusher it holds only weakly, so the stream is not kept alive
 * by this listener.
 */
package com.galnorex.store.ui.newpushlive.util;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tencent.rtmp.TXLivePusher;

import java.lang.ref.WeakReference;

/**
 * 这样控制主播视频通话过程中，来电暂停推流: pauses the pusher and its BGM while a call rings or is
 * answered, and resumes both when the phone is idle again.
 */
public class TXPhoneStateListener extends PhoneStateListener {
    /**
     * Weak so the listener never keeps the pusher alive; once the pusher is collected, calls
     * change nothing.
     */
    WeakReference<TXLivePusher> mPusher;

    public TXPhoneStateListener(TXLivePusher pusher) {
        mPusher = new WeakReference<TXLivePusher>(pusher);
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        // Read once per change; null means the pusher is gone and both branches skip it.
        TXLivePusher pusher = mPusher.get();
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                if (pusher != null) {
                    pusher.resumePusher();
                    pusher.resumeBGM();
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
            // Answered and ringing are handled alike; any other state falls through the switch
            // untouched.
            case TelephonyManager.CALL_STATE_RINGING:
                if (pusher != null) {
                    pusher.pausePusher();
                    pusher.pauseBGM();
                }
                break;
        }
    }
}
