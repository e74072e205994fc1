package com.galnorex.store.ui.newpushlive.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

/**
 * Bitmap helpers.
 */
public class ImageTools {

    /**
     * Decodes a drawable resource at its own density, not scaled to the screen's, so a picture
     * handed to the pusher keeps its pixel size.
     */
    public static Bitmap decodeResource(Resources resources, int id) {
        TypedValue value = new TypedValue();
        resources.getValue(id, value, true);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id, opts);
    }
}
