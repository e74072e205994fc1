/*
 * Checks that when the active network goes to none, the connectivity broadcast leads to a toast
 * telling the user there is no connection.
 */
package com.galnorex.store.ui.newlive.broadcast;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkConnectChangedReceiverTest {

    @Test
    public void losingTheNetworkIsToldWherePeopleAre() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the device is seen as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast and runs the receiver before the latest
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前网络无连接，请检查网络环境", ShadowToast.getTextOfLatestToast());
    }
}
