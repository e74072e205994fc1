/*
 * Rounds the corners of the bitmap at its current size, without cropping or scaling it, through
 * Glide's TransformationUtils.roundedCorners. The radius is part of equality and of both cache
 * keys.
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
 * Glide transformation that rounds the picture's corners, by a radius given in pixels.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.galnorex.store.ui.newlive.GlideRoundTransform";

    private final int radius;

    public GlideRoundTransform(Context context, int radius) {
        // Radii below 1, including 0 and negative values, become 1.
        this.radius = Math.max(radius, 1);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Instances with the same radius are interchangeable for Glide's caches, and hashCode
        // includes the radius to match.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The radius is added as four big-endian bytes, so radius 10 and radius 20 produce
        // different disk keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
