/*
 * Stand-in for Tencent LiteAV's ITXLivePlayListener (com.tencent.rtmp): what a TXLivePlayer
 * reports to. Event codes and bundle keys are in TXLiveConstants.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
