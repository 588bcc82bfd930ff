// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): the x axis, labelled below the chart.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    /** Labels are always drawn below the chart. */
    public void setPosition(XAxisPosition position) {
    }

    /** Room the labels take below the chart area, in px. */
    public float getHeight() {
        return isEnabled() && drawLabels ? textPaint().getFontSpacing() + dp(4) : 0;
    }

    /** Draws grid lines, labels and the axis line of the range min..max across the content area. */
    public void draw(Canvas c, RectF content, float min, float max) {
        if (!isEnabled()) {
            return;
        }
        Paint text = textPaint();
        text.setTextAlign(Paint.Align.CENTER);
        Paint line = linePaint();
        float shift = centerAxisLabels ? step(min, max) / 2 : 0;
        for (float v : values(min, max)) {
            if (v + shift > max) {
                break;
            }
            float x = content.left + (v + shift - min) / (max - min) * content.width();
            if (drawGridLines) {
                c.drawLine(x, content.top, x, content.bottom, line);
            }
            String s = drawLabels ? label(v) : null;
            if (s != null) {
                c.drawText(s, x, content.bottom + dp(3) - text.ascent(), text);
            }
        }
        if (drawAxisLine) {
            c.drawLine(content.left, content.bottom, content.right, content.bottom, line);
        }
    }
}
