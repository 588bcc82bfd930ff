// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): a line of text drawn on the chart (by default at its bottom right).
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Description extends ComponentBase {

    private String text = "";
    private float x = Float.NaN;
    private float y;
    private Paint.Align textAlign = Paint.Align.RIGHT;

    public void setText(String text) {
        this.text = text;
    }

    /** In px from the chart's top left corner. */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setTextAlign(Paint.Align align) {
        textAlign = align;
    }

    /** Draws the text at its position, or at (right, bottom) when none was set. */
    public void draw(Canvas c, float right, float bottom) {
        if (!isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        Paint p = textPaint();
        p.setTextAlign(textAlign);
        c.drawText(text, Float.isNaN(x) ? right : x, Float.isNaN(x) ? bottom : y, p);
    }
}
