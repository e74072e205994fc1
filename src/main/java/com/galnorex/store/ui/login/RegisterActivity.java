/*
 * Phone registration screen built on RegisterCodeActivity, which supplies the phone field, the
 * code field and the send-code countdown. This class adds two password fields, an optional invite
 * code and an agreement label. It keeps OK enabled only when the phone, the code, both passwords
 * and the agreement all pass. OK goes through doFinish, which may ask about an empty invite code,
 * and then to register, which calls LoginRequest.requestRegister and closes the screen on success.
 * Back is intercepted by a confirmation dialog.
 */
package com.galnorex.store.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.bean.BaseBean;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.common.AgentWebActivity;
import com.galnorex.store.utils.CommonUtil;
import com.galnorex.store.utils.DialogUtil;
import com.galnorex.store.utils.MLTextWatcher;
import com.galnorex.store.view.EditTextToggleEye;

/**
 * @description 手机号注册
 */
public class RegisterActivity extends RegisterCodeActivity {
    protected TextView tvHint;
    protected Button btnOk;
    private EditTextToggleEye tePs, teReps;
    private EditText etInvite;
    private TextView tvAgreement;
    protected TextView tvError;

    @Override
    public void initView() {
        // The parent binds the phone field, code field and send button first, and the watchers
        // below rely on tePhone and etCode.
        super.initView();
        setTitle(getString(R.string.login_register));
        tvHint = (TextView) findViewById(R.id.tv_hint);
        btnOk = (Button) findViewById(R.id.btn_ok);
        tePs = (EditTextToggleEye) findViewById(R.id.te_ps);
        teReps = (EditTextToggleEye) findViewById(R.id.te_reps);
        tePs.setInputHint(R.string.register_ps_hint1).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        teReps.setInputHint(R.string.register_ps_hint2).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etInvite = (EditText) findViewById(R.id.et_incode);

        tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        tvError = (TextView) findViewById(R.id.tv_error);
        // Same two-part agreement label as the password-set screen: plain lead-in text followed by
        // a red clickable span that opens the bundled agreements page.
        tvAgreement.setText(R.string.register_agreement);
        SpannableString ss = new SpannableString(getString(R.string.register_agreement1));
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, AgentWebActivity.class);
                intent.putExtra("INTENT_URL", "file:///android_asset/agreements.html");
                intent.putExtra("INTENT_TITLE", getString(R.string.register_agreement1));
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the default link underline.
                ds.setUnderlineText(false);
            }
        }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResColor(R.color.color_FC4041)), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.append(ss);
        // Needed for the ClickableSpan to react to taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void setListener() {
        // The parent registers the send-code click listener and the phone watcher that colors the
        // send button, and both stay active alongside the watcher added here.
        super.setListener();
        btnOk.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        // One shared watcher is attached to all four inputs, so a change in any of them re-runs
        // setEnable.
        MLTextWatcher watcher = new MLTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setEnable();
            }
        };
        tePhone.getEditText().addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        tePs.getEditText().addTextChangedListener(watcher);
        teReps.getEditText().addTextChangedListener(watcher);
        // Routes the back control to onBackPressed so that it shows the same confirmation dialog.
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Left empty because this screen reads nothing from its intent.
     */
    @Override
    public void getData() {
    }

    /**
     * Updates the mismatch hint first. OK is then enabled only if the phone passes
     * checkMobileNumber, the code passes checkVCode, both passwords pass checkPassword and match,
     * and the agreement label is selected. Two empty password fields count as equal, which clears
     * the hint, but checkPassword still decides the button.
     */
    private void setEnable() {
        if (TextUtils.equals(tePs.getText(), teReps.getText())) {
            tvError.setText("");
        } else {
            tvError.setText(getString(R.string.register_ps_hint3));
        }
        String ps1 = tePs.getText();
        String ps2 = teReps.getText();
        btnOk.setEnabled(CommonUtil.checkMobileNumber(tePhone.getText()) && CommonUtil.checkVCode(etCode.getText())
                && CommonUtil.checkPassword(ps1) && CommonUtil.checkPassword(ps2)
                && TextUtils.equals(ps1, ps2) && tvAgreement.isSelected());
    }

    @Override
    public void onClick(View v) {
        // The parent handles clicks on btn_vcode, and this switch covers only the ids added here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_agreement:
                tvAgreement.setSelected(!tvAgreement.isSelected());
                setEnable();
                break;
            case R.id.btn_ok:
                // doFinish is protected, so a subclass may override what OK does.
                doFinish();
                break;
        }
    }

    /**
     * The invite code is optional. A non-empty field registers at once, and an empty one first
     * shows a dialog whose left button registers anyway and whose right button returns to editing.
     */
    protected void doFinish() {
        if (etInvite.getText().length() > 0) {
            register();
        } else {
            DialogUtil.getInstance().showGlobalDialogWithTitle(this, true,
                    "", getString(R.string.invite_hint),
                    getString(R.string.register_continue), getString(R.string.register_edit),
                    false, new DialogUtil.OnButtonListener() {
                        @Override
                        public void onClickLeft() {
                            register();
                        }

                        @Override
                        public void onClickRight() {
                        }
                    });
        }
    }

    private void register() {
        showLoadingDialog();
        // The code and invite texts are trimmed, while the phone and password are sent exactly as
        // their fields return them.
        LoginRequest.requestRegister(tePhone.getText(), tePs.getText(),
                etCode.getText().toString().trim(), etInvite.getText().toString().trim(),
                new ResponseCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    public void onFailure(int serverCode) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        dismissLoadingDialog();
                        if (baseBean != null) {
                            if (baseBean.isSuccess()) {
                                showToast(baseBean.msg);
                                tvError.setText("");
                                // Success only closes this screen. On failure the server's text
                                // goes to the error label, and a null body changes nothing beyond
                                // dismissing the dialog.
                                finish();
                            } else {
                                tvError.setText(baseBean.msg);
                            }
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The left button abandons registration and finishes the activity, and the right button
        // keeps it open.
        DialogUtil.getInstance().showGlobalDialogWithTitle(this, true, "", getString(R.string.register_hint),
                getString(R.string.register_cancel), getString(R.string.register_think), false, new DialogUtil.OnButtonListener() {
                    @Override
                    public void onClickLeft() {
                        finish();
                    }

                    @Override
                    public void onClickRight() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }
}
