/*
 * Screen for setting a password. Two password fields must both pass CommonUtil.checkPassword and
 * match, and the agreement label must be toggled to selected, before the OK button enables.
 * getData reads an extra from the launching intent and hides the invite-code row unless that extra
 * equals one fixed value. OK submits through resetPs, possibly after a dialog about an empty
 * invite code, and a successful reply returns to MainActivity. Back also leads to MainActivity
 * after a confirmation dialog.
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

import com.galnorex.store.MLBaseActivity;
import com.galnorex.store.R;
import com.galnorex.store.bean.BaseBean;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.ui.common.AgentWebActivity;
import com.galnorex.store.ui.home.MainActivity;
import com.galnorex.store.utils.CommonUtil;
import com.galnorex.store.utils.DialogUtil;
import com.galnorex.store.utils.MLTextWatcher;
import com.galnorex.store.view.EditTextToggleEye;

public class PasswordSetActivity extends MLBaseActivity {
    /**
     * Password and repeated-password inputs, whose texts setEnable compares.
     */
    protected EditTextToggleEye tePs, teReps;
    protected TextView tvAgreement;
    protected Button btnOk;
    protected TextView tvError;
    protected EditText etInvite;
    /**
     * Value of the "INTENT_BEAN" extra, used only to decide whether the invite field is shown.
     */
    private String spreadUid;

    @Override
    public void initView() {
        setTitle(getString(R.string.login_set_ps));
        tePs = (EditTextToggleEye) findViewById(R.id.te_ps);
        teReps = (EditTextToggleEye) findViewById(R.id.te_reps);
        // The password variation masks the input, and the hints come from string resources.
        tePs.setInputHint(R.string.register_ps_hint1).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        teReps.setInputHint(R.string.register_ps_hint2).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etInvite = (EditText) findViewById(R.id.et_incode);

        tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        tvError = (TextView) findViewById(R.id.tv_error);
        btnOk = (Button) findViewById(R.id.btn_ok);
        // The label text is built in two parts: the plain lead-in resource, then a clickable,
        // colored span appended below.
        tvAgreement.setText(R.string.register_agreement);
        SpannableString ss = new SpannableString(getString(R.string.register_agreement1));
        // The clickable span covers the whole appended string and opens the bundled agreements
        // page in AgentWebActivity, titled with that same string.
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
                // Suppresses the default link underline so that only the color span styles the
                // link.
                ds.setUnderlineText(false);
            }
        }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResColor(R.color.color_FC4041)), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.append(ss);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps, while the label's
        // own click listener toggles its selection.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setListener() {
        btnOk.setOnClickListener(this);
        // Clicking the label toggles its selected state, which setEnable treats as acceptance of
        // the agreement.
        tvAgreement.setOnClickListener(this);
        tePs.getEditText().addTextChangedListener(new MLTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setEnable();
            }
        });
        teReps.getEditText().addTextChangedListener(new MLTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setEnable();
                // The mismatch hint is updated only from the repeat field's watcher, so editing
                // the first field alone leaves the error text as it was.
                if (TextUtils.equals(tePs.getText(), teReps.getText())) {
                    tvError.setText("");
                } else {
                    tvError.setText(getString(R.string.register_ps_hint3));
                }
            }
        });
    }

    @Override
    public void getData() {
        spreadUid = getIntent().getStringExtra("INTENT_BEAN");
        // The invite field, its divider and its hint are hidden unless the extra equals exactly
        // the fixed value, so a null or empty extra also hides them.
        if (TextUtils.isEmpty(spreadUid) || !TextUtils.equals(spreadUid, "1005926")) {
            etInvite.setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(View.GONE);
            findViewById(R.id.tv_inhint).setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes the OK button from all the conditions at once. It is called from both watchers
     * and from the agreement toggle, so any change re-checks the whole set. For example, matching
     * valid passwords with the agreement unselected leave the button disabled.
     */
    private void setEnable() {
        String ps1 = tePs.getText();
        String ps2 = teReps.getText();
        btnOk.setEnabled(CommonUtil.checkPassword(ps1) && CommonUtil.checkPassword(ps2)
                && TextUtils.equals(ps1, ps2) && tvAgreement.isSelected());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_agreement:
                tvAgreement.setSelected(!tvAgreement.isSelected());
                setEnable();
                break;
            case R.id.btn_ok:
                // With the invite field hidden, submission goes straight to resetPs and the empty
                // field is never questioned.
                if (etInvite.getVisibility() == View.GONE) {
                    resetPs();
                } else {
                    if (etInvite.getText().length() > 0) {
                        resetPs();
                    } else {
                        // The invite field is visible but empty, so the dialog's left button
                        // continues without a code through resetPs, and its right button does
                        // nothing so the user can keep editing.
                        DialogUtil.getInstance().showGlobalDialogWithTitle(this, true,
                                "", getString(R.string.invite_hint),
                                getString(R.string.bind_continue), getString(R.string.register_edit),
                                false, new DialogUtil.OnButtonListener() {
                                    @Override
                                    public void onClickLeft() {
                                        resetPs();
                                    }

                                    @Override
                                    public void onClickRight() {
                                    }
                                });
                    }
                }
                break;
        }
    }

    private void resetPs() {
        showLoadingDialog();
        // Sends only the first password, since setEnable only enables OK when both match. The
        // invite text is trimmed and may be empty.
        LoginRequest.requestWechatPs(tePs.getText(), etInvite.getText().toString().trim(), new ResponseCallBack<BaseBean>(this, BaseBean.class) {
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
                        Intent intent = new Intent(context, MainActivity.class);
                        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front
                        // and removes the activities above it, instead of stacking a new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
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
        // Back is intercepted. The left button leaves for MainActivity the same way a success
        // does, and the right button keeps the user on this screen.
        DialogUtil.getInstance().showGlobalDialogWithTitle(this, true, "", getString(R.string.register_hint),
                getString(R.string.register_cancel), getString(R.string.register_think), false, new DialogUtil.OnButtonListener() {
                    @Override
                    public void onClickLeft() {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onClickRight() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_set;
    }
}
