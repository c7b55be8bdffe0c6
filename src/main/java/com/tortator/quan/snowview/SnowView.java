/*
 * Draws snowNum circles that fall and drift, and redraws every delay milliseconds. onDraw grows or
 * trims flakes to snowNum, moves each Flake by its drift and speed, and sends it back to the top
 * once it leaves the view. Each flake is painted in the view color, or in its own random color
 * when the view color is 0.
 */
package com.tortator.quan.snowview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 雪花：snowNum 片 color 颜色的雪花飘落，每 delay 毫秒重绘一次；color 为 0 时每片雪花各有自己的颜色。
 */
public class SnowView extends View {

    private int delay = 50;
    private int snowNum = 10;
    private int color = Color.WHITE;
    private List<Flake> flakes = new ArrayList<>();
    private Random random = new Random();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SnowView(Context context) {
        super(context);
    }

    public void setDelay(int delay) {
        this.delay = delay;
        invalidate();
    }

    public void setSnowNum(int snowNum) {
        this.snowNum = snowNum;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        while (flakes.size() < snowNum) {
            Flake flake = new Flake();
            flake.x = random.nextFloat() * getWidth();
            flake.y = random.nextFloat() * getHeight();
            // The radius is 2 to 6 dp, the fall 1 to 4 dp per frame, and the drift up to 1 dp
            // either way. On a density 2.0 screen, a random value of 0.5 gives a radius of (2 + 2)
            // * 2 = 8 px.
            flake.radius = (2 + random.nextFloat() * 4) * dp;
            flake.speed = (1 + random.nextFloat() * 3) * dp;
            flake.drift = (random.nextFloat() - 0.5f) * 2 * dp;
            // The alpha is forced to 0xFF over a random 24-bit RGB value, so every flake's own
            // color is opaque.
            flake.color = 0xFF000000 | random.nextInt(0x1000000);
            flakes.add(flake);
        }
        while (flakes.size() > snowNum) {
            flakes.remove(flakes.size() - 1);
        }
        for (Flake flake : flakes) {
            flake.x += flake.drift;
            flake.y += flake.speed;
            // 落出屏幕后从顶部重新飘下
            if (flake.y > getHeight() + flake.radius || flake.x < -flake.radius || flake.x > getWidth() + flake.radius) {
                // The radius margin lets a flake leave the view completely before it is reused,
                // and it re-enters just above the top edge.
                flake.x = random.nextFloat() * getWidth();
                flake.y = -flake.radius;
            }
            paint.setColor(color == 0 ? flake.color : color);
            canvas.drawCircle(flake.x, flake.y, flake.radius, paint);
        }
        postInvalidateDelayed(delay);
    }

    private static class Flake {
        float x, y, radius, speed, drift;
        int color;  //颜色为 0 时用这片雪花自己的颜色
    }
}
