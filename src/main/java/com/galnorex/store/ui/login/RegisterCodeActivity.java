/*
 * Base for screens that send a verification code to a phone number. The send button is clickable
 * and orange only while the phone passes CommonUtil.checkMobileNumber. isCanChange freezes that
 * state during the 60-second countdown that starts after a successful request. Subclasses supply
 * the layout and call super in initView, setListener and onClick so that the fields and the
 * send-code handling exist.
 */
package com.galnorex.store.ui.login;

import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnorex.store.MLBaseActivity;
import com.galnorex.store.R;
import com.galnorex.store.bean.BaseBean;
import com.galnorex.store.http.ResponseCallBack;
import com.galnorex.store.utils.CommonUtil;
import com.galnorex.store.utils.MLTextWatcher;
import com.galnorex.store.view.EditTextToggleEye;

public abstract class RegisterCodeActivity extends MLBaseActivity {
    protected EditTextToggleEye tePhone;
    protected EditText etCode;
    protected Button btnCode;
    protected TextView tvError;
    /**
     * False while the countdown runs, so setButtonColor leaves the button alone and typing cannot
     * re-enable it early.
     */
    private boolean isCanChange = true;

    @Override
    public void initView() {
        tePhone = (EditTextToggleEye) findViewById(R.id.te_phone);
        etCode = (EditText) findViewById(R.id.et_vcode);
        btnCode = (Button) findViewById(R.id.btn_vcode);
        // The button starts unclickable until setListener evaluates the phone field.
        btnCode.setClickable(false);
        tvError = (TextView) findViewById(R.id.tv_error);
    }

    @Override
    public void setListener() {
        btnCode.setOnClickListener(this);
        // Runs once right away so the button reflects any text already in the field.
        setButtonColor();
        tePhone.getEditText().addTextChangedListener(new MLTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setButtonColor();
            }
        });
    }

    private void setButtonColor() {
        boolean b = CommonUtil.checkMobileNumber(tePhone.getText());
        if (isCanChange) {
            btnCode.setClickable(b);
            btnCode.setTextColor(getResColor(b ? R.color.color_FB9E09 : R.color.color_666666));
        }
    }

    private CountDownTimer countDownTimer;

    public void showTimes() {
        // The timer is created once and reused, so a later successful request restarts the same
        // countdown.
        if (countDownTimer == null) {
            // 60000 ms in total with 1000 ms ticks. With 59400 ms left the button shows 59,
            // because integer division truncates.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int time = (int) (millisUntilFinished / 1000);
                    btnCode.setText(String.valueOf(time));
                    isCanChange = false;
                    btnCode.setClickable(false);
                }

                @Override
                public void onFinish() {
                    // Reopens the button and restores the send label, then setButtonColor makes it
                    // unclickable again if the phone has since become invalid.
                    isCanChange = true;
                    btnCode.setText(R.string.register_vcode_send);
                    btnCode.setClickable(true);
                    setButtonColor();
                }
            };
        }
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        //销毁倒计时类
        if (countDownTimer != null) {
            // Cancelling stops any further ticks, which would otherwise update btnCode after the
            // activity is destroyed.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_vcode:
                showLoadingDialog();
                LoginRequest.requestVCode(tePhone.getText(), isLogin(), new ResponseCallBack<BaseBean>(context, BaseBean.class) {
                    @Override
                    public void onFailure(int serverCode) {
                        dismissLoadingDialog();
                        // On failure, a refused reply or a null body, the button and isCanChange
                        // are restored so that the user can retry at once.
                        btnCode.setClickable(true);
                        isCanChange = true;
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        dismissLoadingDialog();
                        if (baseBean != null) {
                            if (baseBean.isSuccess()) {
                                showTimes();
                                tvError.setText("");
                            } else {
                                btnCode.setClickable(true);
                                isCanChange = true;
                                tvError.setText(baseBean.msg);
                            }
                        } else {
                            btnCode.setClickable(true);
                            isCanChange = true;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Passed as the second argument of requestVCode. This base returns false, and subclasses may
     * override it.
     */
    protected boolean isLogin() {
        return false;
    }
}
