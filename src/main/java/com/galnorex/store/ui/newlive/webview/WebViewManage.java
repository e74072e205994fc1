package com.galnorex.store.ui.newlive.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.galnorex.store.ui.newlive.plugin.NativePlugin;

/**
 * Sets up the in-app browser's WebView for the shop's pages (JavaScript, DOM storage, pages
 * fitted to the screen) and registers the pages' bridges to the app.
 */
public class WebViewManage {

    /**
     * A screen that shows a page; told when the page cannot be shown, with the reason.
     */
    public interface WebViewManageListener {
        void onClickErrorConfirm(int errorCode, String msg);
    }

    private final WebView webView;

    /**
     * The activity, bridge and title view are the screen's; this class only prepares the view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public WebViewManage(Activity activity, WebView webView, NativePlugin plugin, TextView title) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * Lets the page call the object's @JavascriptInterface methods under the given name.
     */
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object bridge, String name) {
        webView.addJavascriptInterface(bridge, name);
    }
}
