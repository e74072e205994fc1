/*
 * Classifies the device's current connection and reacts to connectivity broadcasts. onReceive
 * calls getNetWorkStatus, which reads the active network from ConnectivityManager. For mobile data
 * only, getNetWorkClass then maps the TelephonyManager radio type to a generation. The result is
 * always one of the Net codes, and only the no-connection and 2G codes lead to a toast.
 */
package com.galnorex.store.ui.newlive.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.galnorex.store.utils.DialogUtil;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkChangedReceiver";


    @Override
    public void onReceive(Context context, Intent intent) {
        // The state is queried fresh from the system services; the intent passed in is never read.
        int netWorkStatus = getNetWorkStatus(context);
        Log.e(TAG, "onReceive: 当前网络 "+netWorkStatus);
        // Only NETWORK_NONE and NETWORK_2G show a toast; Wi-Fi, 3G, 4G, unknown and any other
        // value return without doing anything.
        switch (netWorkStatus) {
            case Net.NETWORK_NONE:
                DialogUtil.getInstance().makeToast("当前网络无连接，请检查网络环境");
                break;
            case Net.NETWORK_UNKNOWN:
                break;
            case Net.NETWORK_WIFI:
                break;
            case Net.NETWORK_2G:
                DialogUtil.getInstance().makeToast("当前网络糟糕，请检查网络环境");
                break;
            case Net.NETWORK_3G:
                break;
            case Net.NETWORK_4G:
                break;
            default:
                break;
        }
    }

    public static int getNetWorkStatus(Context mContext) {
        // Starting at NETWORK_NONE means both a null active network and one that exists but is not
        // connected return -1.
        int netWorkState = Net.NETWORK_NONE;
        // 得到连接管理器对象
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netWorkState = Net.NETWORK_WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                netWorkState = getNetWorkClass(mContext);
            } else {
                // Any connected type other than Wi-Fi or mobile, such as ethernet, is reported as
                // NETWORK_UNKNOWN.
                netWorkState = Net.NETWORK_UNKNOWN;
            }
        }
        return netWorkState;

    }

    private static int getNetWorkClass(Context mContext) {

        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Example: EDGE falls in the first group and returns 2, which onReceive turns into a
        // toast; LTE returns 4; a radio type not listed here goes to default and returns
        // NETWORK_UNKNOWN.
        switch (telephonyManager.getNetworkType()) {

            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return Net.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return Net.NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return Net.NETWORK_4G;
            default:
                return Net.NETWORK_UNKNOWN;
        }
    }

    public static class Net {
        /**
         * The 2G, 3G and 4G codes equal their generation number, while -1, 0 and 1 mark no
         * network, Wi-Fi and an unrecognised type.
         */
        public static final int NETWORK_NONE = -1; //没有网络
        public static final int NETWORK_WIFI = 0;  //wifi
        public static final int NETWORK_UNKNOWN = 1; //未知网络
        public static final int NETWORK_4G = 4;
        public static final int NETWORK_3G = 3;
        public static final int NETWORK_2G = 2;
    }
}
