/*
 * Shows a web page in an embedded AgentWeb browser and keeps the native title bar in step with it.
 * initData builds the browser, and its chrome client reads each page title to set the back button,
 * the tab bar and the right-hand button. When the page asks for a file, an image picker is started
 * with startActivityForResult, and onActivityResult hands the chosen image back through the stored
 * callback. EventBus events trigger JavaScript calls into the page or changes to the title bar.
 * Subclasses change the URL, the tab index and the title handling through getWebUrl, getIndex and
 * justifyTitle.
 */
package com.galnorex.store.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnorex.store.MLBaseVFragment;
import com.galnorex.store.R;
import com.galnorex.store.constants.Logger;
import com.galnorex.store.constants.MLEvent;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.http.UrlClass;
import com.galnorex.store.ui.common.AndroidWebInterface;
import com.galnorex.store.ui.store.TradeRecordsActivity;
import com.galnorex.store.utils.DialogUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebChromeClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreFragment extends MLBaseVFragment {


    /**
     * The browser is parented here. On logout the old web view's parent is removed from it before
     * a new browser is built.
     */
    protected LinearLayout frameLayout;
    protected AgentWeb mAgentWeb;
    private TextView tvTitle, tvRight;
    protected View backView;
    /**
     * Holds the city from the last LocationCityEvent, even when the event is not forwarded to the
     * page.
     */
    private String locationCity;
    /**
     * Set by onShowTradeButtonEvent and passed to TradeRecordsActivity as the "INTENT_BEAN" extra.
     */
    private String tradeCity;
    /**
     * Both flags are recomputed from every page title. isToFinish makes handleKeyEvent leave key
     * handling to the caller.
     */
    protected boolean isToHome;
    protected boolean isToFinish;
    private WebView webView;

    public static StoreFragment newInstance() {
        return new StoreFragment();
    }

    @Override
    public void initData() {
        AgentWebConfig.DEBUG = true;
        frameLayout = view.findViewById(R.id.fl_store);
        // The web view is inserted at child index 1 of frameLayout, and -1 means MATCH_PARENT for
        // both width and height.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(frameLayout, 1, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.color_E11133))
                .useMiddlewareWebChrome(new WebChromeClient() {

                    @Override
                    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                        openFileChooserImpl(uploadMsg);
                    }

                    @Override
                    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                        onenFileChooseImpleForAndroid(filePathCallback);
                        // Returning true tells the WebView the callback will be answered later,
                        // which onActivityResult does.
                        return true;
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        tvTitle.setText(title);
                        // A title that matches a home title also counts as a finish page, so the
                        // back button is hidden on it.
                        isToHome = TextUtils.equals(title, "首页") || TextUtils.equals(title, "脉果儿商城");
                        isToFinish = TextUtils.equals(title, "脉粒优选") || TextUtils.equals(title, "个人中心") || isToHome || TextUtils.equals(title, "购物车");
                        backView.setVisibility(isToFinish ? View.GONE : View.VISIBLE);
                        // The tab bar is shown exactly when the back button is hidden.
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).showTab(backView.getVisibility() == View.GONE);
                        }
                        justifyTitle(title, getActivity());
                        // The right button has three states: partner search on the partner page,
                        // trade records once that event has arrived, and hidden otherwise.
                        boolean isPartner = TextUtils.equals(title, "城市合伙人");
                        // keep the trade records button once it has been shown
                        if (!isPartner && tvRight.getText().toString().equals(getStringRes(R.string.trade_records))) {
                            return;
                        }
                        // For example, the partner title shows the search label, while any other
                        // title clears and hides the button unless it reads trade records.
                        tvRight.setText(isPartner ? getStringRes(R.string.partner_search) : "");
                        tvRight.setVisibility(isPartner ? View.VISIBLE : View.GONE);
                    }

                })
                .setMainFrameErrorView(R.layout.layout_error, -1)
                .createAgentWeb()
                .ready()
                .go(getWebUrl());
        // This replaces the whole user-agent string rather than appending to the default, so the
        // page sees only this value.
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("android appversion=1.3.5");
        webView = mAgentWeb.getWebCreator().getWebView();
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // For an image hit, getExtra holds the image address, which is passed to the save
                // dialog.
                WebView.HitTestResult result = webView.getHitTestResult();
                // Returning false for other hit types keeps the normal long-press behaviour.
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    DialogUtil.getInstance().showSaveDialog(context, result.getExtra());
                    return true;
                }
                return false;
            }
        });
        // Exposes AndroidWebInterface to page scripts as the object "android", passing this
        // fragment's tab index.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidWebInterface(mAgentWeb, context, getIndex()));
    }

    /**
     * On the cart title, selects tab 1 and goes back in web history after one second.
     */
    protected void justifyTitle(String title, Activity activity) {
        if (TextUtils.equals(title, "购物车")) {
            delayBack();
            ((MainActivity) activity).setButtonSelect(1);
        }
    }

    /**
     * The single-Uri callback serves the older openFileChooser path, and the array callback serves
     * onShowFileChooser. Each has its own request code so onActivityResult can tell them apart.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private final static int FILE_CHOOSER_RESULT_CODE = 1;
    private final static int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Wraps the image picker in ACTION_CHOOSER with a title, so the user picks which app supplies
     * the image.
     */
    private void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {

        mUploadMessageForAndroid5 = filePathCallback;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // result is null when the picker was cancelled, returned no intent, or returned no data.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        switch (requestCode) {
            case FILE_CHOOSER_RESULT_CODE:
                // Skips a result that arrives with no pending callback.
                if (null == mUploadMessage) break;
                mUploadMessage.onReceiveValue(result);
                // Cleared so each callback is answered at most once.
                mUploadMessage = null;
                break;
            case FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5:
                if (null == mUploadMessageForAndroid5) break;
                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    // A cancelled pick still answers the callback, with an empty array.
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                }
                mUploadMessageForAndroid5 = null;
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    public void initView() {
        backView = view.findViewById(R.id.rl_back);
        tvRight = view.findViewById(R.id.tv_right);
        tvTitle = view.findViewById(R.id.tv_title);
        // The back bar stays hidden until a page title marks a page that is not a finish page.
        backView.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click action depends on the button's current text: the partner search label
                // calls the page's onSearchCity, and any other text opens trade records.
                if (tvRight.getText().toString().equals(getStringRes(R.string.partner_search))) {
                    mAgentWeb.getJsAccessEntrace().quickCallJs("onSearchCity");
                } else {
                    Intent intent = new Intent(context, TradeRecordsActivity.class);
                    intent.putExtra("INTENT_BEAN", tradeCity);
                    context.startActivity(intent);
                }
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnBack();
            }
        });
        // The guard avoids registering twice when setListener runs again, since EventBus rejects
        // duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void returnBack() {
        if (mAgentWeb != null) {
            mAgentWeb.back();
        }
    }


    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Destroys the web view's lifecycle after unsubscribing, so no later event reaches it.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(MLEvent.LoginEvent loginEvent) {
        Logger.i("onLoginEvent ----->");
        // Passes the current user token to the page's onLogin function.
        mAgentWeb.getJsAccessEntrace().quickCallJs("onLogin", MLUserConfig.getInstance().getUserToken());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(MLEvent.LogoutEvent logoutEvent) {
        // Only the tab with index 0 reacts; UserFragment returns 3 from getIndex, so it ignores
        // this event.
        if (getIndex() == 0) {
            Logger.i("onLogoutEvent ----> Store");
            AgentWebConfig.removeAllCookies();
            AgentWebConfig.removeExpiredCookies();
            AgentWebConfig.clearDiskCache(getContext());
            if (mAgentWeb != null) {
                // The parent is captured before destroy, then removed from frameLayout, and
                // initData builds a fresh browser with cookies and disk cache already cleared.
                View oldWebParent = (View) webView.getParent();
                mAgentWeb.getWebLifeCycle().onDestroy();
                frameLayout.removeView(oldWebParent);
            }
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationCityEvent(MLEvent.LocationCityEvent locationCityEvent) {
        locationCity = locationCityEvent.getCity();
        // The city is forwarded only for tab 0, a logged-in user and a non-empty city, together
        // with the token.
        if (getIndex() == 0 && MLUserConfig.getInstance().isLogin() && !TextUtils.isEmpty(locationCity)) {
            Logger.i("onLocationCityEvent ----> " + locationCity);
            mAgentWeb.getJsAccessEntrace().quickCallJs("updateCity", locationCity, MLUserConfig.getInstance().getUserToken());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowTradeButtonEvent(MLEvent.ShowTradeButtonEvent showTradeButtonEvent) {
        if (getIndex() == 0) {
            tradeCity = showTradeButtonEvent.getCity();
            Logger.i("onShowTradeButtonEvent ----> " + tradeCity);
            // After this, onReceivedTitle keeps this text on every title except the partner page.
            tvRight.setText(R.string.trade_records);
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentSucEvent(MLEvent.PaymentSucEvent paymentSucEvent) {
        if (getIndex() == 0) {
            // Goes back one page, then calls updateSearch on that page after one second.
            returnBack();
            backView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAgentWeb.getJsAccessEntrace().quickCallJs("updateSearch");
                }
            }, 1000);
        }
    }

    protected String getWebUrl() {
        return UrlClass.newInstance().storeHome();
    }

    protected boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // On top-level pages the key is reported as unhandled, and elsewhere AgentWeb may consume
        // it.
        if (isToFinish) {
            return false;
        }
        return mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event);
    }

    /**
     * Waits one second before going back in web history; the delay is posted on backView.
     */
    public void delayBack() {
        backView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAgentWeb.back();
            }
        }, 1000);
    }

    /**
     * Tab index checked by the event handlers; only 0 passes their checks.
     */
    protected int getIndex() {
        return 0;
    }
}
