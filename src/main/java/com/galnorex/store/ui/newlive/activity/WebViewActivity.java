/*
 * Shows a web page inside a WebView under a native title bar, taking the target address from the
 * launching intent. The address gets a ticket query parameter appended, and its substrings then
 * decide what happens: load it, load a fixed page in its place, open the shopping cart, or close
 * the screen. The user agent is extended with the stored UID. A custom chrome client copies each
 * received page title into the title bar, into shareTitle, and into ConstantValues.url_title keyed
 * by the page URL. A native plugin object is exposed to the page's JavaScript, and the WebView is
 * paused and resumed along with the activity.
 */
package com.galnorex.store.ui.newlive.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.constants.ConstantValues;
import com.galnorex.store.ui.newlive.ServiceUrlManager;
import com.galnorex.store.ui.newlive.base.BABaseActivity;
import com.galnorex.store.ui.newlive.plugin.NativePlugin;
import com.galnorex.store.ui.newlive.util.SharedPreferenceUtil;
import com.galnorex.store.ui.newlive.webview.MyWebViewClient;
import com.galnorex.store.ui.newlive.webview.WebViewManage;
import com.galnorex.store.utils.DialogUtil;

public class WebViewActivity extends BABaseActivity implements View.OnClickListener, WebViewManage.WebViewManageListener {
	private static final String TAG = "WebViewActivity";

	private WebViewManage webViewManage;
	private String webUrl;
	private String shareTitle = "";
	private String shareDesc = "";
	private String shareLink = "";
	private String shareImgUrl = "";
	private View webview_title_topView;

