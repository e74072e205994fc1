/*
 * Shows one web page in an AgentWeb view placed inside the ll_web container. initView reads both
 * extras, builds the view and starts loading. The key, back and destroy handlers all pass through
 * to that same mAgentWeb, so it has to exist before any of them runs.
 */
package com.galnorex.store.ui.common;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.galnorex.store.MLBaseActivity;
import com.galnorex.store.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;

/**
 * An in-app web page: loads the INTENT_URL extra under the INTENT_TITLE extra, or under the page's
 * own title when none is given. Back goes back in the page's history first.
 */
public class AgentWebActivity extends MLBaseActivity {

    /**
     * Set once in initView and used afterwards by onKeyDown, onBackPressed and onDestroy.
     */
    private AgentWeb mAgentWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_web;
    }

    @Override
    public void initView() {
        final String title = getIntent().getStringExtra("INTENT_TITLE");
        // When the extra is absent, the title stays empty until the page reports its own.
        setTitle(TextUtils.isEmpty(title) ? "" : title);
        LinearLayout container = findViewById(R.id.ll_web);
        // The two -1 values are MATCH_PARENT for both width and height.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, 1, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResColor(R.color.color_E11133))
                .useMiddlewareWebChrome(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String pageTitle) {
                        super.onReceivedTitle(view, pageTitle);
                        // title is the extra, captured by this callback. A page title replaces it
                        // only when no extra was given, so a given title stays the same through
                        // navigation.
                        if (TextUtils.isEmpty(title)) {
                            setTitle(pageTitle);
                        }
                    }
                })
                .setMainFrameErrorView(R.layout.layout_error, -1)
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("INTENT_URL"));
    }

    @Override
    public void setListener() {
    }

    @Override
    public void getData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees the key first, and the activity handles it only when AgentWeb does not
        // consume it.
        return mAgentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // back() returns false when the page has no history left, and only then does the activity
        // close.
        if (!mAgentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Shuts down the web view before the activity's own teardown.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
