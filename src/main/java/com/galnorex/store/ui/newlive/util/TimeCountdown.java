package com.galnorex.store.ui.newlive.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Counts down to a moment, once a second on the main thread. The listener gets the time left as
 * days, hours, minutes and seconds in plain digits ("1", "23", "0"), first at once inside the
 * call, then after each second until all four are "0". Each call starts its own countdown and
 * returns it for cancel, which a screen calls when it closes or shows another countdown in its
 * place.
 */
public class TimeCountdown {

    public interface ILiveCount {
        void getCountDown(String d, String h, String m, String s);
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Counts down to a live's start: "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" (local time) or
     * unix seconds. A time that cannot be read counts as passed.
     */
    public static Runnable getLivedown(String startTime, ILiveCount iLiveCount) {
        return start(parseTime(startTime), iLiveCount);
    }

    /**
     * Counts down to endTime, in unix seconds.
     */
    public static Runnable getCountDown(long endTime, ILiveCount iLiveCount) {
        return start(endTime * 1000L, iLiveCount);
    }

    /** Stops a countdown that getLivedown or getCountDown returned; null does nothing. */
    public static void cancel(Runnable countdown) {
        if (countdown != null) {
            HANDLER.removeCallbacks(countdown);
        }
    }

    /** The moment in milliseconds since the epoch, 0 when the text is not a time. */
    static long parseTime(String time) {
        if (time == null) {
            return 0;
        }
        String text = time.trim();
        if (text.matches("\\d+")) {
            return Long.parseLong(text) * 1000L;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(text).getTime();
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return 0;
    }

    private static Runnable start(long endMillis, final ILiveCount iLiveCount) {
        // The end is kept on the elapsed-time clock, so a change of the wall clock does not move it
        final long endElapsed = SystemClock.elapsedRealtime() + (endMillis - System.currentTimeMillis());
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                long left = (endElapsed - SystemClock.elapsedRealtime()) / 1000L;
                if (left < 0) {
                    left = 0;
                }
                iLiveCount.getCountDown(String.valueOf(left / 86400), String.valueOf(left % 86400 / 3600),
                        String.valueOf(left % 3600 / 60), String.valueOf(left % 60));
                if (left > 0) {
                    HANDLER.postDelayed(this, 1000);
                }
            }
        };
        tick.run();
        return tick;
    }
}
