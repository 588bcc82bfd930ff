// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): a bar chart; grouped bars stand side by side after groupBars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

import static com.github.mikephil.charting.components.ComponentBase.dp;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawValueAboveBar = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return mData;
    }

    /** See BarData.groupBars. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        mData.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    /** Values above the bars, else just inside their tops. */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** No shadow is drawn. */
    public void setDrawBarShadow(boolean enabled) {
    }

    /** A selected bar is darkened, only itself. */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    /** Values are always drawn. */
    public void setMaxVisibleValueCount(int count) {
    }

    /** Bars need half a bar on each side, and reach down (or up) to zero. */
    @Override
    protected float[] dataRange() {
        float[] r = super.dataRange();
        float half = mData.getBarWidth() / 2;
        return new float[]{r[0] - half, r[1] + half, Math.min(r[2], 0), Math.max(r[3], 0)};
    }

    @Override
    protected void drawData(Canvas c) {
        float half = mData.getBarWidth() / 2;
        RectF bar = new RectF();
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            BarDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                bar.set(px(e.getX() - half), py(Math.max(e.getY(), 0)), px(e.getX() + half), py(Math.min(e.getY(), 0)));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                c.drawRect(bar, paint);
                if (e == highlighted) {
                    paint.setColor(Color.argb(120, 0, 0, 0));
                    c.drawRect(bar, paint);
                }
                drawValue(c, set, e, s, bar.centerX(), drawValueAboveBar ? bar.top - dp(3) : bar.top + dp(set.getValueTextSize() + 2));
            }
        }
    }

    /** The bar whose width covers x. */
    @Override
    protected Highlight highlightAt(float x, float y) {
        float half = mData.getBarWidth() / 2;
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            for (BarEntry e : mData.getDataSets().get(s).getEntries()) {
                if (x >= px(e.getX() - half) && x <= px(e.getX() + half)) {
                    return new Highlight(e.getX(), s);
                }
            }
        }
        return null;
    }
}
