// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): base of the axes: range, label values and their texts, grid and axis line switches.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter valueFormatter;
    private float granularity;
    private int labelCount = 6;
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected boolean drawLabels = true;
    protected boolean centerAxisLabels;
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;
    /** Room above the data's maximum, in percent of the range. */
    protected float spaceTop;

    public void setValueFormatter(IAxisValueFormatter f) {
        valueFormatter = f;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** About this many labels are drawn. */
    public void setLabelCount(int count) {
        labelCount = count;
    }

    /** The stand-in never forces the exact count. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    /** Labels sit in the middle of the step they start rather than on their value. */
    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The range shown for data from min to max: a set minimum or maximum wins, else spaceTop is added. */
    public float[] range(float min, float max) {
        if (!Float.isNaN(axisMinimum)) {
            min = axisMinimum;
        }
        max = Float.isNaN(axisMaximum) ? max + (max - min) * spaceTop / 100f : axisMaximum;
        return new float[]{min, max > min ? max : min + 1};
    }

    /** The step between labels: 1, 2, 3, 4 or 5 times a power of ten, a multiple of the granularity. */
    protected float step(float min, float max) {
        double raw = (max - min) / (labelCount + 1.0);
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = Math.ceil(raw / mag - 1e-6);
        double step = (r > 5 ? 10 : r) * mag;
        return granularity > 0 ? (float) (Math.ceil(step / granularity) * granularity) : (float) step;
    }

    /** The values that get a label: the multiples of the step within min..max. */
    protected float[] values(float min, float max) {
        float step = step(min, max);
        float first = (float) Math.ceil(min / step - 1e-4) * step;
        int n = Math.max(0, (int) Math.floor((max - first) / step + 1e-4) + 1);
        float[] v = new float[n];
        for (int i = 0; i < n; i++) {
            v[i] = first + i * step;
        }
        return v;
    }

    /** A label's text; null means no label. */
    protected String label(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : new DecimalFormat("0.##").format(value);
    }

    protected Paint linePaint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(190, 190, 190));
        p.setStrokeWidth(dp(0.7f));
        return p;
    }
}
