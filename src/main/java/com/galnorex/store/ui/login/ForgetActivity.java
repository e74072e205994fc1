/*
 * Resets the password of a phone account. The user enters a phone number, a new password and an
 * SMS code, using the phone and code inputs inherited from RegisterCodeActivity plus this screen's
 * own password field. Each of the three inputs reruns setEnable, so the Next button is enabled
 * only while all three pass their CommonUtil checks. Next sends the reset request; on success the
 * screen returns to LoginActivity and finishes, and otherwise the server message is shown in the
 * error label.
 */
package com.galnorex.store.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;

import com.galnorex.store.R;
import com.galnorex.store.bean.BaseBean;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.utils.CommonUtil;
import com.galnorex.store.utils.MLTextWatcher;
import com.galnorex.store.view.EditTextToggleEye;

/**
 * 忘记密码
 */
public class ForgetActivity extends RegisterCodeActivity {

    private Button btnNext;

    private EditTextToggleEye tePs;

    @Override
    public void getData() {

    }

    @Override
    protected boolean isLogin() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.login_forget1));
        btnNext = findViewById(R.id.btn_next);
        tePs = findViewById(R.id.te_ps);
        // Masks the new password as it is typed.
        tePs.setInputHint(R.string.register_ps_hint1).
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Phone, password and code edits are watched, since setEnable requires all three.
        tePhone.getEditText().addTextChangedListener(new MLTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                setEnable();
            }
        });
        tePs.getEditText().addTextChangedListener(new MLTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                setEnable();
            }
        });
        etCode.addTextChangedListener(new MLTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                setEnable();
            }
        });
        btnNext.setOnClickListener(this);
    }

    private void setEnable() {
        btnNext.setEnabled(CommonUtil.checkMobileNumber(tePhone.getText())
                && CommonUtil.checkPassword(tePs.getText())
                && CommonUtil.checkVCode(etCode.getText()));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                reset();
                break;
        }
    }

    private void reset() {
        showLoadingDialog();
        String phone = tePhone.getText();
        String pass = tePs.getText();
        // Only the code is trimmed; the phone and the password are sent exactly as the custom
        // views return them.
        String vCode = etCode.getText().toString().trim();
        LoginRequest.requestRegisterReset(phone, pass, vCode, new ResponseCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            public void onFailure(int errorCode) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(BaseBean bean) {
                dismissLoadingDialog();
                // A null body leaves the screen unchanged once the dialog has closed.
                if (null == bean) return;
                if (bean.isSuccess()) {
                    tvError.setText("");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // CLEAR_TOP with SINGLE_TOP returns to a LoginActivity already in the task:
                    // the activities above it are removed and it receives this intent instead of a
                    // new instance being created. If no LoginActivity was below, a new one starts,
                    // and finish still removes this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    tvError.setText(bean.msg);
                }
            }
        });
    }

}
