// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): a line chart: each data set a polyline (or a smooth curve) with circles and an optional fill.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

import static com.github.mikephil.charting.components.ComponentBase.dp;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas c) {
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            LineDataSet set = mData.getDataSets().get(s);
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            Path path = new Path();
            float lastX = 0, lastY = 0;
            for (int i = 0; i < entries.size(); i++) {
                float x = px(entries.get(i).getX()), y = py(entries.get(i).getY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Both control points sit halfway between the two points in x, unlike the
                    // library, whose cubic curve uses the neighbouring points and the set's cubic
                    // intensity.
                    path.cubicTo((lastX + x) / 2, lastY, (lastX + x) / 2, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                lastX = x;
                lastY = y;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                float bottom = viewPortHandler.getContentRect().bottom;
                fill.lineTo(lastX, bottom);
                fill.lineTo(px(entries.get(0).getX()), bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(0));
                paint.setAlpha(85);
                c.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(dp(set.getLineWidth()));
            c.drawPath(path, paint);
            for (Entry e : entries) {
                float x = px(e.getX()), y = py(e.getY());
                paint.setStyle(Paint.Style.FILL);
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    c.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        c.drawCircle(x, y, dp(set.getCircleRadius()) / 2, paint);
                    }
                }
                // With no marker, the stub marks the highlighted entry with a dark dot, where the
                // library draws highlight lines.
                if (e == highlighted && marker == null) {
                    paint.setColor(Color.argb(160, 0, 0, 0));
                    c.drawCircle(x, y, dp(4), paint);
                }
                drawValue(c, set, e, s, x, y - dp(5));
            }
        }
    }

    /** The entry nearest to the point. */
    @Override
    protected Highlight highlightAt(float x, float y) {
        Highlight best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            for (Entry e : mData.getDataSets().get(s).getEntries()) {
                double d = Math.hypot(px(e.getX()) - x, py(e.getY()) - y);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), s);
                }
            }
        }
        return best;
    }
}
