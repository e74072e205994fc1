/*
 * Exposes methods that JavaScript in a WebView can call, each synchronized on the plugin. The
 * wait-panel methods log and post an empty task to the UI thread, and the payment method logs its
 * JSON and shows a toast.
 */
package com.galnorex.store.ui.newlive.plugin;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.galnorex.store.utils.DialogUtil;

public class NativePlugin extends BABasePlugin
{

	public static final String NAME = "SysClientJs";

	private Activity activity;

	/**
	 * Only the activity is kept; the WebView argument is not stored.
	 */
	public NativePlugin(Activity activity, WebView webView){
		this.activity = activity;
	}
	
	@JavascriptInterface
	public synchronized void showWaitPanel() {
		Log.i("TAG", "showWaitPanel开启等待层");
		activity.runOnUiThread(new Runnable() {
			
			public void run() {
			}
		});
	}
	
	@JavascriptInterface
	public synchronized void hideWaitPanel() {
		Log.i("TAG", "hideWaitPanel等待层关闭");
		activity.runOnUiThread(new Runnable() {
			
			public void run() {
			}
		});
	}
	
	@JavascriptInterface
	public synchronized void weiXinPay(String PayJson){
		Log.i("TAG", "页面调取weiXinPay："+PayJson);
		// The payment JSON is only logged; the toast appears only when an activity exists.
		if(activity != null){
			DialogUtil.getInstance().makeToast("weiXinPay");
		}
		
	}

}
