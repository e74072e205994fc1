/*
 * The constructor inflates alert_my_dialog and binds its four text views. The setters only change
 * text, and both buttons go through onClick, which chooses the callback by the view that was
 * clicked.
 */
package com.galnorex.store.ui.newlive.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnorex.store.R;

/**
 * A confirm dialog: a title, a message, a cancel button and an OK button. The buttons only report
 * to the listener; the listener closes the dialog.
 */
public class MyDialog extends Dialog implements View.OnClickListener {

    private final TextView title;
    private final TextView content;
    private final TextView cancel;
    private final TextView ok;
    /**
     * Optional. Without it, either button just closes the dialog.
     */
    private OnResultListener listener;

    public interface OnResultListener {
        void Ok();

        void Cancel();
    }

    public MyDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.alert_my_dialog);
        title = (TextView) findViewById(R.id.my_dialog_title);
        content = (TextView) findViewById(R.id.my_dialog_content);
        cancel = (TextView) findViewById(R.id.my_dialog_cancel);
        ok = (TextView) findViewById(R.id.my_dialog_ok);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    public void setTextTitle(String text) {
        title.setText(text);
    }

    public void setTextContent(String text) {
        content.setText(text);
    }

    /**
     * The label of the cancel button.
     */
    public void setButtonContent(String text) {
        cancel.setText(text);
    }

    public void setButtonOk(String text) {
        ok.setText(text);
    }

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, both buttons dismiss the dialog.
        if (listener == null) {
            dismiss();
        } else if (v == ok) {
            listener.Ok();
        } else {
            listener.Cancel();
        }
    }
}
