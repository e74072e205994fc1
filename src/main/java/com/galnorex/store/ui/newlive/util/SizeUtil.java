/*
 * Converts between dp and px using the screen density, sets layout sizes and margins on views, and
 * builds GradientDrawable backgrounds. The backgrounds are either filled or drawn with a 2 px
 * stroke, using the theme colour or a given colour and uniform or per-corner radii. Many of the
 * drawable builders also install the result as the view's background and set its padding. The
 * theme colour comes from the mutable static themeColor through getMaincolor. A haversine
 * calculation at the end gives the distance in metres between two coordinates.
 */
package com.galnorex.store.ui.newlive.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

public class SizeUtil {
    private static final String TAG = "SizeUtil";

    /**
     * Callers may overwrite this; getMaincolor falls back to the default when it is null or has no
     * '#'.
     */
    public static String themeColor = "#FF6634";

    /**
     * dp转px
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context,float dpValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: at density
        // 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
        return (int)(dpValue*scale+0.5f);
    }

    /**
     * px>dp
     * @param pxValue
     * @return
     */
    public static int px2dip(Context context, float pxValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        // Reverses dip2px with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5, which
        // truncates to 10 dp.
        return (int) (pxValue/scale + 0.5f);
    }

    public static void setHeight_height(Context context,int height, View mImageView ){
        // The view must already have layout params, because getLayoutParams returns null otherwise
        // and the next line would throw.
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        // The height is taken in dp, and the width always becomes MATCH_PARENT.
        layoutParams.height = dip2px(context,height);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mImageView.setLayoutParams(layoutParams);
    }

    public static void setHeight_width(Context context,int height,int width, View mImageView ){
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        layoutParams.height = dip2px(context,height);
        layoutParams.width = dip2px(context,width);
        mImageView.setLayoutParams(layoutParams);
    }

    public static void setHeight(int height, View mImageView ){
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        // The height is in raw pixels, scaled by 1.4 and truncated, with no dp conversion: 100
        // becomes 140.
        layoutParams.height = (int) (height*1.4);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mImageView.setLayoutParams(layoutParams);
    }

    public static void setWidth(Context context,int width, View mImageView){
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = dip2px(context,width);
        mImageView.setLayoutParams(layoutParams);
    }

    public static void setMargins(View mImageView, int ml, int mt, int mr, int mb){
        // The cast requires the parent's params to be MarginLayoutParams, otherwise a
        // ClassCastException is thrown. Margins are in pixels.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mImageView.getLayoutParams();
        mlp.setMargins(ml,mt,mr,mb);
        // The params are changed in place, so requestLayout is what makes the new margins take
        // effect.
        mImageView.requestLayout();
    }

    public static void setWidth2(Context context,int width, View mImageView){
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is used as raw pixels, and context is not read.
        layoutParams.width = width;
        mImageView.setLayoutParams(layoutParams);
    }

    public static void setHeight4(int height, View mImageView ){
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        // The height is raw pixels, unlike setHeight_height, which converts dp.
        layoutParams.height = height;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mImageView.setLayoutParams(layoutParams);
    }

    public static GradientDrawable getRoundDrawable(int left, View mImageView, int... margin){
        // setCornerRadii takes an x and a y radius for each of the four corners, eight values in
        // pixels, so every corner gets the same radius here.
        float[] radiusArr= {left,left,left,left,left,left,left,left};
        GradientDrawable gradientDrawable1=new GradientDrawable();
        gradientDrawable1.setCornerRadii(radiusArr);
        gradientDrawable1.setColor(getMaincolor());
        mImageView.setBackground(gradientDrawable1);
        // margin must hold at least four values, in the order left, top, right, bottom, or the
        // array access throws.
        mImageView.setPadding(margin[0],margin[1],margin[2],margin[3]);
        return gradientDrawable1;
    }

    /**
     * 得到主题色
     * @return
     */
    public static int getMaincolor() {
        // Color.parseColor can still throw IllegalArgumentException for a string that contains '#'
        // but is malformed.
        if (themeColor!=null&&themeColor.contains("#")) {
            return Color.parseColor(themeColor);
        }else {
            return Color.parseColor("#FF6634");
        }
    }

    public static GradientDrawable getStrokDrawable(int left, View mImageView, int... margin){
        float[] radiusArr= {left,left,left,left,left,left,left,left};
        GradientDrawable gradientDrawable1=new GradientDrawable();
        gradientDrawable1.setCornerRadii(radiusArr);
        // No fill colour is set, so only the 2 px border is drawn.
        gradientDrawable1.setStroke(2,getMaincolor());//设置边框宽度和颜色
        mImageView.setBackground(gradientDrawable1);
        mImageView.setPadding(margin[0],margin[1],margin[2],margin[3]);
        return gradientDrawable1;
    }

    public static GradientDrawable getStrokDrawable( View mImageView, int left){
        float[] radiusArr= {left,left,left,left,left,left,left,left};
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setCornerRadii(radiusArr);
        gradientDrawable.setStroke(2,getMaincolor());//设置边框宽度和颜色
        mImageView.setBackground(gradientDrawable);
        // Padding is fixed at 30, 20, 30 and 20 px rather than taken from the caller.
        mImageView.setPadding(30,20,30,20);

        return gradientDrawable;
    }

    /**
     * 背景是主题色的样式
     * @param mImageView
     * @param left
     * @return
     */
    public static GradientDrawable getFillDrawable(View mImageView, int left){
        float[] radiusArr= {left,left,left,left,left,left,left,left};
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setCornerRadii(radiusArr);
        // Unlike the stroke variant above, this fills the whole shape with the theme colour and
        // draws no border.
        gradientDrawable.setColor(getMaincolor());// 填充颜色
        mImageView.setBackground(gradientDrawable);
        mImageView.setPadding(30,20,30,20);

        return gradientDrawable;
    }

