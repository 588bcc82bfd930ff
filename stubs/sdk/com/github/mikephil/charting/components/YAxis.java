// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): a y axis, labelled beside the chart (left or right), with horizontal grid lines.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    public YAxis() {
        spaceTop = 10f;
    }

    /** Labels are always drawn outside the chart area. */
    public void setPosition(YAxisLabelPosition position) {
    }

    /** Room above the data's maximum, in percent of the range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    /** Room the labels of the range min..max take beside the chart area, in px. */
    public float getWidth(float min, float max) {
        if (!isEnabled() || !drawLabels) {
            return 0;
        }
        Paint text = textPaint();
        float w = 0;
        for (float v : values(min, max)) {
            String s = label(v);
            w = Math.max(w, s == null ? 0 : text.measureText(s));
        }
        return w + dp(6);
    }

    /** Draws grid lines, labels and the axis line; left tells the side. */
    public void draw(Canvas c, RectF content, float min, float max, boolean left) {
        if (!isEnabled()) {
            return;
        }
        Paint text = textPaint();
        text.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint line = linePaint();
        float lx = left ? content.left : content.right;
        for (float v : values(min, max)) {
            float y = content.bottom - (v - min) / (max - min) * content.height();
            if (drawGridLines) {
                c.drawLine(content.left, y, content.right, y, line);
            }
            String s = drawLabels ? label(v) : null;
            if (s != null) {
                c.drawText(s, left ? lx - dp(4) : lx + dp(4), y - (text.ascent() + text.descent()) / 2, text);
            }
        }
        if (drawAxisLine) {
            c.drawLine(lx, content.top, lx, content.bottom, line);
        }
    }
}
