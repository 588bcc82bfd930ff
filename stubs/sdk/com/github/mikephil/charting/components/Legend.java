// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): the legend: a form in each data set's (or slice's) colour and its label, in centred rows below the chart.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

public class Legend extends ComponentBase {

    public enum LegendForm { SQUARE, LINE }

    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendOrientation { HORIZONTAL }

    public enum LegendPosition { BELOW_CHART_CENTER }

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float xEntrySpace = 6f;
    private float yEntrySpace;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    /** In dp. */
    public void setFormSize(float size) {
        formSize = size;
    }

    /** Space between two items of a row, in dp. */
    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    /** Space between two rows, in dp. */
    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    /** The legend is always below the chart, centred, in rows that wrap: these settings change nothing. */
    public void setVerticalAlignment(LegendVerticalAlignment a) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment a) {
    }

    public void setOrientation(LegendOrientation o) {
    }

    public void setDrawInside(boolean inside) {
    }

    public void setPosition(LegendPosition position) {
    }

    public void setWordWrapEnabled(boolean enabled) {
    }

    /** Draws the items in rows that end at bottom, within width; returns the height taken, in px. */
    public float draw(Canvas c, List<String> labels, List<Integer> colors, float width, float bottom) {
        Paint text = textPaint();
        Paint shape = new Paint(Paint.ANTI_ALIAS_FLAG);
        shape.setStrokeWidth(dp(2));
        float size = dp(formSize), gap = dp(xEntrySpace), rowHeight = Math.max(size, text.getFontSpacing());
        int n = labels.size();
        float[] w = new float[n];
        int rows = n > 0 ? 1 : 0;
        float x = 0;
        for (int i = 0; i < n; i++) {
            w[i] = size + dp(3) + text.measureText(labels.get(i));
            if (x > 0 && x + gap + w[i] > width) {
                rows++;
                x = 0;
            }
            x += (x > 0 ? gap : 0) + w[i];
        }
        float height = rows * rowHeight + Math.max(0, rows - 1) * dp(yEntrySpace) + dp(4);
        float y = bottom - height + dp(2) + rowHeight / 2;
        for (int start = 0; start < n; ) {
            int end = start + 1;
            float rowWidth = w[start];
            while (end < n && rowWidth + gap + w[end] <= width) {
                rowWidth += gap + w[end++];
            }
            x = (width - rowWidth) / 2;
            for (int i = start; i < end; i++) {
                shape.setColor(colors.get(i));
                if (form == LegendForm.LINE) {
                    c.drawLine(x, y, x + size, y, shape);
                } else {
                    c.drawRect(x, y - size / 2, x + size, y + size / 2, shape);
                }
                c.drawText(labels.get(i), x + size + dp(3), y - (text.ascent() + text.descent()) / 2, text);
                x += w[i] + gap;
            }
            y += rowHeight + dp(yEntrySpace);
            start = end;
        }
        return height;
    }
}
