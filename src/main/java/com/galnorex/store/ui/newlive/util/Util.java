package com.galnorex.store.ui.newlive.util;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Money, date and input-check helpers of the live shop.
 */
public class Util {

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    /** A fixed line: optional area code 0XX or 0XXX (with or without "-"), then 7 or 8 digits. */
    private static final Pattern PHONE = Pattern.compile("(0\\d{2,3}-?)?[1-9]\\d{6,7}");
    private static final Pattern ZIP = Pattern.compile("[1-9]\\d{5}");
    private static final Pattern ID_15 = Pattern.compile("[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}");
    private static final Pattern ID_18 = Pattern.compile("[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * An amount with two decimals, rounded half up: "12.5" gives "12.50", "3.145" gives "3.15".
     * Text that is no number gives "0.00".
     */
    public static String formatMoney(String money) {
        if (money == null) {
            return "0.00";
        }
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    /**
     * The elements of a JSON array as a list that may be changed; null or empty text gives an
     * empty list.
     */
    public static <T> List<T> jsonToList(String json, Class<T[]> clazz) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        T[] array = new Gson().fromJson(json, clazz);
        if (array != null) {
            list.addAll(Arrays.asList(array));
        }
        return list;
    }

    /**
     * The day of a Unix time in seconds, as yyyy-MM-dd.
     */
    public static String convert2(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * The current time as yyyy-MM-dd HH:mm:ss, on the 24-hour clock.
     */
    public static String getCurrentTime24() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * A mainland resident ID number: 15 digits, or 18 characters whose last one is the check
     * character of the first 17 digits.
     */
    public static boolean isIdCard(String id) {
        if (id == null) {
            return false;
        }
        if (ID_15.matcher(id).matches()) {
            return true;
        }
        if (!ID_18.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK[sum % 11];
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    /**
     * A fixed-line number such as 010-12345678, 0571 8765432 without the space, or 87654321.
     */
    public static boolean isPhone(String number) {
        return number != null && PHONE.matcher(number).matches();
    }

    /**
     * A mainland postcode: six digits, not starting with 0.
     */
    public static boolean isZipNO(String zip) {
        return zip != null && ZIP.matcher(zip).matches();
    }
}
