/*
 * transform center-crops the picture to the target size, rounds that result with the stored pixel
 * radius and returns the rounded bitmap. equals, hashCode and updateDiskCacheKey all include
 * radiusPx, so different radii are cached separately.
 */
package com.galnorex.store.ui.newlive;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the picture to fill the view (centred) and rounds its corners,
 * by a radius given in dp.
 */
public class CenterCropRoundCornerTransform extends BitmapTransformation {

    private static final String ID = "com.galnorex.store.ui.newlive.CenterCropRoundCornerTransform";

    private final int radiusPx;

    public CenterCropRoundCornerTransform(Context context, int radius) {
        // Converts dp to pixels, with a minimum of 1. For example, radius 8 at density 2.75 gives
        // round(22.0) = 22, and radius 0 gives 1.
        this.radiusPx = Math.max(1, Math.round(radius * context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap rounded = TransformationUtils.roundedCorners(pool, cropped, radiusPx);
        // The intermediate crop goes back to the pool only when it is a separate bitmap, meaning
        // neither the input nor the bitmap being returned.
        if (cropped != toTransform && cropped != rounded) {
            pool.put(cropped);
        }
        return rounded;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundCornerTransform && ((CenterCropRoundCornerTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The radius is added as four big-endian bytes after the ID, so each radius gets its own
        // disk key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
