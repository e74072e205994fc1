/*
 * Singleton wrapper over one private SharedPreferences file, ml_user, holding the user's id,
 * nickname, avatar, phone, token and expiry, plus ad timing, live-room settings and an ide flag.
 * initContext must run before any read or write, because every access calls getSharedPreferences
 * on the stored context. The typed put and get choose the editor or getter method from the runtime
 * type of the value or default. Writes use apply, so later reads in the same process see them at
 * once while the disk write happens in the background.
 */
package com.galnorex.store.constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galnorex.store.bean.LoginInfo;

import org.greenrobot.eventbus.EventBus;

public class MLUserConfig {

    private static final String FILE_NAME = "ml_user";
    /**
     * Created eagerly when the class loads, so getInstance always returns the same object without
     * any locking.
     */
    private static MLUserConfig userInfo = new MLUserConfig();

    private MLUserConfig() {

    }

    public static MLUserConfig getInstance() {
        return userInfo;
    }

    private Context context;

    public void initContext(Context context) {
        this.context = context;
    }

    /**
     * Saves nothing when info is null or its phone is empty. Otherwise it writes uid, nickname,
     * avatar and phone in a single apply. The token is not stored here; setUserToken does that.
     */
    public MLUserConfig setupUserConfig(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.phone)) {
            return this;
        }
        SharedPreferences share = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(ConstantValues.USER_ID, info.uid);
        editor.putString(ConstantValues.USER_NICK, info.nickname);
        editor.putString(ConstantValues.USER_FACE, info.avatar);
        editor.putString(ConstantValues.USER_PHONE, info.phone);
        editor.apply();
        return this;
    }

    /**
     * Returns id, nickname and avatar in that order; any missing value comes back as an empty
     * string.
     */
    public String[] getUserInfo() {
        return new String[] {
                getUserId(),
                getUserNick(),
                getUserFace()
        };
    }
    public MLUserConfig setUserId(String value) {
        put(ConstantValues.USER_ID, value);
        return this;
    }

    public MLUserConfig setUserPhone(String value) {
        put(ConstantValues.USER_PHONE, value);
        return this;
    }

    public MLUserConfig setUserNick(String value) {
        put(ConstantValues.USER_NICK, value);
        return this;
    }

    public MLUserConfig setUserFace(String value) {
        put(ConstantValues.USER_FACE, value);
        return this;
    }
    /**
     * Same as setUserToken(info, true), so it also posts a LoginEvent.
     */
    public MLUserConfig setUserToken(LoginInfo info) {
        setUserToken(info, true);
        return this;
    }

    /**
     * A null info is ignored. Token and expiry are written in two separate apply calls. The
     * LoginEvent is posted only after both writes, so a listener that calls getUserToken already
     * sees the new value.
     */
    public MLUserConfig setUserToken(LoginInfo info,boolean isNotify) {
        if(info == null) {
            return this;
        }
        put(ConstantValues.USER_TOKEN, info.token);
        put(ConstantValues.USER_EXPIRE, info.expires_time);
        //收到这条消息说明登录成功了.
        if(isNotify) {
            EventBus.getDefault().post(new MLEvent.LoginEvent());
        }
        return this;
    }

    public String getUserToken() {
        return get(ConstantValues.USER_TOKEN);
    }

    public String getUserExpire() {
        return get(ConstantValues.USER_EXPIRE);
    }
    public String getUserId() {
        return get(ConstantValues.USER_ID);
    }
    public String getUserPhone() {
        return get(ConstantValues.USER_PHONE);
    }

    public String getUserNick() {
        return get(ConstantValues.USER_NICK);
    }

    public String getUserFace() {
        return get(ConstantValues.USER_FACE);
    }

    public String getTCLiveID() {
        return get(ConstantValues.TC_ID);
    }

    public String getTCLandScape() {
        // Reads with a String default, so an unset orientation returns "0".
        return get(ConstantValues.TC_LANDSCAPE, "0").toString();
    }


    /**
     * The String default makes this return the stored string, or "" when the key is absent. If the
     * key holds a non-string value, getString throws ClassCastException.
     */
    public String get(String key) {
        return get(key, "").toString();
    }

    public void setTCLiveID(String value) {
        put(ConstantValues.TC_ID, value);
    }
    public void setTCLandScape(String value) {
        put(ConstantValues.TC_LANDSCAPE, value);
    }

    public void remove(String key) {
        SharedPreferences share = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Removes id, token, nickname, avatar and phone, but leaves expiry, ad timing and live-room
     * values in place.
     */
    public void removeUserInfo() {
        SharedPreferences share = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor
                .remove(ConstantValues.USER_ID)
                .remove(ConstantValues.USER_TOKEN)
                .remove(ConstantValues.USER_NICK)
                .remove(ConstantValues.USER_FACE)
                .remove(ConstantValues.USER_PHONE);
        editor.apply();
    }

    /**
     * String, Integer, Boolean, Float and Long are stored natively. Any other object is saved as
     * its toString text, so a Double 1.5 becomes "1.5". A null object reaches the last branch and
     * throws NullPointerException.
     */
    public void put(String key, Object object) {
        SharedPreferences share = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }


    /**
     * The runtime type of the default picks the getter, so get(key, 0) reads an int and get(key,
     * 0L) reads a long. Any other default type, including null, returns null without reading.
     */
    public Object get(String key, Object defaultObject) {
        SharedPreferences share = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return share.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return share.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return share.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return share.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return share.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    public void clear() {
        SharedPreferences share = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * True exactly when a non-empty token is stored.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserToken());
    }

    /**
     * leaveTime boxes to Long and interval to Integer, so put stores them with putLong and putInt,
     * matching the 0L and 0 defaults the getters use.
     */
    public void setAdsTime(long leaveTime,int interval) {
        put(ConstantValues.ADS_LEAVETIME, leaveTime);
        put(ConstantValues.ADS_INTERVAL, interval);
    }

    public int getAdsInterval() {
        // The Integer from get is turned into text and parsed back; an unset key yields 0.
        return Integer.parseInt(get(ConstantValues.ADS_INTERVAL, 0).toString());
    }

    public long getAdsLeaveTime() {
        return Long.parseLong(get(ConstantValues.ADS_LEAVETIME, 0L).toString());
    }

    /**
     * Stored as an int under the key ide; getIde returns 0 when it is unset.
     */
    public void setIde(int test) {
        put("ide",test);
    }
    public int getIde() {
        return Integer.parseInt(get("ide", 0).toString());
    }

    /**
     * Unlike get(key), this returns null rather than "" for a missing key.
     */
    public String getInfoFromShared(String s) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(s, null);
    }
    /**
     * Deletes the entry for key s through remove; nothing new is written.
     */
    public void setInfoToShared(String s) {
        remove(s);
    }
}