    public static GradientDrawable getStrokDrawable(View mImageView, int left,int color){
        float[] radiusArr= {left,left,left,left,left,left,left,left};
        GradientDrawable gradientDrawable1=new GradientDrawable();
        gradientDrawable1.setCornerRadii(radiusArr);
        // The border uses the given colour instead of the theme colour.
        gradientDrawable1.setStroke(2,color);//设置边框宽度和颜色
        mImageView.setBackground(gradientDrawable1);
        mImageView.setPadding(30,20,30,20);
        return gradientDrawable1;
    }

    public static GradientDrawable getStrokDrawable(View mImageView, int... margin){
        // No corner radii are set, so the border has square corners.
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setStroke(2,getMaincolor());//设置边框宽度和颜色
        mImageView.setPadding(margin[0],margin[1],margin[2],margin[3]);
        mImageView.setBackground(gradientDrawable);

        return gradientDrawable;
    }

    public static GradientDrawable getRoundDrawable(int color, int left, View mImageView, int... margin){
        float[] radiusArr= {left,left,left,left,left,left,left,left};
        GradientDrawable gradientDrawable1=new GradientDrawable();
        gradientDrawable1.setCornerRadii(radiusArr);
        // The fill uses the given colour instead of the theme colour.
        gradientDrawable1.setColor(color);
        mImageView.setPadding(margin[0],margin[1],margin[2],margin[3]);
        mImageView.setBackground(gradientDrawable1);
        return gradientDrawable1;
    }


    /**四个角分别按dp设置圆角*/
    public static GradientDrawable getRoundDrawable(Context context, int color, int... left){
        // Values pair up as top-left, top-right, bottom-right and bottom-left, each converted from
        // dp; exactly four entries are read.
        float[] radiusArr= {dip2px(context,left[0]),dip2px(context,left[0]),dip2px(context,left[1]),dip2px(context,left[1])
                ,dip2px(context,left[2]),dip2px(context,left[2]),dip2px(context,left[3]),dip2px(context,left[3])};
        GradientDrawable gradientDrawable1=new GradientDrawable();
        gradientDrawable1.setCornerRadii(radiusArr);
        gradientDrawable1.setColor(color);

        // The drawable is only returned, and no view is changed.
        return gradientDrawable1;
    }

    public static GradientDrawable getRoundDrawable(View mImageView, int left, int... margin){
        // Only this overload checks for a null view, and it returns null without building
        // anything.
        if (mImageView==null)return null;
        float[] radiusArr= {left,left,left,left,left,left,left,left};
        GradientDrawable gradientDrawable1=new GradientDrawable();
        gradientDrawable1.setCornerRadii(radiusArr);
        gradientDrawable1.setColor(getMaincolor());
        mImageView.setPadding(margin[0],margin[1],margin[2],margin[3]);
        mImageView.setBackground(gradientDrawable1);

        return gradientDrawable1;
    }

    public static GradientDrawable getRoundDrawable(View mImageView, int left){
        float[] radiusArr= {left,left,left,left,left,left,left,left};
        GradientDrawable gradientDrawable1=new GradientDrawable();
        gradientDrawable1.setCornerRadii(radiusArr);
        gradientDrawable1.setColor(getMaincolor());
        // Padding is fixed at 10 px left and right, with none at the top or bottom.
        mImageView.setPadding(10,0,10,0);
        mImageView.setBackground(gradientDrawable1);

        return gradientDrawable1;
    }

    /**
     * Built only for the caller to use, with no view touched.
     */
    public static GradientDrawable getRoundDrawable( int left){
        float[] radiusArr= {left,left,left,left,left,left,left,left};
        GradientDrawable gradientDrawable1=new GradientDrawable();
        gradientDrawable1.setCornerRadii(radiusArr);
        gradientDrawable1.setColor(getMaincolor());

        return gradientDrawable1;
    }
    public static GradientDrawable getRoundDrawable( int left,int color){
        float[] radiusArr= {left,left,left,left,left,left,left,left};
        GradientDrawable gradientDrawable1=new GradientDrawable();
        gradientDrawable1.setCornerRadii(radiusArr);
        gradientDrawable1.setColor(color);

        return gradientDrawable1;
    }

    public static GradientDrawable getRoundDrawable(View mImageView){
        // No radius is set, so the filled background has square corners.
        GradientDrawable gradientDrawable1=new GradientDrawable();
        gradientDrawable1.setColor(getMaincolor());
        mImageView.setPadding(10,0,10,0);
        mImageView.setBackground(gradientDrawable1);

        return gradientDrawable1;
    }






    /**
     * 根据手机的经纬度 计算出两点之间的距离
     * @param lng1
     * @param lat1
     * @param lng2
     * @param lat2
     * @return
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2)
    {
        // Inputs are degrees, with longitude passed first. a is the latitude difference and b the
        // longitude difference, both in radians.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // This is the haversine central angle. For points one degree of latitude apart on the same
        // meridian, b is 0 and s equals a, about 0.0174533 rad.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // Multiplying the angle by the radius gives metres: the one-degree case becomes about
        // 111319.49 m.
        s = s * 6378137.0;// 取WGS84标准参考椭球中的地球长半径(单位:m)
        // Math.round returns a long, and dividing by 10000d keeps four decimal places of metres.
        // For example, 1234.56789 becomes 12345679 / 10000.0, which is 1234.5679.
        s = Math.round(s * 10000d) / 10000d;

        // The result is the great-circle distance in metres on a sphere of that radius, rounded to
        // four decimal places.
        return s;
    }


    private static double rad(double d)
    {
        // Converts degrees to radians, so 180 gives π.
        return d * Math.PI / 180.0;
    }

}
