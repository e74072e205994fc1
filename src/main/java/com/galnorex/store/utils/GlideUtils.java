/*
 * Loads images into ImageViews through the app's generated Glide API with the crossfade turned
 * off. The variants differ in whether a null context is tolerated, whether a resource is shown
 * while loading and on error, and whether the result is cropped to a circle.
 */
package com.galnorex.store.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.galnorex.store.GlideApp;

public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView ivImage) {
        // Only this variant returns early on a null context; the other two pass it straight to
        // Glide.
        if (context == null) return;
        GlideApp.with(context).load(url).dontAnimate().into(ivImage);
    }

    /**
     * The same resource serves as placeholder and error image. RGB_565 uses 2 bytes per pixel
     * instead of 4 and drops transparency.
     */
    public static void loadImageWithZhanwei(Context context, String url, ImageView ivImage, int zhanWeiId) {
        GlideApp.with(context)
                .load(url)
                .placeholder(zhanWeiId)
                .error(zhanWeiId)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .into(ivImage);
    }

    /**
     * Same as loadImageWithZhanwei, with the image then cropped to a circle.
     */
    public static void loadUrlWithRoundZhanwei(Context context, ImageView ivImage, String url, int zhanWeiId) {
        GlideApp.with(context)
                .load(url)
                .placeholder(zhanWeiId)
                .error(zhanWeiId)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .circleCrop()
                .into(ivImage);
    }
}
