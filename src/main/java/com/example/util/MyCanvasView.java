/*
 * Draws a power-flow diagram entirely in onDraw, sizing everything from the current width and
 * height: two outlined boxes, a connecting line, a filled arrowhead and labels. actionPower 2
 * gives a green line, an arrow tip at the left box and the label "上网". Any other value gives
 * orange, a tip at the right box and "用电". The constructor's width and height only feed
 * measurement.
 */
package com.example.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * 分布式电源站的潮流示意图：左边电网、右边电站，中间连线上的箭头表示功率方向。
 * actionPower 为 2 (有功功率大于0) 时电站送往电网(上网)，为 1 时电网送往电站(用电)。
 */
public class MyCanvasView extends View {

    private int width;
    private int height;
    private int actionPower;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path arrow = new Path();
    private RectF rect = new RectF();

    /**
     * width、height 在布局完成前可能为 0，此时使用自身测量的大小
     */
    public MyCanvasView(Context context, int width, int height, int actionPower) {
        super(context);
        this.width = width;
        this.height = height;
        this.actionPower = actionPower;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height of 0 or less falls back to 80dp, and resolveSize then fits that to the parent's
        // limit.
        int defaultHeight = height > 0 ? height : (int) (80 * getResources().getDisplayMetrics().density);
        // getDefaultSize uses the given width only under an UNSPECIFIED spec; otherwise the spec's
        // own size wins.
        setMeasuredDimension(getDefaultSize(width, widthMeasureSpec), resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // For a 400x100 view: boxes are 100 wide and 50 tall at top 25, the left box spans
        // 25..125, the right spans 275..375, and the line runs from 125 to 275 at y 50.
        float boxW = w / 4;
        float boxH = h / 2;
        float top = (h - boxH) / 2;
        float centerY = h / 2;

        // 电网、电站两个方框
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width 3 applies to both the box outlines and the connecting line.
        paint.setStrokeWidth(3);
        paint.setColor(Color.rgb(0x1E, 0x6F, 0xD9));
        rect.set(w / 16, top, w / 16 + boxW, top + boxH);
        canvas.drawRect(rect, paint);
        rect.set(w - w / 16 - boxW, top, w - w / 16, top + boxH);
        canvas.drawRect(rect, paint);

        float lineStart = w / 16 + boxW;
        float lineEnd = w - w / 16 - boxW;
        paint.setColor(actionPower == 2 ? Color.rgb(0x2E, 0x9E, 0x3E) : Color.rgb(0xFF, 0x8C, 0x1A));
        canvas.drawLine(lineStart, centerY, lineEnd, centerY, paint);

        // 箭头：上网指向电网，用电指向电站
        float tip = actionPower == 2 ? lineStart : lineEnd;
        // The triangle's base is set back from the tip toward the line's middle (right of a left
        // tip, left of a right tip), so the arrow points at the box it touches. With boxH 50 the
        // base sits 12.5 px back and spans 10 px above and below.
        float back = actionPower == 2 ? boxH / 4 : -boxH / 4;
        arrow.reset();
        arrow.moveTo(tip, centerY);
        arrow.lineTo(tip + back, centerY - boxH / 5);
        arrow.lineTo(tip + back, centerY + boxH / 5);
        arrow.close();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(arrow, paint);

        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the text vertically on centerY, since drawText positions by baseline and ascent
        // is negative.
        float textOffset = -(fm.ascent + fm.descent) / 2;
        // The flow label uses the line colour still set on the paint, so it must be drawn before
        // the switch to dark gray.
        canvas.drawText(actionPower == 2 ? "上网" : "用电", (lineStart + lineEnd) / 2, centerY - boxH / 4, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawText("电网", w / 16 + boxW / 2, centerY + textOffset, paint);
        canvas.drawText("电站", w - w / 16 - boxW / 2, centerY + textOffset, paint);
    }
}
