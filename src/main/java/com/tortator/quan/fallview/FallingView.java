/*
 * Animates falling copies of one bitmap, decoded from a resource or a file, and redraws every
 * delay milliseconds. Each piece is a float[4] in items. onDraw resizes items to density, moves
 * each piece by its speed and drift, sends it back to the top once it leaves the view, and
 * stretches the bitmap into a rect sized from scale.
 */
package com.tortator.quan.fallview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 落叶：density 片所选图片（或自定义图片文件）按 scale 大小飘落，每 delay 毫秒重绘一次。
 */
public class FallingView extends View {

    private Bitmap image;
    private int scale = 3;
    private int delay = 150;
    private int density = 9;
    private List<float[]> items = new ArrayList<>();   //每片：x, y, 下落速度, 横向漂移
    private Random random = new Random();
    private RectF rect = new RectF();

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageResource(int resId) {
        image = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    //自定义图片
    public void setDefineImage(String file) {
        image = BitmapFactory.decodeFile(file);
        invalidate();
    }

    public void setScale(int scale) {
        this.scale = scale;
        invalidate();
    }

    public void setDelay(int delay) {
        this.delay = delay;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn and no next frame is posted while image is null. The setters'
        // invalidate calls start the loop again.
        if (image == null) return;
        float dp = getResources().getDisplayMetrics().density;
        // With scale 3 on a density 2.0 screen, the width is (3 + 1) * 10 * 2 = 80 px. The height
        // keeps the bitmap's aspect ratio.
        float w = (scale + 1) * 10 * dp;
        float h = w * image.getHeight() / image.getWidth();
        while (items.size() < density) {
            // A new piece starts anywhere in the view, falls 2 to 6 dp per frame and drifts up to
            // 1.5 dp either way.
            items.add(new float[]{random.nextFloat() * getWidth(), random.nextFloat() * getHeight(),
                    (2 + random.nextFloat() * 4) * dp, (random.nextFloat() - 0.5f) * 3 * dp});
        }
        while (items.size() > density) {
            items.remove(items.size() - 1);
        }
        for (float[] item : items) {
            item[0] += item[3];
            item[1] += item[2];
            // 落出屏幕后从顶部重新飘下
            if (item[1] > getHeight() || item[0] < -w || item[0] > getWidth()) {
                // Setting the top to -h brings the piece back in fully hidden above the view.
                item[0] = random.nextFloat() * getWidth();
                item[1] = -h;
            }
            rect.set(item[0], item[1], item[0] + w, item[1] + h);
            canvas.drawBitmap(image, null, rect, null);
        }
        postInvalidateDelayed(delay);
    }
}
