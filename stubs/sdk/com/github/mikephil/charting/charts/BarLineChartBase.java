// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): base of BarChart and LineChart: the x axis, the left and right y axes
// (the data sets all use the left one's range) and the mapping of values to pixels. No dragging or zooming.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import static com.github.mikephil.charting.components.ComponentBase.dp;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground = true;
    private float xMin, xMax, yMin, yMax;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** A light grey area behind the data. */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** No border is drawn. */
    public void setDrawBorders(boolean enabled) {
    }

    /** The stand-in neither drags nor zooms. */
    public void setDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void zoomToCenter(float scaleX, float scaleY) {
    }

    /** {xMin, xMax, yMin, yMax} of the entries. */
    protected float[] dataRange() {
        float[] r = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (DataSet<?> set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                r[0] = Math.min(r[0], e.getX());
                r[1] = Math.max(r[1], e.getX());
                r[2] = Math.min(r[2], e.getY());
                r[3] = Math.max(r[3], e.getY());
            }
        }
        return r;
    }

    protected float px(float x) {
        RectF c = viewPortHandler.getContentRect();
        return c.left + (x - xMin) / (xMax - xMin) * c.width();
    }

    protected float py(float y) {
        RectF c = viewPortHandler.getContentRect();
        return c.bottom - (y - yMin) / (yMax - yMin) * c.height();
    }

    /** Draws the data sets; the axes are drawn. */
    protected abstract void drawData(Canvas c);

    @Override
    protected void drawChart(Canvas c) {
        float[] r = dataRange();
        float[] xr = xAxis.range(r[0], r[1]);
        float[] yr = axisLeft.range(r[2], r[3]);
        xMin = xr[0];
        xMax = xr[1];
        yMin = yr[0];
        yMax = yr[1];
        RectF content = viewPortHandler.getContentRect();
        content.top += dp(8);
        content.left += axisLeft.getWidth(yMin, yMax);
        content.right -= axisRight.getWidth(yMin, yMax) + dp(8);
        content.bottom -= xAxis.getHeight();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(content, paint);
        }
        axisLeft.draw(c, content, yMin, yMax, true);
        axisRight.draw(c, content, yMin, yMax, false);
        xAxis.draw(c, content, xMin, xMax);
        drawData(c);
        if (marker != null && highlighted != null) {
            marker.refreshContent(highlighted, highlight);
            marker.draw(c, px(highlighted.getX()), py(highlighted.getY()));
        }
    }

    /** Draws the value text of entry e centred at (x, y), when its data set draws values. */
    protected void drawValue(Canvas c, DataSet<?> set, Entry e, int dataSetIndex, float x, float y) {
        String s = set.getValueText(e, e.getY(), dataSetIndex, viewPortHandler);
        if (s != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getValueTextColor());
            paint.setTextSize(dp(set.getValueTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            c.drawText(s, x, y, paint);
        }
    }
}
