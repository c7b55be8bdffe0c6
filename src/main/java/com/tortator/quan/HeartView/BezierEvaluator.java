/*
 * Computes points on a cubic Bézier curve for a property animator. The animator supplies the start
 * point, the end point and the fraction t, while the two control points are fixed at construction.
 */
package com.tortator.quan.HeartView;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/*
*   三阶贝塞尔曲线：起点、两个控制点、终点
 */
public class BezierEvaluator implements TypeEvaluator<PointF>{

    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1,PointF pointF2){
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF pointF0, PointF pointF3) {
        float oneMinusT = 1f - t;
        PointF point = new PointF();
        // At t=0.5 the four weights are 1/8, 3/8, 3/8 and 1/8; t=0 yields pointF0 and t=1 yields
        // pointF3.
        point.x = oneMinusT * oneMinusT * oneMinusT * pointF0.x + 3 * oneMinusT * oneMinusT * t * pointF1.x + 3 * oneMinusT * t * t * pointF2.x + t * t * t * pointF3.x;
        point.y = oneMinusT * oneMinusT * oneMinusT * pointF0.y + 3 * oneMinusT * oneMinusT * t * pointF1.y + 3 * oneMinusT * t * t * pointF2.y + t * t * t * pointF3.y;
        return point;
    }
}
