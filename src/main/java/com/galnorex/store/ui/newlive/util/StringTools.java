package com.galnorex.store.ui.newlive.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers for the HTML the shop sends.
 */
public class StringTools {

    private static final Pattern IMG = Pattern.compile("<img\\b([^>]*?)(/?)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SIZE_OR_STYLE = Pattern.compile("\\s(?:width|height|style)\\s*=\\s*(?:\"[^\"]*\"|'[^']*'|[^\\s>]+)", Pattern.CASE_INSENSITIVE);

    /**
     * Fits a product description to the screen width: every img tag loses its own width, height
     * and style and is drawn at full width with its height following. Null gives "".
     * Example: {@code <img src="a.jpg" width="800">} becomes
     * {@code <img src="a.jpg" style="width:100%;height:auto">}.
     */
    public static String getNewContent(String html) {
        if (html == null) {
            return "";
        }
        Matcher m = IMG.matcher(html);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String attributes = SIZE_OR_STYLE.matcher(m.group(1)).replaceAll("");
            String tag = "<img" + attributes + " style=\"width:100%;height:auto\"" + m.group(2) + ">";
            m.appendReplacement(out, Matcher.quoteReplacement(tag));
        }
        m.appendTail(out);
        return out.toString();
    }
}
