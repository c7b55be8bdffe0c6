/*
 * Fills its whole area with the chosen color and then erases a rounded rectangle of the same size,
 * so only the four corner patches outside the arcs stay painted. setRadius and setColor store the
 * new value and call invalidate to trigger a redraw.
 */
package com.tortator.quan.corners;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

public class CornersView extends View {
    private int color = Color.BLACK;//画笔颜色
    private float radius = 30;//设置圆角弧度
    private Paint mPaint;


    public CornersView(Context context) {
        this(context, null);
    }

    public CornersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CornersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Requires API 21 because drawRoundRect with float bounds is only available from Lollipop.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(color);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);

        // CLEAR wipes the pixels under the round rect. With radius 30, only the patch between each
        // corner and its 30-pixel arc keeps the fill.
        Xfermode xFermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        mPaint.setXfermode(xFermode);
        canvas.drawRoundRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), radius, radius, mPaint);
        // Resetting the mode lets the next onDraw fill normally instead of clearing.
        mPaint.setXfermode(null);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }
}
