/*
 * Builds a new plain Dialog in code on each call to show. It holds a DatePicker, a 24-hour
 * TimePicker and a row of two equal-width buttons. The listener field is read when a button is
 * pressed, so a listener set after show still applies. 确定 turns the picker values into epoch
 * milliseconds in the device's default time zone and passes them along with the separate fields.
 * 取消, back and outside taps all reach onCancel.
 */
package com.galnorex.store.ui.newlive.timeselector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Picks a date and a time of day (24-hour clock). The listener gets the choice with the month
 * counted from 0, as Calendar does; its answer true keeps the dialog open, false closes it.
 */
public class SelectDateAndTimeDialog {

    public interface OnClickListener {
        /**
         * @param time the chosen moment in milliseconds since 1970
         */
        boolean onSure(int year, int monthOfYear, int dayOfMonth, long time, int hour, int minute, int second);

        /**
         * Its result decides dismissal only for the 取消 button; after back or an outside tap the
         * dialog closes whatever it returns.
         */
        boolean onCancel();
    }

    private final Context context;
    private OnClickListener listener;

    public SelectDateAndTimeDialog(Context context) {
        this.context = context;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the dialog showing the given date and time; monthOfYear counts from 0. The seconds
     * are handed back unchanged.
     */
    public void show(int year, int monthOfYear, int dayOfMonth, int hour, int minute, final int second) {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        // With no change listener, the date is read from the picker only when 确定 is pressed.
        datePicker.init(year, monthOfYear, dayOfMonth, null);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        // hour is 0–23 because the picker is in 24-hour mode.
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setId(android.R.id.button2);
        Button sure = new Button(context);
        sure.setText("确定");
        // Standard ids, so the buttons can be found as android.R.id.button1 and button2.
        sure.setId(android.R.id.button1);
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancel, half);
        // The copy has the same zero width and weight 1, so each button takes half the row.
        buttons.addView(sure, new LinearLayout.LayoutParams(half));
        root.addView(datePicker);
        root.addView(timePicker);
        root.addView(buttons);
        dialog.setContentView(root);
        // Back or a tap outside closes the dialog as 取消 does.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the dialog simply closes.
                if (listener == null || !listener.onCancel()) {
                    dialog.dismiss();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                // The month goes in counted from 0, as picked; March is 2.
                chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getHour(), timePicker.getMinute(), second);
                // Calendar.getInstance carried the current milliseconds. Clearing them makes equal
                // choices give equal times rather than times up to 999 ms apart.
                chosen.set(Calendar.MILLISECOND, 0);
                // With no listener keepOpen is false, so the dialog closes.
                boolean keepOpen = listener != null && listener.onSure(datePicker.getYear(), datePicker.getMonth(),
                        datePicker.getDayOfMonth(), chosen.getTimeInMillis(), timePicker.getHour(), timePicker.getMinute(), second);
                if (!keepOpen) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
}
