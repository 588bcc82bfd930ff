/*
 * Spinner ring drawn entirely in onDraw: a full light-gray circle, then a 90-degree blue arc
 * starting at startAngle. While the view is visible, each draw advances the angle and schedules
 * the next redraw, so the animation drives itself and stops once the view is hidden.
 */
package com.example.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 召测等待时显示的圆形进度环：灰色底环上转动一段蓝色圆弧，只在可见时刷新。
 */
public class CirclePgBar extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private int startAngle = 0;
    private int strokeWidth;

    public CirclePgBar(Context context) {
        this(context, null);
    }

    public CirclePgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = getRealSize(4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * dp 转 px
     */
    public int getRealSize(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 4dp at density 2.625 is 10.5, which becomes 11.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Subtracting the stroke keeps its outer half inside the view. For a 100x60 view with
        // stroke 8: size 52, left 24, top 4, giving a square centred on the shorter side.
        float size = Math.min(getWidth(), getHeight()) - strokeWidth;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left, top, left + size, top + size);

        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x1E, 0x6F, 0xD9));
        canvas.drawArc(oval, startAngle, 90, false, paint);

        // 可见时每 50ms 转动 10 度
        if (getVisibility() == VISIBLE) {
            // The modulo keeps the angle within 0..350 in steps of 10.
            startAngle = (startAngle + 10) % 360;
            postInvalidateDelayed(50);
        }
    }
}
