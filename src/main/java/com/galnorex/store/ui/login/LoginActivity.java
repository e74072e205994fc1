/*
 * Login screen that hosts two login forms and a WeChat sign-in, and builds the agreement text with
 * tappable links. The SMS-code fragment and the password fragment are both added to one container,
 * and the password label toggles which one is shown. WeChat sign-in goes through ShareSDK.
 * onComplete receives the exported authorization data, wechatAuth exchanges it for a token, and
 * getUserInfo then decides whether the account still needs a phone number or can go straight to
 * MainActivity. The loading dialog opened in wechatAuth stays open across both requests until one
 * of them ends.
 */
package com.galnorex.store.ui.login;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.galnorex.store.MLBaseActivity;
import com.galnorex.store.R;
import com.galnorex.store.bean.JsonLoginResult;
import com.galnorex.store.bean.LoginInfo;
import com.galnorex.store.constants.Logger;
import com.galnorex.store.constants.MLEvent;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.common.AgentWebActivity;
import com.galnorex.store.ui.home.MainActivity;
import com.mob.MobSDK;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页
 */
public class LoginActivity extends MLBaseActivity implements PlatformActionListener {

    private LoginVCodeFragment vCodeFragment;
    private LoginPasswordFragment passwordFragment;

    private TextView tvPassword, tvAgreement;

    /**
     * Token data from the WeChat auth response; it is set only in the success branch of
     * wechatAuth.
     */
    private LoginInfo loginInfo;

    @Override
    public void getData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Reports privacy-policy consent to MobSDK as granted before any ShareSDK platform is used
        // on this screen.
        MobSDK.submitPolicyGrantResult(true, null);

        tvPassword = findViewById(R.id.tv_password);
        tvAgreement = findViewById(R.id.tv_agreement);

        tvAgreement.setText(R.string.login_agreement1);
        // The agreement text is built from a base string, then the first link with a trailing list
        // separator, then the second link, then a plain tail. Both links open a bundled asset page
        // in AgentWebActivity, with the link text as the page title.
        SpannableString span5 = new SpannableString(getString(R.string.login_agreement5) + "、");
        span5.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AgentWebActivity.class);
                intent.putExtra("INTENT_URL", "file:///android_asset/agreements.html");
                intent.putExtra("INTENT_TITLE", getString(R.string.login_agreement5));
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, span5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span5.setSpan(new ForegroundColorSpan(getResColor(R.color.color_FC4041)), 0,
                span5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.append(span5);

        SpannableString span4 = new SpannableString(getString(R.string.login_agreement4));
        span4.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AgentWebActivity.class);
                intent.putExtra("INTENT_URL", "file:///android_asset/privacy.html");
                intent.putExtra("INTENT_TITLE", getString(R.string.login_agreement4));
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, span4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span4.setSpan(new ForegroundColorSpan(getResColor(R.color.color_FC4041)), 0,
                span4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.append(span4);
        tvAgreement.append(getString(R.string.login_agreement3));
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not react to
        // taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        vCodeFragment = LoginVCodeFragment.newInstance();
        passwordFragment = LoginPasswordFragment.newInstance();

        // Both fragments live in fl_login at the same time and are only hidden or shown, so text
        // typed in either one survives switching. The code form is shown first.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_login, passwordFragment).add(R.id.fl_login, vCodeFragment)
                .hide(passwordFragment).show(vCodeFragment)
                .commit();
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.btn_wechat).setOnClickListener(this);
        findViewById(R.id.btn_alipay).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        tvPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_register:
                openActivity(RegisterActivity.class, null);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_password:
                // The label text doubles as the mode flag. While it offers password login, a tap
                // shows the password form and relabels the button to offer code login, and the
                // next tap does the reverse.
                if (tvPassword.getText().toString().contains("密码")) {
                    tvPassword.setText("验证码登录");
                    getSupportFragmentManager().beginTransaction()
                            .show(passwordFragment).hide(vCodeFragment).commit();
                } else {
                    tvPassword.setText("密码登录");
                    getSupportFragmentManager().beginTransaction()
                            .show(vCodeFragment).hide(passwordFragment).commit();
                }
                break;
            case R.id.tv_forget:
                openActivity(ForgetActivity.class, null);
                break;
            case R.id.btn_wechat:
                Platform tencent = ShareSDK.getPlatform(Wechat.NAME);
                // Removing the stored account makes each tap authorize again instead of reusing a
                // cached one. The result arrives through this activity's PlatformActionListener
                // callbacks.
                tencent.removeAccount(true);
                tencent.SSOSetting(false);
                tencent.setPlatformActionListener(this);
                // The result comes back to onComplete with the ACTION_USER_INFOR action.
                tencent.showUser(null);
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Only the user-info action goes on. exportData returns the platform's stored data as a
        // JSON string, which requestWechatAuth rewrites and sends.
        if (action == Platform.ACTION_USER_INFOR) {
            String userInfo = platform.getDb().exportData();
            Logger.i("onComplete");
            wechatAuth(userInfo);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Posts to the UI thread, so it can be called from whichever thread an SDK or network callback
     * runs on.
     */
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog();
            }
        });
    }

    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
            }
        });
    }

    private void wechatAuth(String userInfo) {
        // Skips the dialog when the activity is closing, but the request is still sent.
        if (!(isFinishing() || isDestroyed())) {
            showLoading();
        }
        LoginRequest.requestWechatAuth(userInfo, new ResponseCallBack<JsonLoginResult>(this, JsonLoginResult.class) {
            @Override
            public void onFailure(int errorCode) {
                dismissLoading();
            }

            @Override
            public void onSuccess(JsonLoginResult bean) {
                // finish marks the hand-off to getUserInfo, which then takes over closing the
                // dialog. Every other outcome closes it here: a null body, a failed result or
                // missing data.
                boolean finish = false;
                if (null != bean) {
                    if (bean.isSuccess()) {
                        loginInfo = bean.data;
                        if (null == loginInfo) { dismissLoading(); return; }
                        finish = true;
                        MLUserConfig.getInstance().setUserToken(loginInfo, false);
                        getUserInfo();
                    } else {
                        showToast(bean.msg);
                    }
                }
                if (!finish) {
                    dismissLoading();
                }
            }
        });
    }

    private void getUserInfo() {
        LoginRequest.requestUserInfo(new ResponseCallBack<JsonLoginResult>(this, JsonLoginResult.class) {

            @Override
            public void onFailure(int errorCode) {
                dismissLoading();
            }

            @Override
            public void onSuccess(JsonLoginResult bean) {
                dismissLoading();
                if (null != bean) {
                    if (bean.isSuccess()) {
                        if (null == bean.data) return;
                        // An account without a phone number goes to BindPhoneActivity with its
                        // spread uid, and this screen stays open beneath it. Otherwise the profile
                        // is saved, a login event is posted, and MainActivity is brought forward
                        // before this screen finishes.
                        if (TextUtils.isEmpty(bean.data.phone)) {
                            Intent intent = new Intent();
                            intent.putExtra("INTENT_BEAN", bean.data.spread_uid);
                            openActivity(BindPhoneActivity.class, intent);
                        } else {
                            MLUserConfig.getInstance().setupUserConfig(bean.data);
                            EventBus.getDefault().post(new MLEvent.LoginEvent());
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        showToast(bean.msg);
                    }
                }
            }
        });
    }

}
