/*
 * Phone-number step of code-based login. The fragment binds a phone field, an error label and a
 * send button, and keeps the button enabled only while the typed number passes
 * CommonUtil.checkMobileNumber. A click calls LoginRequest.requestVCode with the flag set to true.
 * A successful reply clears the error and opens VcodeActivity, and a refused reply shows the
 * server message in the error label.
 */
package com.galnorex.store.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnorex.store.MLBaseVFragment;
import com.galnorex.store.R;
import com.galnorex.store.bean.BaseBean;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.utils.CommonUtil;
import com.galnorex.store.utils.MLTextWatcher;
import com.galnorex.store.view.EditTextToggleEye;

/**
 * @description 验证码登录
 */
public class LoginVCodeFragment extends MLBaseVFragment implements View.OnClickListener {
    private EditTextToggleEye tePhone;
    private TextView tvError;
    private Button btnCode;

    public LoginVCodeFragment() {
    }

    /**
     * Static factory with no arguments, so the fragment carries no bundle state.
     */
    public static LoginVCodeFragment newInstance() {
        return new LoginVCodeFragment();
    }

    @Override
    public void initView() {
        tePhone = (EditTextToggleEye) view.findViewById(R.id.te_phone);
        // The phone input type is set here, before the watcher in setListener starts validating
        // the text.
        tePhone.setInputType(InputType.TYPE_CLASS_PHONE).setInputHint(R.string.login_phone_edit);
        tvError = (TextView) view.findViewById(R.id.tv_error);
        btnCode = (Button) view.findViewById(R.id.btn_vcode);
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        btnCode.setOnClickListener(this);
        tePhone.getEditText().addTextChangedListener(new MLTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit, so deleting one digit from a valid number
                // disables the button again.
                btnCode.setEnabled(CommonUtil.checkMobileNumber(s.toString()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_vcode:
                showLoadingDialog();
                // The flag is always true here, while RegisterCodeActivity passes the value of
                // isLogin().
                LoginRequest.requestVCode(tePhone.getText(), true, new ResponseCallBack<BaseBean>(context, BaseBean.class) {
                    @Override
                    public void onFailure(int serverCode) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        dismissLoadingDialog();
                        // A null body only dismisses the loading dialog, and the error label keeps
                        // its previous text.
                        if (baseBean != null) {
                            if (baseBean.isSuccess()) {
                                tvError.setText("");
                                startActivity(new Intent(context, VcodeActivity.class));
                            } else {
                                tvError.setText(baseBean.msg);
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_vcode;
    }
}
