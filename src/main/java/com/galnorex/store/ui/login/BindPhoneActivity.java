/*
 * Binds a phone number to an account that signed in through WeChat, reusing the phone and code
 * inputs, the error label and the send-code behavior inherited from RegisterCodeActivity. Text
 * watchers on both inputs keep the OK button enabled only while the phone and the code pass their
 * checks, and tapping the button sends the bind request. On success it posts a login event and
 * opens PasswordSetActivity, handing on the spread uid that LoginActivity passed in.
 */
package com.galnorex.store.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import com.galnorex.store.R;
import com.galnorex.store.bean.BaseBean;
import com.galnorex.store.constants.MLEvent;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.utils.CommonUtil;
import com.galnorex.store.utils.MLTextWatcher;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信绑定手机号
 */
public class BindPhoneActivity extends RegisterCodeActivity {

    protected Button btnOk;

    /**
     * Spread uid received under INTENT_BEAN from LoginActivity.getUserInfo. It is null if the
     * extra is absent, and it is forwarded unchanged to PasswordSetActivity.
     */
    private String spreadUid;

    @Override
    public void getData() {
        spreadUid = getIntent().getStringExtra("INTENT_BEAN");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.login_bind));
        btnOk = findViewById(R.id.btn_ok);
    }

    @Override
    public void setListener() {
        super.setListener();

        btnOk.setOnClickListener(this);

        // One watcher instance serves both inputs, because setEnable rereads both fields whichever
        // one changed.
        MLTextWatcher watcher = new MLTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                setEnable();
            }
        };

        tePhone.getEditText().addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
    }

    private void setEnable() {
        String phone = tePhone.getText();
        Editable vCode = etCode.getText();
        btnOk.setEnabled(CommonUtil.checkMobileNumber(phone)
                && CommonUtil.checkVCode(vCode));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_ok:
                doFinish();
                break;
        }
    }

    protected void doFinish() {
        showLoadingDialog();
        String phone = tePhone.getText();
        String vCode = etCode.getText().toString().trim();
        LoginRequest.requestBindPhone(phone, vCode, new ResponseCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            public void onFailure(int errorCode) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(BaseBean bean) {
                dismissLoadingDialog();
                // A null body only returns after the dialog is closed. On success this activity is
                // not finished, so it stays on the back stack under PasswordSetActivity.
                if (null == bean) return;
                if (bean.isSuccess()) {
                    EventBus.getDefault().post(new MLEvent.LoginEvent());
                    tvError.setText("");
                    Intent intent = new Intent();
                    intent.putExtra("INTENT_BEAN", spreadUid);
                    openActivity(PasswordSetActivity.class, intent);
                } else {
                    tvError.setText(bean.msg);
                }
            }
        });
    }

}