	private RelativeLayout webview_title_all;
	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private LinearLayout webview_title_rightLin;
	private ImageView webview_title_right_icon;
	private WebView webview;
	private boolean needRemoveTitle;
	private boolean needRemoveTail;
	private NativePlugin nativPlugin;
	// 店铺ID
	private String storeId = "";
	private int backPressCount = 0;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_webview;
	}

	@Override
	protected void initGui() {
		webview_title_topView = findViewById(R.id.webview_title_topView);// 透明状态栏高度
		setTransparent(webview_title_topView);

		webview_title_all = (RelativeLayout) findViewById(R.id.webview_title_all);
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		webview_title_rightLin = (LinearLayout) findViewById(R.id.webview_title_rightLin);
		webview_title_right_icon = (ImageView) findViewById(R.id.webview_title_right_icon);
		webview = (WebView) findViewById(R.id.activity_webview_wv);

		// The stored UID must be non-null here, since replaceAll is called on it; double quotes
		// are stripped, so a stored value of "42" in quotes produces a user agent ending in
		// ";;android,uid=42".
		WebSettings webSettings = webview.getSettings();
		String ua = webSettings.getUserAgentString();
		String uid = SharedPreferenceUtil.getInfoFromShared("UID");
		uid = uid.replaceAll("\"", "");

		Log.e("WebViewActivity", ";;android,uid=: " + SharedPreferenceUtil.getInfoFromShared("UID"));
		webSettings.setUserAgentString(ua + ";;android,uid=" + uid);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		webview_title_right_icon.setOnClickListener(this);
		// The plugin is handed to WebViewManage and registered under the script name SysClientJs,
		// so page JavaScript reaches it through that name.
		nativPlugin = new NativePlugin(activity, webview);
		webViewManage = new WebViewManage(activity, webview, nativPlugin, webview_title_text);
		webViewManage.addJavascriptInterface(nativPlugin, "SysClientJs");

		MyWebChromeClient webChromeClient = new MyWebChromeClient();
		webview.setWebChromeClient(webChromeClient);

		// The view client also receives display, the navigation helper used in initData to open
		// the cart.
		MyWebViewClient webViewClient = new MyWebViewClient(activity, webview, display);
		webview.setWebViewClient(webViewClient);
	}

	@Override
	protected void initData() {
		// The URL extra must be present, because contains is called on it at once; "a.php?x=1"
		// becomes "a.php?x=1&ticket=T", and "a.php" becomes "a.php?ticket=T".
		webUrl = getIntent().getStringExtra("URL");
		if (webUrl.contains("?")) {
			webUrl = webUrl + "&ticket=" + ConstantValues.ticket;
		} else {
			webUrl = webUrl + "?ticket=" + ConstantValues.ticket;
		}
		// Logs the raw extra, not the address with the ticket added.
		Log.e(TAG,"webUrl:"+getIntent().getStringExtra("URL"));

		// By default the title is kept and the tail flag is set.
		needRemoveTitle = getIntent().getBooleanExtra("NEED_REMOVE_TITLE", false);
		needRemoveTail = getIntent().getBooleanExtra("NEED_REMOVE_TAIL", true);
		storeId = getIntent().getStringExtra("STORE_ID");

		// Every check below runs on the address with the ticket already added, and the checks are
		// ordered, so a URL containing both ".png" and "home.php" is still loaded, as an image.
		if (webUrl.contains(".png")) {
			Log.e(TAG, "webUrl包含.png");
			// Single-column layout and an initial scale of 80 percent fit a bare image to the
			// screen.
			webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webview.setInitialScale(80);
			webview.loadUrl(webUrl);
		} else {
			Log.e(TAG, "webUrl不包含.png");
			if (webUrl.contains("/unitary/")) {
				Log.e(TAG, "webUrl包含/unitary/");
				// Any address containing "/unitary/" is discarded, ticket included, and the fixed
				// snatch page under the service base URL is loaded in its place.
				webview.loadUrl(ServiceUrlManager.getServiceBaseUrl() + "/webapp/snatch/#/userindex");
			} else if (webUrl.contains("equity") || webUrl.contains("membersDetails.php")) {
				finish();
			} else if (webUrl.contains("/shopList") || (webUrl.contains("new_user.php"))) {
				// these pages are not loaded
			} else if (webUrl.contains("ucenter.php") || webUrl.contains("mymembershipCenter")) {
				finish();
			} else if (webUrl.contains("shoppingCat/index")) {
				// Opens the native cart first, then closes this screen so back does not return to
				// an empty WebView.
				display.goShoppingCart();
				finish();
			} else if (webUrl.contains("home.php") || webUrl.contains("wap.php?c=store")) {
				finish();
			} else {
				webview.loadUrl(webUrl);
			}
		}

		if (needRemoveTitle) {
			// Pulls the WebView up by 110 pixels over the title area; this only takes effect when
			// its layout params support margins.
			setMargins(webview, 0, -110, 0, 0);
		}
	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			shareTitle = title;
			webview_title_text.setText(title);
			// Caches the title per page URL in shared static state, so other code can look up a
			// page's title by its address.
			ConstantValues.url_title.put(view.getUrl(), title);
			Log.e("WebViewActivity","MyWebChromeClient中执行onReceivedTitle方法:"+view.getUrl());
		}

		// js 警告框
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			Log.e(TAG, "MyWebChromeClient中执行onJsAlert方法" + url);
			Log.e(TAG, "MyWebChromeClient中message" + message);
			Log.e(TAG, "MyWebChromeClient中JsResult" + result.toString());
			// Only logs, then keeps the default alert handling.
			return super.onJsAlert(view, url, message, result);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.webview_title_leftLin:
			// The left title area acts exactly like the system back button.
			onBackPressed();
			break;
		case R.id.webview_title_rightLin:
			break;
		default:
			break;
		}
	}

	/** 设置控件的外边距 */
	public void setMargins(View v, int l, int t, int r, int b) {
		// Views whose layout params are not margin params are left unchanged.
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			p.setMargins(l, t, r, b);
			v.requestLayout();
		}
	}

	@Override
	public void onClickErrorConfirm(int errorCode, String msg) {
		DialogUtil.getInstance().makeToast(msg);
		// After the error toast the screen closes, whatever the error code.
		finish();
	}

	@Override
	protected void onPause() {
		// The WebView is paused before the activity's own pause, and on resume it restarts only
		// after the activity resumes.
		webview.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webview.onResume();
	}

}
