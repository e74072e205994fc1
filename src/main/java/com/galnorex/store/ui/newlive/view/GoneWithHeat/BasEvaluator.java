/*
 * Moves a point along a cubic Bezier curve for an Android animator, mixing the start and end
 * points with the two control points.
 */
package com.galnorex.store.ui.newlive.view.GoneWithHeat;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BasEvaluator implements TypeEvaluator<PointF> {
    private PointF p1;
    private PointF p2;

//    p1、p2是贝塞尔曲线上的控制点
    public BasEvaluator(PointF p1, PointF p2) {
        this.p1 = p1;
        this.p2 = p2;
    }
    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        PointF pointF =new PointF();
        // The weights sum to one, so t=0 gives the start point and t=1 gives the end point.
        pointF.x =startValue.x*(1-t)*(1-t)*(1-t)
                +3*p1.x*t*(1-t)*(1-t)
                +3*p2.x*t*t*(1-t)
                +endValue.x*t*t*t;
        pointF.y =startValue.y*(1-t)*(1-t)*(1-t)
                +3*p1.y*t*(1-t)*(1-t)
                +3*p2.y*t*t*(1-t)
                +endValue.y*t*t*t;
        return pointF;
    }
}
