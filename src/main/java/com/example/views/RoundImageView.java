/*
 * ImageView that clips its drawing to a rounded rectangle with a 10dp radius covering the view
 * bounds. The path is rebuilt on every draw, so size changes are followed.
 */
package com.example.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：绘制前按圆角矩形裁剪（节日问候对话框的图片）。
 */
public class RoundImageView extends ImageView {

    private Path path = new Path();
    private RectF rect = new RectF();
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving and restoring around the clip limits it to the image drawn by super.onDraw,
        // leaving later drawing on the same canvas unclipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
