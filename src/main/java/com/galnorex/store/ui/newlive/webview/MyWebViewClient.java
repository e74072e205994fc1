package com.galnorex.store.ui.newlive.webview;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnorex.store.ui.newlive.activity.OrderForGoodsActivity;
import com.galnorex.store.ui.newlive.controller.Display;

public class MyWebViewClient extends WebViewClient {
    private WebView webview;
    private Activity activity;
    private Display display;

    public MyWebViewClient(Activity activity , WebView webview , Display display) {
        this.activity = activity ;
        this.webview = webview ;
        this.display = display ;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("overrideUrlLoading",": "+url);
        int k = url.indexOf("?id=");
        if (url.contains("pay.php")){
            String ORDER_NO = "";
            if(url.contains("?id=")) {
                int i = url.indexOf("?id=") + 4;
                int end = url.indexOf('&', i);
                // Takes the characters after "?id=" up to the next '&' or the end of the URL. Without "?id=", the order number
                // stays empty.
                ORDER_NO = url.substring(i, end < 0 ? url.length() : end);
            }
            Intent intent = new Intent(activity, OrderForGoodsActivity.class);
            intent.putExtra("ORDER_NO",ORDER_NO);
            intent.putExtra("STATUS","0");
            intent.putExtra("WEB","1");
            activity.startActivity(intent);
        }else if(url.contains("c=product&a=index")){
            int tmp = url.indexOf("&id=") ;
            int eq = url.indexOf('&', tmp + 4) ;
            // The id is whatever lies between "&id=" and the next '&' or the end of the URL, so "&id=42&store_id=7"
            // gives "42".
            String id = url.substring(tmp + 4 , eq < 0 ? url.length() : eq) ;
            display.goProductDetails(id, null);
        }else if(url.contains("equity") ||
                    url.contains("membersDetails.php") ||
                    url.contains("new_user.php")  ||
                    url.contains("ucenter.php") ||
                    url.contains("mymembershipCard")){
            // Member and account pages are blocked and no screen is opened.
            return true;
        }else if(url.contains("shoppingCat/index")){
            display.goShoppingCart();
        }else if(url.contains("home.php")||url.contains("shopHome")){
            // swallowed: the page is not loaded in the WebView
        }else{
            return false ;
        }
        return true ;
    }

}
