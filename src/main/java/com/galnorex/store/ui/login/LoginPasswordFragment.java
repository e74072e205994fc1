/*
 * Password login form shown inside LoginActivity. Two watchers keep the login button enabled only
 * while the phone passes checkMobileNumber and the password passes checkPassword. Each watcher
 * tests the text that was just edited and rereads the other field. Tapping login posts the
 * credentials; on success the user profile and token are stored and MainActivity is brought
 * forward before the host activity finishes. A failed result shows the server message under the
 * form.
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
import com.galnorex.store.bean.JsonLoginResult;
import com.galnorex.store.constants.MLUserConfig;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.home.MainActivity;
import com.galnorex.store.utils.CommonUtil;
import com.galnorex.store.utils.MLTextWatcher;
import com.galnorex.store.view.EditTextToggleEye;

/**
 * 密码登录
 */
public class LoginPasswordFragment extends MLBaseVFragment implements View.OnClickListener {

    private EditTextToggleEye tePhone, tePass;

    private TextView tvError;

    private Button btnLogin;

    public static LoginPasswordFragment newInstance() {
        return new LoginPasswordFragment();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_password;
    }

    @Override
    public void initView() {
        tePhone = view.findViewById(R.id.te_phone);
        tePass = view.findViewById(R.id.te_ps);
        // Phone keypad for the account field and masked text for the password. Both setters return
        // the view, so the hint call can be chained.
        tePhone.setInputType(InputType.TYPE_CLASS_PHONE)
                .setInputHint(R.string.login_phone_edit);
        tePass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setInputHint(R.string.login_ps_edit);
        tvError = view.findViewById(R.id.tv_error);
        btnLogin = view.findViewById(R.id.btn_login);
    }

    @Override
    public void setListener() {
        btnLogin.setOnClickListener(this);
        tePhone.getEditText().addTextChangedListener(new MLTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the edited text for the phone and the other view's current text for the
                // password, so the button state is right whichever field changes last.
                btnLogin.setEnabled(CommonUtil.checkMobileNumber(editable.toString())
                && CommonUtil.checkPassword(tePass.getText()));
            }
        });
        tePass.getEditText().addTextChangedListener(new MLTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                btnLogin.setEnabled(CommonUtil.checkPassword(editable.toString())
                        && CommonUtil.checkMobileNumber(tePhone.getText()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The dialog is closed in both callbacks, so every response path ends with it
                // dismissed.
                showLoadingDialog();
                LoginRequest.requestPasswordLogin(tePhone.getText(), tePass.getText(),
                        new ResponseCallBack<JsonLoginResult>(context, JsonLoginResult.class) {
                            @Override
                            public void onFailure(int errorCode) {
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onSuccess(JsonLoginResult bean) {
                                dismissLoadingDialog();
                                // A null body closes the dialog and shows nothing.
                                if (null != bean) {
                                    if (bean.isSuccess()) {
                                        // Stores the profile and the token from the same response,
                                        // whereas the WeChat path fetches the profile with a
                                        // second request.
                                        MLUserConfig.getInstance().setupUserConfig(bean.data);
                                        MLUserConfig.getInstance().setUserToken(bean.data);
                                        Intent intent = new Intent(context, MainActivity.class);
                                        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already
                                        // in the task and removes the screens above it. Finishing
                                        // the host closes LoginActivity if it was not already
                                        // cleared.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                        getActivity().finish();
                                    } else {
                                        tvError.setText(bean.msg);
                                    }
                                }
                            }
                        });
                break;
        }
    }
}
