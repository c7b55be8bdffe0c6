/*
 * A RelativeLayout that, once started, keeps adding a new heart ImageView on a self-reposting
 * Runnable on its own message queue. Each heart gets a random colour and a ValueAnimator that
 * moves it from the bottom centre through two random control points to a random x on the top edge
 * while its alpha drops to zero. When the animation ends, the heart is removed. The interval is
 * read at each repost and the lifetime when each heart is made, so setTime and setDuration affect
 * only later hearts. Detaching from the window cancels the loop.
 */
package com.tortator.quan.HeartView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * 爱心：addLoopHear 之后每 time 毫秒从底部中间冒出一颗爱心，沿 BezierEvaluator 的曲线在 duration 毫秒内
 * 飘到顶部并渐隐，然后移除。
 */
public class PeriscopeLayout extends RelativeLayout {

    /**
     * Read on every repost, so a new value takes effect after the next heart.
     */
    private int time = 500;         //出爱心的间隔
    /**
     * Read when each heart is created; hearts already flying keep their old duration.
     */
    private int duration = 3000;    //一颗爱心飘完的时间
    private Random random = new Random();
    /**
     * One of these six is picked at random for each heart.
     */
    private int[] colors = {Color.RED, 0xFFFF4081, Color.MAGENTA, 0xFFFF9800, 0xFF2196F3, 0xFF4CAF50};

    /**
     * Reposts itself after each heart; each call to addLoopHear starts another such chain, and
     * removeCallbacks cancels all pending posts of it.
     */
    private Runnable loop = new Runnable() {
        @Override
        public void run() {
            addHeart();
            postDelayed(this, time);
        }
    };

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    //循环添加爱心
    public void addLoopHear() {
        post(loop);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the loop would keep reposting and adding views after the layout is gone.
        removeCallbacks(loop);
        super.onDetachedFromWindow();
    }

    private void addHeart() {
        // 30 dp in pixels; at density 3 a heart is 90 px square.
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(heartDrawable(colors[random.nextInt(colors.length)], size));
        addView(heart, new LayoutParams(size, size));

        // Keeps the bound for nextInt at least 1, since Random.nextInt(0) throws; before layout,
        // width 0 gives w = 1 and every random x is 0.
        int w = Math.max(getWidth() - size, 1);
        // Top of the lowest spot where a whole heart fits: height 1920 and size 90 give 1830, and
        // the control points sit at 1372.5 and 457.5.
        int h = getHeight() - size;
        PointF start = new PointF(w / 2f, h);
        PointF end = new PointF(random.nextInt(w), 0);
        PointF pointF1 = new PointF(random.nextInt(w), h * 3 / 4f);
        PointF pointF2 = new PointF(random.nextInt(w), h / 4f);

        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(pointF1, pointF2), start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                heart.setX(point.x);
                heart.setY(point.y);
                // Fades from fully opaque to invisible as the animation fraction runs from 0 to 1.
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the finished heart so children do not pile up.
                removeView(heart);
            }
        });
        animator.start();
    }

    //画一颗心形
    private ShapeDrawable heartDrawable(int color, int size) {
        // Drawn in a 100 by 100 box that PathShape scales to the drawable's bounds: one cubic runs
        // from the bottom tip (50,95) to the top notch (50,25) through the left side, the second
        // returns through the right side.
        Path path = new Path();
        path.moveTo(50, 95);
        path.cubicTo(-30, 40, 15, -15, 50, 25);
        path.cubicTo(85, -15, 130, 40, 50, 95);
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 100, 100));
        drawable.getPaint().setColor(color);
        // Intrinsic size lets the ImageView measure the shape at the heart's pixel size.
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        return drawable;
    }
}
