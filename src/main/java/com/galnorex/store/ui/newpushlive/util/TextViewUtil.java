/*
 * Styles a TextView's text. Underline and strike-through are set by replacing the paint flags, a
 * coloured middle segment is built with HTML font markup, and an indent is made of two transparent
 * characters. Instance methods return red-to-green linear gradient shaders or change the paint
 * flags.
 */
package com.galnorex.store.ui.newpushlive.util;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextViewUtil {

    /**
     * 添加底线
     * @param text textView
     */
    public static void addButtomLine(TextView text) {
        int flags = Paint.UNDERLINE_TEXT_FLAG;
        flags |= Paint.ANTI_ALIAS_FLAG;
        // setFlags replaces every existing paint flag, so an earlier strike-through or other flag
        // is cleared. Anti-aliasing is OR-ed in so the text stays smooth.
        text.getPaint().setFlags(flags);
    }

    /**
     * 添加删除线
     * @param text textView
     */
    public static void addLine(TextView text) {
        int flag = Paint.STRIKE_THRU_TEXT_FLAG;
        flag |= Paint.ANTI_ALIAS_FLAG;
        text.getPaint().setFlags(flag);
    }
    /**
     * 移除线性
     */
    private void removeLine(TextView text) {
        int flag = 0;
        // Zero clears all flags, anti-aliasing included.
        text.getPaint().setFlags(flag);
    }
    /**
     * 添加中线
     * @param text textView
     */
    private void addCenterLine(TextView text) {
        int flag = Paint.STRIKE_THRU_TEXT_FLAG;
        // Unlike addLine, this leaves anti-aliasing off.
        text.getPaint().setFlags(flag);
    }

    /**
     * 设置颜色，中间一段文字使用指定颜色
     * @param text
     * @param color
     * @param head
     * @param middle
     * @param foot
     */
    public static void setSomeColor(TextView text, int color, String head, String middle, String foot) {
        // The colour is inserted as the decimal text of the int. head, middle and foot are
        // inserted unescaped, so any markup in them is parsed as HTML as well.
        String mcode = "<font color='"+ color +"'>"+ middle+ "</font>";
        text.setText(Html.fromHtml(head + mcode + foot));
    }

    /**
     * 用两个透明字符缩进文本
     * @param text
     */
    public static void setTwoMiss(TextView text) {
        // Two placeholder characters are prepended, then given colour 0 (fully transparent) by a
        // span over indices 0 to 2, so they take up width without showing.
        SpannableStringBuilder builder = new SpannableStringBuilder("缩进" + text.getText());
        ForegroundColorSpan foregroundcolorspan;
        foregroundcolorspan = new ForegroundColorSpan(0);
        builder.setSpan(foregroundcolorspan,0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setText(builder);
    }
    /**
     * 开启抗锯齿
     */
    private void addjuchiLine(TextView text) {
        text.getPaint().setAntiAlias(true);
    }

    /**
     * 获取线性渐变色(上下)
     * @param width
     * @return
     */
    public Shader getGradientColorTtoB(float width) {
        // The gradient runs down from red at y = width/4 to green at y = width and is clamped
        // outside that range. For example, width 100 gives solid red above 25 and solid green
        // below 100.
        return new LinearGradient(0, width/4, 0, width,
                Color.RED, Color.GREEN, Shader.TileMode.CLAMP);
    }

    /**
     * 获取线性渐变色(左右)
     * @param width
     * @return
     */
    public Shader getGradientColorLtoR(float width) {
        return new LinearGradient(width/4, 0, width, 0,
                Color.RED, Color.GREEN, Shader.TileMode.CLAMP);
    }
}
