/*
 * Chat input for the live room. The constructor inflates the layout and wires the danmaku check
 * box and the send button. Both report to one optional listener, which is set afterwards through
 * setmOnTextSendListener. Sending trims the text, rejects an empty result with a toast, then hands
 * the text on, clears the field and closes the dialog.
 */
package com.galnorex.store.im;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.galnorex.store.R;
import com.galnorex.store.utils.DialogUtil;

/**
 * The live room's chat input: a line of text, a send button and a switch that shows or hides the
 * danmaku. A sent text closes the dialog.
 */
public class TextMsgInputDialog extends Dialog {

    /**
     * Callbacks for the host. An event that occurs while no listener is set is not delivered.
     */
    public interface OnTextSendListener {
        void onTextSend(String msg);

        void onDanmakuSwitch(boolean isOpen);
    }

    /**
     * Null until setmOnTextSendListener is called. Each handler checks it, so the dialog opens and
     * closes without a listener but reports nothing.
     */
    private OnTextSendListener mOnTextSendListener;
    private final EditText etMessage;

    public TextMsgInputDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_input_text);
        etMessage = findViewById(R.id.et_input_message);
        CheckBox cbDanmaku = findViewById(R.id.cb_danmaku);
        cbDanmaku.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onDanmakuSwitch(isChecked);
                }
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so a message of only spaces, such as three
                // blanks, becomes "" and counts as empty.
                String msg = etMessage.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    DialogUtil.getInstance().makeToast(getContext().getString(R.string.input_empty));
                    // Returns with the text and the dialog left as they are, so the user can keep
                    // typing.
                    return;
                }
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onTextSend(msg);
                }
                // Cleared before dismiss, so this dialog object starts with an empty field if it
                // is shown again.
                etMessage.setText("");
                dismiss();
            }
        });
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }
}
