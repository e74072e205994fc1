/*
 * Combines an input field and a trailing icon in one view. In the default phone mode the icon
 * clears the text; with any other input type it toggles between showing and masking the text. The
 * icon is visible only while the field holds text, because the watcher hides it again once the
 * field is emptied. setInputType and setInputHint return the view, so calls can be chained as init
 * does.
 */
package com.galnorex.store.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galnorex.store.R;
import com.galnorex.store.utils.MLTextWatcher;

/**
 * 功能：自定义密码框/手机输入框
 */
public class EditTextToggleEye extends FrameLayout implements View.OnClickListener {

    private EditText etInput;
    private ImageView ivInput;
    /**
     * Starts as phone, so the icon acts as a clear button until setInputType picks another type.
     * onClick checks this field to choose its action.
     */
    private int inputType = InputType.TYPE_CLASS_PHONE;
    /**
     * True while the text is shown in the clear. It starts false and changes only when the icon is
     * tapped in a non-phone mode.
     */
    private boolean isVisible;

    public EditTextToggleEye(Context context) {
        super(context);
        init(context);
    }

    public EditTextToggleEye(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextToggleEye(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent, then attached with addView at the end of init, after its
        // listeners are in place.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_eye, null);
        etInput = view.findViewById(R.id.et_input);
        ivInput = view.findViewById(R.id.iv_input);
        setInputType(inputType).setInputHint(R.string.login_phone_edit);
        etInput.addTextChangedListener(new MLTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ivInput.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
        ivInput.setOnClickListener(this);
        addView(view);
    }

    public EditTextToggleEye setInputType(int inputType) {
        this.inputType = inputType;
        etInput.setInputType(this.inputType);
        // Only the exact value TYPE_CLASS_PHONE gets the delete icon. Any other value, such as a
        // text password type, gets the eye icon and the show/hide behaviour.
        if (this.inputType == InputType.TYPE_CLASS_PHONE) {
            ivInput.setImageResource(R.drawable.login_delete);
        } else {
            ivInput.setImageResource(R.drawable.login_eye);
        }
        return this;
    }

    public EditTextToggleEye setInputHint(int resId) {
        etInput.setHint(resId);
        return this;
    }

    public EditText getEditText() {
        return etInput;
    }

    public String getText() {
        return etInput.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_input:
                if (inputType == InputType.TYPE_CLASS_PHONE) {
                    etInput.setText("");
                } else {
                    ivInput.setSelected(!ivInput.isSelected());
                    // isVisible still holds the state from before this tap: shown text is masked
                    // again, masked text is revealed. The setSelection call that follows puts the
                    // cursor back at the end of the text.
                    etInput.setTransformationMethod(isVisible ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                    etInput.setSelection(etInput.getText().length());
                    isVisible = !isVisible;
                }
                break;
            default:
                break;
        }
    }

}
