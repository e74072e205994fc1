/*
 * transform draws the source into a pooled bitmap a quarter of its width and height and reads the
 * pixels into an int array. It then runs PASSES rounds of a horizontal and a vertical box blur,
 * alternating between two arrays so that each round ends back in pixels, and writes the result
 * back at the small size. boxBlur keeps a running sum for each channel over a sliding window:
 * clamp repeats the edge pixels, and index maps a line and a position to the row-major array in
 * either direction. The transformation has no settings, so every instance is equal and shares one
 * cache key.
 */
package com.galnorex.store.ui.newlive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the picture, for a cover shown behind other content. The
 * picture is shrunk to a quarter, blurred there (three box-blur passes, close to a Gaussian blur)
 * and left for the view to scale up.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.galnorex.store.ui.newlive.BlurTransformation";
    /**
     * Downscale factor for each side: a 400x300 source becomes 100x75.
     */
    private static final int SAMPLING = 4;
    /**
     * The window spans 2*8+1 = 17 pixels.
     */
    private static final int RADIUS = 8;
    private static final int PASSES = 3;

    public BlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Math.max keeps at least 1 pixel, so a source 3 pixels wide gives width 1 instead of 0.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        // With the canvas scaled by 1/4, drawing the full-size source fills exactly the small
        // bitmap.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        // Detaches the bitmap from the canvas once drawing is done.
        canvas.setBitmap(null);

        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each round blurs rows from pixels into buffer, then columns from buffer back into
        // pixels, so pixels holds the result after the loop.
        for (int pass = 0; pass < PASSES; pass++) {
            boxBlur(pixels, buffer, width, height, true);
            boxBlur(buffer, pixels, width, height, false);
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    /**
     * Averages each pixel with its RADIUS neighbours on each side along rows (horizontal) or
     * columns, channel by channel; the edge pixels are repeated beyond the border.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = RADIUS * 2 + 1;
        for (int line = 0; line < lines; line++) {
            // Seeds the sums with the window around position 0, which covers indices -8..8, with
            // the negative ones clamped to the first pixel.
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                // Alpha uses >>> so the top byte reads as 0..255 without sign extension; the other
                // channels are masked.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer division truncates. A channel sum of at most 17*255 = 4335 fits easily,
                // and dividing it by 17 gives back 255.
                out[index(line, i, width, horizontal)] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window one step: the pixel at i-8 leaves and the one at i+9 enters,
                // both clamped, so the sum always covers 17 samples.
                int leaving = in[index(line, clamp(i - RADIUS, length), width, horizontal)];
                int entering = in[index(line, clamp(i + RADIUS + 1, length), width, horizontal)];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        // Positions outside 0..length-1 repeat the first or last pixel.
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        // Row-major layout: a horizontal line is a row, and a vertical line is a column stepped by
        // width.
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal because there are no settings. hashCode and the disk key use
        // only ID to match.
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
