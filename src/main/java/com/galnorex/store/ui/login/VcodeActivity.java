/*
 * Code-login screen built on RegisterCodeActivity, using the phone field, code field, error text
 * and countdown it inherits. initView fills in the saved phone, and getData starts the resend
 * countdown at once. The OK button is enabled only while both the phone and the code pass their
 * checks. A successful reply stores the user data and token and returns to MainActivity; a refused
 * one shows the server's message.
 */
package com.galnorex.store.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import com.galnorex.store.R;
import com.galnorex.store.bean.JsonLoginResult;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.home.MainActivity;
import com.galnorex.store.utils.CommonUtil;
import com.galnorex.store.utils.MLTextWatcher;

/**
 * Login with the SMS code LoginVCodeFragment had sent to the phone it saved; the code can be sent
 * again from here. On success it stores the token and returns to MainActivity.
 */
public class VcodeActivity extends RegisterCodeActivity {

    /**
     * Enabled or disabled by the code watcher in setListener. Its clicks reach this activity's
     * onClick.
     */
    private Button btnOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vcode;
    }

    @Override
    protected boolean isLogin() {
        return true;
    }

    @Override
    public void initView() {
        // The inherited views are used below, so the base setup runs first.
        super.initView();
        setTitle(getString(R.string.login_vcode));
        btnOk = findViewById(R.id.btn_ok);
        tePhone.getEditText().setText(MLUserConfig.getInstance().getUserPhone());
    }

    @Override
    public void setListener() {
        // The base listeners are set first; this method only adds the OK button and the code
        // watcher.
        super.setListener();
        btnOk.setOnClickListener(this);
        etCode.addTextChangedListener(new MLTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Evaluated only when the code text changes, and it reads the phone as it is at
                // that moment.
                btnOk.setEnabled(CommonUtil.checkMobileNumber(tePhone.getText()) && CommonUtil.checkVCode(s));
            }
        });
    }

    @Override
    public void getData() {
        // the code was sent just before this screen opened
        showTimes();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only btn_ok goes past the check below.
        super.onClick(v);
        if (v.getId() != R.id.btn_ok) {
            return;
        }
        // Stays visible until either callback dismisses it.
        showLoadingDialog();
        LoginRequest.requestVCodeLogin(tePhone.getText(), etCode.getText().toString(),
                new ResponseCallBack<JsonLoginResult>(this, JsonLoginResult.class) {
                    @Override
                    public void onFailure(int code) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(JsonLoginResult bean) {
                        dismissLoadingDialog();
                        // A null reply only closes the loading dialog, and no message is shown.
                        if (bean == null) {
                            return;
                        }
                        if (bean.isSuccess()) {
                            // Both calls take the same data: the profile first, then the token.
                            MLUserConfig.getInstance().setupUserConfig(bean.data);
                            MLUserConfig.getInstance().setUserToken(bean.data);
                            Intent intent = new Intent(context, MainActivity.class);
                            // CLEAR_TOP with SINGLE_TOP returns to the existing MainActivity and
                            // drops the screens above it instead of stacking a new one. finish
                            // then also closes this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            // A refused login keeps the screen open and shows the server's msg
                            // text.
                            tvError.setText(bean.msg);
                        }
                    }
                });
    }
}
