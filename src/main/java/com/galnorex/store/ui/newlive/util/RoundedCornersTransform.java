/*
 * Crops the incoming bitmap to the requested size, then paints it through a rounded-rectangle path
 * into a pooled ARGB_8888 bitmap, leaving the corners outside the path transparent. The
 * constructor converts the radius to pixels once. The pixel radius and the four corner flags drive
 * the drawing, equals, hashCode and the disk cache key, so Glide treats instances with the same
 * values as one transformation and shares their cached output.
 */
package com.galnorex.store.ui.newlive.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the picture to fill the view (centred) and rounds only the
 * chosen corners (top left, top right, bottom left, bottom right), by a radius given in dp.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * Mixed into both hashCode and the disk cache key so that this transformation's keys differ
     * from other transformations that carry similar numbers.
     */
    private static final String ID = "com.galnorex.store.ui.newlive.util.RoundedCornersTransform";

    private final int radiusPx;
    private final boolean leftTop;
    private final boolean rightTop;
    private final boolean leftBottom;
    private final boolean rightBottom;

    public RoundedCornersTransform(Context context, int radius, boolean leftTop, boolean rightTop,
                                   boolean leftBottom, boolean rightBottom) {
        // Converts dp to pixels with the screen density, rounded to the nearest pixel: 8 dp at
        // density 2.75 gives 22 px. The pixel value is what gets compared and cached, so the same
        // dp on screens of different density gives different keys.
        this.radiusPx = Math.round(radius * context.getResources().getDisplayMetrics().density);
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The corners outside the path are never painted, so the result needs alpha for them to
        // show as transparent.
        result.setHasAlpha(true);

        float r = radiusPx;
        // Path.addRoundRect takes an x and a y radius for each corner, clockwise from the top
        // left: top left, top right, bottom right, bottom left. That order is why bottom right
        // comes before bottom left. A false flag gives 0, which is a square corner.
        float[] radii = {
                leftTop ? r : 0, leftTop ? r : 0,
                rightTop ? r : 0, rightTop ? r : 0,
                rightBottom ? r : 0, rightBottom ? r : 0,
                leftBottom ? r : 0, leftBottom ? r : 0};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP shading fills the path with the source pixels at the same coordinates. Source and
        // result have the same size, so nothing is scaled.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawPath(path, paint);
        canvas.setBitmap(null);
        // centerCrop hands back the input itself when it already has the right size. Only a new
        // intermediate bitmap goes back to the pool, since toTransform is not this method's to
        // recycle.
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        return other.radiusPx == radiusPx && other.leftTop == leftTop && other.rightTop == rightTop
                && other.leftBottom == leftBottom && other.rightBottom == rightBottom;
    }

    @Override
    public int hashCode() {
        // The corner mask is spread by a large prime so that different corner sets with the same
        // radius rarely collide. Example: 22 px with the two top corners (mask 3) gives
        // ID.hashCode()*31 + 300009 + 22.
        return ID.hashCode() * 31 + corners() * 100003 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Eight bytes: the pixel radius, then the corner mask, each as a big-endian int
        // (ByteBuffer's default order).
        messageDigest.update(ByteBuffer.allocate(8).putInt(radiusPx).putInt(corners()).array());
    }

    /**
     * Bit mask from 0 to 15: left top 1, right top 2, left bottom 4, right bottom 8. The two top
     * corners give 3, and all four give 15.
     */
    private int corners() {
        return (leftTop ? 1 : 0) | (rightTop ? 2 : 0) | (leftBottom ? 4 : 0) | (rightBottom ? 8 : 0);
    }
}
