/*
 * Each addLoveView call adds one coloured circle as a child view and plays two phases on it: a
 * short scale-up from 20%, then a rise from the bottom centre along a curve. BasEvaluator computes
 * that curve from the start, the end and two random control points. The heart is removed when the
 * sequence ends. The curve depends on the layout's current size, so a call made before the layout
 * is measured uses a minimal area.
 */
package com.galnorex.store.ui.newlive.view.GoneWithHeat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * Area of a live room where likes float up: each addLoveView starts a heart at the bottom centre
 * that rises along a random cubic Bézier curve (BasEvaluator), fading out, and is removed when it
 * reaches the top.
 */
public class LoveLayout extends RelativeLayout {

    private static final int[] COLORS = {
            Color.parseColor("#FF4D6D"), Color.parseColor("#FF9F1C"), Color.parseColor("#2EC4B6"),
            Color.parseColor("#9B5DE5"), Color.parseColor("#F15BB5")};
    private static final int HEART_DP = 28;
    private static final long APPEAR_MS = 200;
    private static final long RISE_MS = 3000;

    private final Random random = new Random();

    public LoveLayout(Context context) {
        super(context);
    }

    public LoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addLoveView() {
        // Per call, so the density in effect decides the size: at density 3 the heart is 84 px
        // across.
        int size = Math.round(HEART_DP * getResources().getDisplayMetrics().density);
        GradientDrawable heartShape = new GradientDrawable();
        heartShape.setShape(GradientDrawable.OVAL);
        heartShape.setColor(COLORS[random.nextInt(COLORS.length)]);
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(heartShape);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        // The layout rules place the heart until the first animation frame; after that, setX and
        // setY position it.
        addView(heart, params);

        // Clamped to at least size + 1 so that width - size is positive, because Random.nextInt
        // throws on a bound of 0 or less. Before layout getWidth() is 0: with size 84 this gives
        // 85, and nextInt(1) always puts the end at x 0.
        int width = Math.max(getWidth(), size + 1);
        int height = Math.max(getHeight(), size + 1);
        // Centres the heart horizontally: a width of 1080 and a size of 84 give x 498. y is height
        // minus size, so the heart sits on the bottom edge.
        PointF start = new PointF((width - size) / 2f, height - size);
        PointF end = new PointF(random.nextInt(width - size), 0);
        // one control point in the lower half and one in the upper half make the S-shaped path
        PointF lower = new PointF(random.nextInt(width), height / 2f + random.nextInt(Math.max(1, height / 2)));
        PointF upper = new PointF(random.nextInt(width), random.nextInt(Math.max(1, height / 2)));

        ValueAnimator rise = ValueAnimator.ofObject(new BasEvaluator(lower, upper), start, end);
        rise.setDuration(RISE_MS);
        rise.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                heart.setX(point.x);
                heart.setY(point.y);
                // Alpha goes from 1 to 0 over the rise and follows the same eased fraction as the
                // position, so the heart is fully faded when it reaches the top.
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        AnimatorSet appear = new AnimatorSet();
        appear.playTogether(ObjectAnimator.ofFloat(heart, "scaleX", 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.2f, 1f));
        appear.setDuration(APPEAR_MS);
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(appear, rise);
        // An AnimatorSet's interpolator is applied to every child animator, so both the scale-up
        // and the rise ease in and out.
        all.setInterpolator(new AccelerateDecelerateInterpolator());
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs once the whole sequence has finished. Without it, each like would leave a
                // hidden child in the layout.
                removeView(heart);
            }
        });
        all.start();
    }
}
