/*
 * Process-wide constants and mutable static settings: preference and intent key names, activity
 * request codes, tab indexes, third-party ids, and shared runtime values such as login state and
 * the current uid. The non-final statics are public global state that any class can read or
 * overwrite. Anything assigned to them at runtime lasts only as long as the process. Values meant
 * to survive a restart are kept through MLUserConfig under the key names defined here.
 */
package com.galnorex.store.constants;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class ConstantValues {
    public static String user_id = "123456";
    /**
     * These are the preference keys MLUserConfig uses: it stores uid under USER_ID, nickname under
     * USER_NICK, avatar under USER_FACE, phone under USER_PHONE, and token and expiry under
     * USER_TOKEN and USER_EXPIRE.
     */
    public static final String USER_ID = "identifier";
    public static final String USER_NICK = "nick";
    public static final String USER_PHONE = "phone";
    public static final String USER_FACE = "faceUrl";
    public static final String USER_EXPIRE = "expire";
    public static final String USER_TOKEN = "token";
    public static final String SYSTEMTYPE = "systemtype";
    public static final String DNAME = "dname";
    public static final String FROM = "from";
    public static final String MEMBERID = "memberid";
    public static final String APPVERSION = "appversion";
    public static final String MODEL = "model";
    public static final String UNIQUE_ID = "unique_id";
    public static final String SIGNTIME = "signTime";

    public static String global_group_id = "";

    public static final int IMAPPID = 0;//im app id
    public static String identifier = "";
    public static String sign = "";
    public static boolean loginIMCallback = false;
    public static String IMAppID = "YOUR_IM_APP_ID";

    public static String systemtype = "android";
    /**
     * Read once, when the class is first initialized, from the device model reported by
     * android.os.Build.
     */
    public static String model = android.os.Build.MODEL;
    public static String dname = "2222";
    public static String from = "mger";
    public static String appversion = "";
    public static boolean LOG_TURN = true;
    /**
     * CURRENT_IDE equals RELEASE (both 2) and differs from TEST (0). MLUserConfig.getIde returns 0
     * when nothing is stored.
     */
    public static final int TEST = 0;
    public static final int CURRENT_IDE = 2;
    public static final int RELEASE = 2;
    public static String uid;
    public static byte[] store_icon;
    public static Map<String, String> url_title = new HashMap<>();
    public static String user_icon;
    public static String store_name = "";
    public static String StoreId = "1451";
    public static String openid = "";
    public static boolean canTransparent = false;
    public static String navigatorBarType = "0";
    public static boolean isAnchor = true;

    public static String liveConfig_secret = "YOUR_LIVE_CONFIG_SECRET";
    public static String physical_id = "268";

    public static String ticket = "";
    /**
     * Tab indexes: store is 0, cart is 1 and user is 3.
     */
    public static final int TAB_STORE = 0;
    public static String[] sensitiveInformations = new String[]{};
    public static boolean isLogin = false;
    public static final int TAB_CART = 1;
    public static final int TAB_USER = 3;
    public static int width = 1440;
    public static final String WXPAY_APP_ID = "YOUR_WXPAY_APP_ID";

    /**
     * Request codes used to tell gallery, crop and camera results apart, so each must stay
     * distinct from the others.
     */
    public static final int REQUEST_GALLERY = 272;
    public static final int REQUEST_IMG_CROP = 273;
    public static final int REQUEST_CAMERA = 274;

    public static final String AD_PLACE_ID = "YOUR_AD_PLACE_ID";

    /***
     * 腾讯广点通
     */
    public static final String GDT_APP_ID = "YOUR_GDT_APP_ID";
    /**
     * Bugly
     */
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    public static boolean showOnce = false;
    /**
     * Intent extra key names; the sender and the receiver must use the same constant for a value
     * to be found.
     */
    public static final String INTENT_BEAN = "INTENT_BEAN";
    public static final String INTENT_TYPE = "intent_type";
    public static final String INTENT_ID = "intent_id";
    public static final String INTENT_TITLE = "INTENT_TITLE";
    public static final String INTENT_URL = "INTENT_URL";

    /**
     * Preference keys written by MLUserConfig.setAdsTime: the leave time is stored as a long and
     * the interval as an int.
     */
    public static final String ADS_LEAVETIME = "ads_leave";
    public static final String ADS_INTERVAL = "ads_interval";
    /***
     * 广告位ID
     */
    public static final String RewardVideoADPosIDUnsupportH = "YOUR_REWARD_VIDEO_AD_POS_ID";
    public static final String NativeExpressPosID = "YOUR_NATIVE_EXPRESS_POS_ID";
    /**
     * 直播间id
     */
    public static final String TC_ID = "tc_id";
    /**
     * 直播间方向
     */
    public static final String TC_LANDSCAPE = "is_landscape";
}
