/*
 * Robolectric tests of DatePickDialog, shown on a bare activity with the same settings the live
 * creation screen uses: no past times, year-to-minute wheels and a "yyyy-MM-dd HH:mm" message.
 * After show, setUp walks the dialog's view tree once. It gathers the number pickers in tree order
 * as wheels, which the tests turn as year, month, day, hour and minute, and gathers the other
 * TextViews so that labels and the message can be found by exact text. Tests turn wheels through
 * turn, confirm by clicking the "确定" label, and read the Date that the sure listener stored.
 */
package com.galnorex.store.ui.newpushlive.views.date;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galnorex.store.ui.newpushlive.entiy.DateType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNumberPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start-time picker of the live creation screen, set up as that screen sets it. */
@RunWith(RobolectricTestRunner.class)
public class DatePickDialogTest {

    private DatePickDialog dialog;
    /**
     * Null until the sure listener runs with the confirmed Date.
     */
    private final AtomicReference<Date> sure = new AtomicReference<>();
    private final List<NumberPicker> wheels = new ArrayList<>();
    private final List<TextView> texts = new ArrayList<>();

    @Before
    public void showAsTheCreateScreenDoes() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        dialog = new DatePickDialog(activity);
        dialog.setShowPast(false);
        dialog.setTitle("选择时间");
        dialog.setType(DateType.TYPE_YMDHM);
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(sure::set);
        dialog.show();
        // The decor view is walked after show, once the dialog's views exist.
        collect(dialog.getWindow().getDecorView());
    }

    private void collect(View view) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
            // The walk returns here so that a picker's own inner input field is not gathered into
            // texts.
            return;
        }
        if (view instanceof TextView) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Turns a wheel as the user would: the value, then the change listener. */
    private void turn(int wheel, int value) {
        NumberPicker picker = wheels.get(wheel);
        // The old value is read before setValue. The listener then gets the value the picker
        // really holds, which may have been clamped to its range.
        int old = picker.getValue();
        picker.setValue(value);
        ShadowNumberPicker shadow = shadowOf(picker);
        shadow.getOnValueChangeListener().onValueChange(picker, old, picker.getValue());
    }

    private TextView text(String label) {
        for (TextView t : texts) {
            if (label.equals(t.getText().toString())) {
                return t;
            }
        }
        throw new AssertionError("no " + label);
    }

    @Test
    public void confirmedDateIsTheOneOnTheWheelsAndShownInTheMessageFormat() {
        Calendar now = Calendar.getInstance();
        turn(0, now.get(Calendar.YEAR) + 1);
        turn(1, 2);
        turn(2, 28);
        turn(3, 9);
        turn(4, 5);
        String expected = (now.get(Calendar.YEAR) + 1) + "-02-28 09:05";
        // Serves as an assertion, since text throws if no label reads, for example, "2026-02-28
        // 09:05".
        text(expected);
        text("确定").performClick();
        assertEquals(expected, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(sure.get()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pastTimeIsMovedBackToNowWhenPastIsNotShown() {
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), wheels.get(0).getMinValue());
        // Moves the hour back by one, wrapping 0 to 23: an hour of 14 becomes 13. At hour 0 the
        // day is also moved back, but not below 1.
        turn(3, (now.get(Calendar.HOUR_OF_DAY) + 23) % 24);
        if (now.get(Calendar.HOUR_OF_DAY) == 0) {
            turn(2, Math.max(1, now.get(Calendar.DAY_OF_MONTH) - 1));
        }
        text("确定").performClick();
        // The bound is now cut to the whole minute, less one more minute: 10:30:45.500 gives
        // 10:29:00.000. The confirmed time must not fall before it.
        assertFalse(sure.get().getTime() < now.getTimeInMillis() - now.get(Calendar.SECOND) * 1000L - now.get(Calendar.MILLISECOND) - 60_000);
    }

    @Test
    public void dayIsKeptWithinTheMonth() {
        Calendar now = Calendar.getInstance();
        turn(0, now.get(Calendar.YEAR) + 1);
        turn(1, 1);
        // January 31 is set first, so that switching to February forces the day down.
        turn(2, 31);
        turn(1, 2);
        int year = now.get(Calendar.YEAR) + 1;
        // Gregorian leap rule: 2028 is a leap year, 2100 is not, and 2000 is.
        boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        assertEquals(leap ? 29 : 28, wheels.get(2).getValue());
        assertEquals(leap ? 29 : 28, wheels.get(2).getMaxValue());
        // Turning wheels does not close the dialog; only the confirm does.
        assertTrue(dialog.isShowing());
    }
}
