/*
 * Builds its whole layout in code: a title, a message line, five NumberPicker wheels and cancel
 * and confirm buttons. Any wheel change runs readWheels, which rebuilds the choice from all five
 * wheels, clamps it, stores it in selected and writes it back to the wheels through showSelected.
 * Confirming hands selected to OnSureLisener. onStart must run before any wheel is read, because
 * it sets the wheel ranges and earliest.
 */
package com.galnorex.store.ui.newpushlive.views.date;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galnorex.store.ui.newpushlive.entiy.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and time (year, month, day, hour, minute) with wheels. Each show starts at the
 * current minute; unless past dates are allowed, a choice before that minute is moved back to
 * it. The line under the title shows the choice in the message format.
 */
public class DatePickDialog extends Dialog {

    /**
     * For current year Y, the year wheel spans Y-100 to Y+10 when past dates are allowed, and Y to
     * Y+10 otherwise.
     */
    private static final int YEARS_AHEAD = 10;
    private static final int YEARS_BACK = 100;

    /**
     * Past dates are allowed by default. With false, the year wheel starts at the current year and
     * readWheels lifts earlier picks to earliest.
     */
    private boolean showPast = true;
    /**
     * Kept so that setTitle works before onCreate has made tvTitle; onStart applies it on each
     * show.
     */
    private String title = "";
    private DateType type = DateType.TYPE_YMDHM;
    /**
     * Must be a valid SimpleDateFormat pattern, because showSelected builds a formatter from it on
     * every refresh.
     */
    private String messageFormat = "yyyy-MM-dd HH:mm";
    private OnChangeLisener onChangeLisener;
    private OnSureLisener onSureLisener;

    /**
     * The single shared choice: onStart and readWheels write it, and showSelected and the confirm
     * button read it.
     */
    private final Calendar selected = Calendar.getInstance();
    /**
     * The current time cut to whole minutes, reset in every onStart; it is null until the dialog
     * is first shown.
     */
    private Calendar earliest;

    private TextView tvTitle;
    private TextView tvMessage;
    private NumberPicker npYear;
    private NumberPicker npMonth;
    private NumberPicker npDay;
    private NumberPicker npHour;
    private NumberPicker npMinute;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setShowPast(boolean showPast) {
        this.showPast = showPast;
    }

    public void setTitle(String title) {
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setType(DateType type) {
        this.type = type;
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 16dp in pixels; at density 2.0 this is 32px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.BLACK);
        root.addView(tvTitle);
        tvMessage = new TextView(context);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setTextColor(Color.DKGRAY);
        root.addView(tvMessage);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        npYear = addWheel(wheels);
        npMonth = addWheel(wheels);
        npDay = addWheel(wheels);
        npHour = addWheel(wheels);
        npMinute = addWheel(wheels);
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = addButton(buttons, "取消");
        TextView sure = addButton(buttons, "确定");
        root.addView(buttons);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets a new Date from getTime, so later changes to selected do not
                // reach it.
                dismiss();
                if (onSureLisener != null) {
                    onSureLisener.onSure(selected.getTime());
                }
            }
        });
        setContentView(root);
    }

    private NumberPicker addWheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(getContext());
        // Stops the wheel's inner text field from taking focus, so a tap scrolls the wheel instead
        // of opening the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
            }
        });
        // Zero width with weight 1 makes all five wheels share the row equally.
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private TextView addButton(LinearLayout parent, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#1E88E5"));
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    @Override
    protected void onStart() {
        super.onStart();
        tvTitle.setText(title);
        earliest = Calendar.getInstance();
        earliest.set(Calendar.SECOND, 0);
        earliest.set(Calendar.MILLISECOND, 0);
        selected.setTimeInMillis(earliest.getTimeInMillis());
        int year = earliest.get(Calendar.YEAR);
        npYear.setMinValue(showPast ? year - YEARS_BACK : year);
        npYear.setMaxValue(year + YEARS_AHEAD);
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        // The day wheel's maximum is set in showSelected from the selected month.
        npDay.setMinValue(1);
        npHour.setMinValue(0);
        npHour.setMaxValue(23);
        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);
        showSelected();
    }

    /** Takes the wheels' values as the choice, within the month's days and not before the earliest. */
    private void readWheels() {
        Calendar picked = Calendar.getInstance();
        // clear zeroes seconds and milliseconds, so the choice is a whole minute, just like
        // earliest.
        picked.clear();
        // The day is set to 1 first so getActualMaximum reads the chosen month. Setting 31
        // straight into February would roll over into March; instead 31 is clamped to 28 in a
        // non-leap year.
        picked.set(npYear.getValue(), npMonth.getValue() - 1, 1, npHour.getValue(), npMinute.getValue());
        picked.set(Calendar.DAY_OF_MONTH, Math.min(npDay.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // If earliest is 10:30 and the wheels give 10:29 the same day, the choice becomes 10:30
        // and showSelected moves the wheels back.
        if (!showPast && picked.before(earliest)) {
            picked.setTimeInMillis(earliest.getTimeInMillis());
        }
        selected.setTimeInMillis(picked.getTimeInMillis());
        showSelected();
        if (onChangeLisener != null) {
            onChangeLisener.onChanged(selected.getTime());
        }
    }

    private void showSelected() {
        // setValue on a NumberPicker does not fire its value-change listener, so refreshing the
        // wheels does not loop back into readWheels.
        npYear.setValue(selected.get(Calendar.YEAR));
        npMonth.setValue(selected.get(Calendar.MONTH) + 1);
        // The maximum must be set before the value, because setValue keeps the value within the
        // current range. Moving from February to a 31-day month would otherwise cap day 31 at the
        // old maximum.
        npDay.setMaxValue(selected.getActualMaximum(Calendar.DAY_OF_MONTH));
        npDay.setValue(selected.get(Calendar.DAY_OF_MONTH));
        npHour.setValue(selected.get(Calendar.HOUR_OF_DAY));
        npMinute.setValue(selected.get(Calendar.MINUTE));
        tvMessage.setText(new SimpleDateFormat(messageFormat).format(selected.getTime()));
    }
}
