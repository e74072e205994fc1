/*
 * Stand-in for AgentWeb 4.x's AgentWebConfig (com.just.agentweb): the debug switch (turns on
 * WebView contents debugging for WebViews AgentWeb creates afterwards) and cookie/cache clearing
 * through CookieManager and WebView.
 */
package com.just.agentweb;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;

public class AgentWebConfig {

    public static boolean DEBUG = false;

    public static void removeAllCookies() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    public static void removeExpiredCookies() {
        CookieManager.getInstance().removeExpiredCookie();
    }

    /** Clears the WebView disk cache (it is shared by all WebViews of the app). */
    public static void clearDiskCache(Context context) {
        WebView webView = new WebView(context);
        webView.clearCache(true);
        webView.destroy();
    }
}
