/*
 * Loads a rotation and a zoom animation from the app's animation resources using the stored
 * context. Each is switched to a linear interpolator, so it runs at constant speed. Every call
 * loads a new Animation, so callers can start them separately.
 */
package com.galnorex.store.ui.newpushlive.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.galnorex.store.R;

public class AnimationnUtils {

    private Context context;

    /**
     * @param context 上下文
     */
    public AnimationnUtils(Context context) {
        this.context=context;
    }

    public Animation selfRotate(){
        Animation rotateAnimation= AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return rotateAnimation;
    }

    public Animation selfZoom(){
        Animation zoomAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_anim);
        zoomAnimation.setInterpolator(new LinearInterpolator());
        return zoomAnimation;
    }
}
