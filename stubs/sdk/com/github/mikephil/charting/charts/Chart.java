// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): base of the chart Views. It keeps the data, description, legend and
// selection, lays out the legend and description and selects an entry on a tap; subclasses draw the data.
// Animations are not played: the final state is drawn at once.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import static com.github.mikephil.charting.components.ComponentBase.dp;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Highlight highlight;
    protected Entry highlighted;
    protected MarkerView marker;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private OnChartValueSelectedListener listener;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private final float[] extraOffsets = new float[4];
    private float downX, downY;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the data and clears the selection. */
    public void setData(T data) {
        mData = data;
        highlight = null;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        setData(null);
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Shown while there is no data, or no entry. */
    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** In dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setExtraBottomOffset(float offset) {
        extraOffsets[3] = offset;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void setMarkerView(MarkerView v) {
        marker = v;
    }

    /** Selects the entry of the first highlight, or nothing for null; the listener is not called. */
    public void highlightValues(Highlight[] highs) {
        highlight = highs == null || highs.length == 0 ? null : highs[0];
        highlighted = highlight == null ? null : entryFor(highlight);
        invalidate();
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** The entry a highlight names: the one with its x in its data set. */
    protected Entry entryFor(Highlight h) {
        if (mData == null || h.getDataSetIndex() >= mData.getDataSets().size()) {
            return null;
        }
        for (Entry e : mData.getDataSets().get(h.getDataSetIndex()).getEntries()) {
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }

    /** The highlight of the entry at the point (x, y) in px, or null. */
    protected abstract Highlight highlightAt(float x, float y);

    /** Draws the data within viewPortHandler's content rect. */
    protected abstract void drawChart(Canvas c);

    /** The legend's items: by default one per data set, in its first colour. */
    protected void legendItems(List<String> labels, List<Integer> colors) {
        for (DataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() != null) {
                labels.add(set.getLabel());
                colors.add(set.getColor(0));
            }
        }
    }

    protected void drawNoData(Canvas c) {
        if (!TextUtils.isEmpty(noDataText)) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            c.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        RectF content = viewPortHandler.getContentRect();
        float d = dp(1);
        content.set(getPaddingLeft() + extraOffsets[0] * d, getPaddingTop() + extraOffsets[1] * d,
                getWidth() - getPaddingRight() - extraOffsets[2] * d, getHeight() - getPaddingBottom() - extraOffsets[3] * d);
        if (mData == null || mData.getEntryCount() == 0) {
            drawNoData(c);
            return;
        }
        if (legend.isEnabled()) {
            List<String> labels = new ArrayList<String>();
            List<Integer> colors = new ArrayList<Integer>();
            legendItems(labels, colors);
            content.bottom -= legend.draw(c, labels, colors, getWidth(), getHeight() - getPaddingBottom());
        }
        drawChart(c);
        description.draw(c, getWidth() - getPaddingRight() - dp(5), getHeight() - getPaddingBottom() - dp(5));
    }

    /** A tap selects the entry under it and tells the listener; a tap on nothing or on the selected entry clears the selection. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled || mData == null) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && highlightPerTap
                && Math.hypot(ev.getX() - downX, ev.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            Highlight h = highlightAt(ev.getX(), ev.getY());
            Entry e = h == null ? null : entryFor(h);
            if (e == null || e == highlighted) {
                highlight = null;
                highlighted = null;
                if (listener != null) {
                    listener.onNothingSelected();
                }
            } else {
                highlight = h;
                highlighted = e;
                if (listener != null) {
                    listener.onValueSelected(e, h);
                }
            }
            invalidate();
        }
        return true;
    }
}
