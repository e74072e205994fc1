package com.galnorex.store.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.ui.newpushlive.Constant;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Parameters every request carries. getCommonMap serves the account and live-shop back ends (login
 * token and live-shop ticket), getCommonMap2 the anchor back end (its ticket and store).
 */
public class RequestParams {

    /**
     * Public half of the transport key: encryptParamsRsa seals parameters with it, the server opens
     * them with its private half.
     */
    private static final String RSA_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAshJzOglSDrO9qhFuxFLlEtu2mAkVJM1u65jujm0quvXEpyb4Lr9apqz0IJSzya+jlVP0kDq6kDXZem6pok0IzMEn+v6uTYU0YhXyIP+TWfQSi0C/agcQn4h0+tm+bvMtFqdNLNVXuuyV62kyxBijq9M4SE5mqKOVBCSPMvZGRXkGO6ear/sthyUSjsZMqLIYae7S3Uej5QwTw6NCDPCBO5NDR7pi02XNWcEO5a3DQIZ0UOV2FoVicpbyYldaZ9DXXslqHUGceGUhKiC/4tGjcEFuTGM3Z+UXXh59aIpcGwI0mvadArGP9g5Ph0j3WCW5oovMZDqNeZCWCBMACnadqwIDAQAB";
    /** PKCS#1 padding takes 11 bytes of each 256-byte block of a 2048-bit key. */
    private static final int RSA_BLOCK = 245;

    /**
     * Holds only text values, so callers may take it as a map of String or of Object values.
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> getCommonMap() {
        Map<String, Object> map = new HashMap<>();
        String token = MLUserConfig.getInstance().getUserToken();
        if (!TextUtils.isEmpty(token)) {
            map.put(ConstantValues.USER_TOKEN, token);
        }
        if (!TextUtils.isEmpty(ConstantValues.ticket)) {
            map.put("ticket", ConstantValues.ticket);
        }
        return (Map<String, T>) map;
    }

    public static Map<String, Object> getCommonMap2() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(Constant.ticket)) {
            map.put("ticket", Constant.ticket);
        }
        map.put("store_id", Constant.StoreId);
        return map;
    }

    /**
     * The common map plus what the server keeps about the device and the member.
     */
    public static Map<String, Object> fillCommonParamsMap(Context context) {
        Map<String, Object> map = getCommonMap();
        map.put(ConstantValues.SYSTEMTYPE, ConstantValues.systemtype);
        map.put(ConstantValues.MODEL, ConstantValues.model);
        map.put(ConstantValues.DNAME, ConstantValues.dname);
        map.put(ConstantValues.FROM, ConstantValues.from);
        map.put(ConstantValues.APPVERSION, appVersion(context));
        map.put(ConstantValues.UNIQUE_ID, Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        map.put(ConstantValues.SIGNTIME, String.valueOf(System.currentTimeMillis() / 1000));
        map.put(ConstantValues.MEMBERID, MLUserConfig.getInstance().getUserId());
        return map;
    }

    private static String appVersion(Context context) {
        if (TextUtils.isEmpty(ConstantValues.appversion)) {
            try {
                ConstantValues.appversion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
        return ConstantValues.appversion;
    }

    /**
     * Seals the parameters for the wire: their JSON text, RSA-encrypted block by block with the
     * server's public key, sent Base64-encoded as the single field "data".
     */
    public static Map<String, Object> encryptParamsRsa(Map<String, Object> params) {
        try {
            byte[] plain = new Gson().toJson(params).getBytes(StandardCharsets.UTF_8);
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(RSA_PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < plain.length; i += RSA_BLOCK) {
                out.write(cipher.doFinal(plain, i, Math.min(RSA_BLOCK, plain.length - i)));
            }
            Map<String, Object> sealed = new HashMap<>();
            sealed.put("data", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            return sealed;
        } catch (Exception e) {
            throw new IllegalStateException("cannot seal the request", e);
        }
    }
}
