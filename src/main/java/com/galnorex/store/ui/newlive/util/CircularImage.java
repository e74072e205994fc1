/*
 * Supplies MaskedImage with its mask: a bitmap the size of the view, transparent except for an
 * opaque black anti-aliased oval touching all four edges, so a square view gets a circle and a
 * wide one an ellipse.
 */
package com.galnorex.store.ui.newlive.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap createMask() {
        final int width = getWidth();
        final int height = getHeight();
        // Bitmap.createBitmap rejects a zero width or height, so this must run only after the view
        // has been laid out.
        final Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(mask);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff000000);
        final float wf = (float) width;
        final float hf = (float) height;
        final RectF rect = new RectF(0, 0, wf, hf);
        canvas.drawOval(rect, paint);
        return mask;
    }

}
