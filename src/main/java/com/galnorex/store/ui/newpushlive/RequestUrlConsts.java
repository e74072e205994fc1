/*
 * Builds the anchor back end's endpoint addresses. Each method appends "/anchor/api/" and a fixed
 * endpoint name to the server address UrlClass returns at the moment of the call. The address is
 * read on every call rather than stored, so if that setting changes, later calls use the new
 * address.
 */
package com.galnorex.store.ui.newpushlive;

import com.galnorex.store.http.UrlClass;

/**
 * Addresses of the anchor back end, under the server address setting (see UrlClass).
 */
public class RequestUrlConsts {

    /**
     * The push SDK's licence: no key is held here, so the licence check refuses and live pushing
     * stays unavailable.
     */
    public static final String tencent_LicenceUrl = "";
    public static final String tencent_Key = "";

    /**
     * Example: for server address S, url("heartBeat") gives S + "/anchor/api/heartBeat". A slash
     * is always inserted, so the server address is expected to have no trailing slash. The name
     * goes into the path exactly as written, letter case included.
     */
    private static String url(String name) {
        return UrlClass.getServerUrl() + "/anchor/api/" + name;
    }

    /**
     * These are methods rather than constants so that each call joins the current server address.
     * The result is "…/anchor/api/LOGIN", in upper case.
     */
    public static String LOGIN() {
        return url("LOGIN");
    }

    public static String addLive() {
        return url("addLive");
    }

    public static String addLivePro() {
        return url("addLivePro");
    }

    public static String biuLivePro() {
        return url("biuLivePro");
    }

    public static String changeProPrice() {
        return url("changeProPrice");
    }

    public static String changeProQuantity() {
        return url("changeProQuantity");
    }

    public static String creatLottery() {
        return url("creatLottery");
    }

    public static String deleteRecord() {
        return url("deleteRecord");
    }

    public static String finishLive() {
        return url("finishLive");
    }

    public static String getAssistantInfo() {
        return url("getAssistantInfo");
    }

    /**
     * The spelling of the endpoint name is part of the address, so renaming it here changes the
     * request path; it has to match the server's name.
     */
    public static String getAssitantPro() {
        return url("getAssitantPro");
    }

    public static String getLiveData() {
        return url("getLiveData");
    }

    public static String getLiveList() {
        return url("getLiveList");
    }

    public static String getLivePro() {
        return url("getLivePro");
    }

    public static String getLiveTag() {
        return url("getLiveTag");
    }

    public static String getStartLive() {
        return url("getStartLive");
    }

    public static String heartBeat() {
        return url("heartBeat");
    }

    public static String introPro() {
        return url("introPro");
    }

    public static String resetLogin() {
        return url("resetLogin");
    }

    public static String resetRecord() {
        return url("resetRecord");
    }

    public static String resumeLive() {
        return url("resumeLive");
    }

    public static String saveBeauty() {
        return url("saveBeauty");
    }

    public static String showLivePro() {
        return url("showLivePro");
    }

    /**
     * The underscore and suffix are sent as written, so this is a separate endpoint from
     * showLivePro.
     */
    public static String showLivePro_all() {
        return url("showLivePro_all");
    }

    public static String startLive() {
        return url("startLive");
    }

    public static String startRecord() {
        return url("startRecord");
    }

    public static String stopRecord() {
        return url("stopRecord");
    }

}
