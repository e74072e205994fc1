/*
 * Checks TimeCountdown's parsing of start times and its countdown, which calls a listener with
 * days, hours, minutes and seconds. The first values come at once, and later ticks run on the main
 * looper, so the tests advance Robolectric's looper clock and then read the recorded ticks. Each
 * tick is stored as a "d h m s" string, which keeps the order and values easy to compare.
 */
package com.galnorex.store.ui.newlive.util;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeCountdownTest {

    /** Every call of the listener, as "d h m s". */
    private static TimeCountdown.ILiveCount into(List<String> ticks) {
        return (d, h, m, s) -> ticks.add(d + " " + h + " " + m + " " + s);
    }

    private static void idleSeconds(int seconds) {
        // Advancing the main looper's clock runs the ticks posted for that span without waiting in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void startTimesAreReadAsDateTimeDateMinuteOrUnixSeconds() {
        Calendar calendar = Calendar.getInstance();
        // Clearing the calendar zeroes the milliseconds, so the expected value matches the parsed
        // one exactly.
        calendar.clear();
        calendar.set(2030, Calendar.JANUARY, 2, 3, 4, 5);
        assertEquals(calendar.getTimeInMillis(), TimeCountdown.parseTime("2030-01-02 03:04:05"));
        // The minute-only form sets the seconds to zero, which makes it 5 seconds, or 5000 ms,
        // earlier than the full form.
        assertEquals(calendar.getTimeInMillis() - 5000, TimeCountdown.parseTime("2030-01-02 03:04"));
        // A string of digits is read as Unix seconds and multiplied by 1000 to give milliseconds.
        assertEquals(1893456000000L, TimeCountdown.parseTime("1893456000"));
        // Both an unreadable string and null give 0.
        assertEquals(0, TimeCountdown.parseTime("soon"));
        assertEquals(0, TimeCountdown.parseTime(null));
    }

    @Test
    public void firstValuesComeAtOnceSplitIntoDaysHoursMinutesSeconds() {
        List<String> ticks = new ArrayList<>();
        // 1 day 2 hours 3 minutes and 4 to 5 seconds ahead
        TimeCountdown.getCountDown(System.currentTimeMillis() / 1000 + 93785, into(ticks));
        // Exactly one value comes at once, before the looper runs at all.
        assertEquals(1, ticks.size());
        assertTrue(ticks.get(0), ticks.get(0).equals("1 2 3 4") || ticks.get(0).equals("1 2 3 5"));
    }

    @Test
    public void countsDownEachSecondAndStopsAtZero() {
        List<String> ticks = new ArrayList<>();
        // A start 3 seconds ahead gives a first value of 2 or 3 seconds. With 3, the ticks are 3,
        // 2, 1, 0, which makes four in all, and none follow after zero.
        TimeCountdown.getCountDown(System.currentTimeMillis() / 1000 + 3, into(ticks));
        int first = Integer.parseInt(ticks.get(0).split(" ")[3]);
        assertTrue(first == 2 || first == 3);
        idleSeconds(10);
        assertEquals(first + 1, ticks.size());
        for (int i = 0; i < ticks.size(); i++) {
            assertEquals("0 0 0 " + (first - i), ticks.get(i));
        }
    }

    @Test
    public void passedOrUnreadableStartShowsZeroOnceAndNoMore() {
        List<String> ticks = new ArrayList<>();
        // A start that has passed and one that cannot be read each give a single all-zero value,
        // and idling 5 seconds adds nothing.
        TimeCountdown.getLivedown("2001-01-01 08:00", into(ticks));
        TimeCountdown.getLivedown("不是时间", into(ticks));
        idleSeconds(5);
        assertEquals(2, ticks.size());
        assertEquals("0 0 0 0", ticks.get(0));
        assertEquals("0 0 0 0", ticks.get(1));
    }
}
