/*
 * Checks the plain helpers of Util and StringTools without Android. It covers money formatting,
 * checks of ID, phone and postcode strings, JSON arrays turned into lists, dates from Unix
 * seconds, and image tags fitted to the width in product HTML.
 */
package com.galnorex.store.ui.newlive.util;

import com.galnorex.store.ui.newlive.entity.LatlngBean;

import org.junit.Test;

import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UtilTest {

    @Test
    public void moneyHasTwoDecimalsRoundedHalfUp() {
        assertEquals("12.50", Util.formatMoney("12.5"));
        // 3.145 must round up to 3.15. As a binary double it lies just below 3.145, so the
        // rounding must work on the digits as they are written.
        assertEquals("3.15", Util.formatMoney("3.145"));
        // The float product prints as a string that formats to two decimals as 124.20.
        assertEquals("124.20", Util.formatMoney(String.valueOf(138.0f * 0.9f)));
        // Unreadable input and null both give zero with two decimals.
        assertEquals("0.00", Util.formatMoney("abc"));
        assertEquals("0.00", Util.formatMoney(null));
    }

    @Test
    public void idNumbersNeedTheirCheckCharacter() {
        assertTrue(Util.isIdCard("11010519491231002X"));
        // A lowercase check character is accepted too.
        assertTrue(Util.isIdCard("11010519491231002x"));
        // The same digits with a wrong check character are refused.
        assertFalse(Util.isIdCard("110105194912310021"));
        // The 15-digit form is accepted, and it has no check character. A 16-digit string is
        // neither form.
        assertTrue(Util.isIdCard("110105491231002"));
        assertFalse(Util.isIdCard("1101051949123100"));
    }

    @Test
    public void phonesAndPostcodes() {
        assertTrue(Util.isMobileNumber("13800000001"));
        // A mobile number must have 11 digits, and a second digit of 2 is refused.
        assertFalse(Util.isMobileNumber("12800000001"));
        assertFalse(Util.isMobileNumber("1380000000"));
        assertTrue(Util.isPhone("010-12345678"));
        // A landline is accepted with or without the dash after its area code, or as 8 local
        // digits. An 11-digit mobile number is not a landline.
        assertTrue(Util.isPhone("057188886666"));
        assertTrue(Util.isPhone("87654321"));
        assertFalse(Util.isPhone("13800000001"));
        assertTrue(Util.isZipNO("310012"));
        // A postcode must have six digits and must not begin with 0.
        assertFalse(Util.isZipNO("010012"));
        assertFalse(Util.isZipNO("31001"));
    }

    @Test
    public void jsonArraysBecomeChangeableListsAndDatesComeFromSeconds() {
        List<LatlngBean> points = Util.jsonToList("[{\"lng\":120.1,\"lat\":30.2},{\"lng\":120.3,\"lat\":30.4}]", LatlngBean[].class);
        assertEquals(2, points.size());
        assertEquals(30.4, points.get(1).getLat(), 0);
        // Adding to the result must work, so the list cannot be a fixed-size view of the array.
        points.add(new LatlngBean(0, 0));
        // An empty string gives an empty list, not null.
        assertTrue(Util.jsonToList("", LatlngBean[].class).isEmpty());
        TimeZone zone = TimeZone.getDefault();
        try {
            // convert2 formats in the default time zone. It is fixed here so that the expected day
            // holds on any machine, and it is restored in the finally block for other tests.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            assertEquals("2024-01-01", Util.convert2(1704067200L));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void productDescriptionPicturesFitTheWidth() {
        assertEquals("<p>a</p><img src=\"a.jpg\" style=\"width:100%;height:auto\">",
                StringTools.getNewContent("<p>a</p><img src=\"a.jpg\" width=\"800\" height='600'>"));
        // Uppercase IMG is written as img, and its existing style is replaced by the full-width
        // one. The self-closing slash is kept.
        assertEquals("<img src=x style=\"width:100%;height:auto\"/>", StringTools.getNewContent("<IMG src=x style=\"float:left\"/>"));
        // Null content gives an empty string.
        assertEquals("", StringTools.getNewContent(null));
    }
}
