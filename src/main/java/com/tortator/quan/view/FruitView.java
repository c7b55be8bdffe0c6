/*
 * Bounces a set of resource images inside a region of the given height, drawing each image as wide
 * as the view. The elapsed time since construction picks both the image, which changes once per
 * duration, and its place in the bounce. Bitmaps are decoded only when first shown and then kept.
 * onDraw requests the next animation frame every time it draws.
 */
package com.tortator.quan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

/**
 * 全局弹弹弹：所选套图的图片依次在区域高度内上下弹跳，图片与本View同宽，每 duration 毫秒弹一次，
 * 每弹一次换下一张图片。
 */
public class FruitView extends View {

    private int[] pngs;
    private Bitmap[] bitmaps;
    /**
     * -1 means a first setPngs call with any other tag loads the new set.
     */
    private int tag = -1;
    private int height;     //动画区域的高度
    private int duration;   //一次弹跳的时间
    /**
     * Time counts from construction, so a new duration shifts both the picture index and the phase
     * at once.
     */
    private long startTime = SystemClock.uptimeMillis();
    private Rect rect = new Rect();

    public FruitView(Context context, int[] pngs, int height, int duration) {
        super(context);
        this.pngs = pngs;
        this.bitmaps = new Bitmap[pngs.length];
        this.height = height;
        this.duration = duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        invalidate();
    }

    public void setHeight(int height) {
        this.height = height;
        invalidate();
    }

    //换了套图才重新加载图片
    public void setPngs(int tag, int[] pngs) {
        if (this.tag != tag) {
            this.tag = tag;
            this.pngs = pngs;
            // The new array drops every cached bitmap of the old set.
            this.bitmaps = new Bitmap[pngs.length];
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long time = SystemClock.uptimeMillis() - startTime;
        // A duration of 0 or less is treated as 1 ms, which avoids division by zero.
        int d = Math.max(duration, 1);
        // For example, with a duration of 500, a time of 1250 and 3 images: 1250 / 500 = 2, and 2
        // % 3 = 2, so the third image is shown.
        int index = (int) (time / d % pngs.length);
        if (bitmaps[index] == null) {
            bitmaps[index] = BitmapFactory.decodeResource(getResources(), pngs[index]);
        }
        Bitmap bitmap = bitmaps[index];
        int w = getWidth();
        int h = w * bitmap.getHeight() / bitmap.getWidth();
        // p 为 0 和 1 时在区域底部，0.5 时弹到顶部
        float p = (float) (time % d) / d;
        // With a height of 800, an image height of 200 and p = 0.25, the factor is 1 - 4 * 0.25 *
        // 0.75 = 0.25, so the top is 600 * 0.25 = 150.
        int top = (int) ((height - h) * (1 - 4 * p * (1 - p)));
        rect.set(0, top, w, top + h);
        canvas.drawBitmap(bitmap, null, rect, null);
        postInvalidateOnAnimation();
    }
}
