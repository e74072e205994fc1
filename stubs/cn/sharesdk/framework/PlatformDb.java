/*
 * Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework), which no registry serves: the
 * authorised account of a platform (see Platform). exportData gives it as JSON text with the
 * field names ShareSDK uses: openid, unionid, nickname, icon, gender, province, city.
 */
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class PlatformDb {

    private static final String[] FIELDS = {"openid", "unionid", "nickname", "icon", "gender",
            "province", "city"};

    private final Map<String, String> data = new LinkedHashMap<>();

    synchronized HashMap<String, Object> fill(Properties account) {
        data.clear();
        HashMap<String, Object> profile = new HashMap<>();
        for (String field : FIELDS) {
            String value = account.getProperty(field, "").trim();
            data.put(field, value);
            profile.put(field, value);
        }
        return profile;
    }

    synchronized void clear() {
        data.clear();
    }

    /**
     * The account as JSON text; "{}" before authorisation.
     */
    public synchronized String exportData() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /**
     * The platform's id of the user (WeChat's openid), or null before authorisation.
     */
    public synchronized String getUserId() {
        return data.get("openid");
    }
}
