/*
 * Stand-in for AgentWeb 4.x's middleware chrome client (com.just.agentweb.WebChromeClient): the
 * android.webkit.WebChromeClient the app subclasses and hands to AgentWeb; it drives AgentWeb's
 * progress indicator. Declares the old hidden openFileChooser the app overrides.
 */
package com.just.agentweb;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {

    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (agentWeb != null) {
            agentWeb.setProgress(newProgress);
        }
    }

    /** File chooser call of old WebViews (before onShowFileChooser); answers nothing by default. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        uploadMsg.onReceiveValue(null);
    }
}
