// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): a pie (or ring) chart of one data set; a tapped slice moves out by the selection shift.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

import static com.github.mikephil.charting.components.ComponentBase.dp;

public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private boolean drawSliceText = true;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private int holeColor = Color.WHITE;
    private int centerTextColor = Color.BLACK;
    private float holeRadius = 50f;
    private float rotationAngle = 270f;
    private CharSequence centerText = "";
    private final RectF oval = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values handed to the formatter are percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** Draws the entries' labels under their values. */
    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Drawn in the middle; lines split at "\n". */
    public void setCenterText(CharSequence text) {
        centerText = text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** The stand-in does not turn, fling or draw a transparent circle: ignored. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    private PieDataSet set() {
        return mData.getDataSets().get(0);
    }

    private float total() {
        float total = 0;
        for (PieEntry e : set().getEntries()) {
            total += e.getY();
        }
        return total;
    }

    private float radius() {
        RectF c = viewPortHandler.getContentRect();
        return Math.min(c.width(), c.height()) / 2 - set().getSelectionShift();
    }

    /** Slices are named by their index. */
    @Override
    protected Entry entryFor(Highlight h) {
        List<PieEntry> entries = mData == null ? null : set().getEntries();
        return entries == null || h.getX() >= entries.size() ? null : entries.get((int) h.getX());
    }

    @Override
    protected void legendItems(List<String> labels, List<Integer> colors) {
        List<PieEntry> entries = set().getEntries();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getLabel() != null) {
                labels.add(entries.get(i).getLabel());
                colors.add(set().getColor(i));
            }
        }
    }

    /** With data but no slice, the hole and the centre text are still drawn. */
    @Override
    protected void drawNoData(Canvas c) {
        if (mData == null) {
            super.drawNoData(c);
        } else {
            drawCenter(c, radius());
        }
    }

    private void drawCenter(Canvas c, float r) {
        RectF content = viewPortHandler.getContentRect();
        if (drawHole) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(holeColor);
            c.drawCircle(content.centerX(), content.centerY(), r * holeRadius / 100f, paint);
        }
        if (drawCenterText && !TextUtils.isEmpty(centerText)) {
            paint.setColor(centerTextColor);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            // The stub splits the text only at explicit line breaks, while the library lays it out
            // with a StaticLayout that also wraps it to fit.
            String[] lines = centerText.toString().split("\n");
            float y = content.centerY() - (lines.length - 1) * paint.getFontSpacing() / 2 - (paint.ascent() + paint.descent()) / 2;
            for (String line : lines) {
                c.drawText(line, content.centerX(), y, paint);
                y += paint.getFontSpacing();
            }
        }
    }

    @Override
    protected void drawChart(Canvas c) {
        PieDataSet set = set();
        List<PieEntry> entries = set.getEntries();
        RectF content = viewPortHandler.getContentRect();
        float cx = content.centerX(), cy = content.centerY(), r = radius(), total = total();
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total > 0 ? entries.get(i).getY() / total * 360f : 0;
            double mid = Math.toRadians(angle + sweep / 2);
            float shift = entries.get(i) == highlighted ? set.getSelectionShift() : 0;
            float ox = cx + (float) Math.cos(mid) * shift, oy = cy + (float) Math.sin(mid) * shift;
            oval.set(ox - r, oy - r, ox + r, oy + r);
            // The stub takes the slice space as degrees cut from the sweep, whereas the library's
            // slice space is a width in pixels.
            float space = entries.size() > 1 ? Math.min(set.getSliceSpace(), sweep) : 0;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            c.drawArc(oval, angle + space / 2, sweep - space, true, paint);
            angle += sweep;
        }
        drawCenter(c, r);
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float textRadius = outside ? r * 1.15f : drawHole ? r * (1 + holeRadius / 100f) / 2 : r * 0.65f;
        angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = total > 0 ? e.getY() / total * 360f : 0;
            double mid = Math.toRadians(angle + sweep / 2);
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            angle += sweep;
            String value = set.getValueText(e, usePercentValues && total > 0 ? e.getY() / total * 100f : e.getY(), 0, viewPortHandler);
            String label = drawSliceText ? e.getLabel() : null;
            if (value == null && label == null) {
                continue;
            }
            if (outside) {
                paint.setColor(set.getColor(i));
                paint.setStrokeWidth(dp(1));
                // The stub draws one short straight line out to 1.08 times the radius, unlike the
                // library's two-part value lines.
                c.drawLine(cx + cos * r, cy + sin * r, cx + cos * r * 1.08f, cy + sin * r * 1.08f, paint);
            }
            float x = cx + cos * textRadius, y = cy + sin * textRadius;
            paint.setTextAlign(Paint.Align.CENTER);
            if (value != null) {
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                c.drawText(value, x, y, paint);
                y += paint.getFontSpacing();
            }
            if (label != null) {
                paint.setColor(outside ? set.getColor(i) : Color.WHITE);
                paint.setTextSize(dp(11));
                c.drawText(label, x, y, paint);
            }
        }
    }

    /** The slice under the point, by its angle. */
    @Override
    protected Highlight highlightAt(float x, float y) {
        RectF content = viewPortHandler.getContentRect();
        float dx = x - content.centerX(), dy = y - content.centerY(), total = total();
        if (Math.hypot(dx, dy) > radius() || total <= 0) {
            return null;
        }
        double angle = ((Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle) % 360 + 360) % 360;
        List<PieEntry> entries = set().getEntries();
        float start = 0;
        for (int i = 0; i < entries.size(); i++) {
            start += entries.get(i).getY() / total * 360f;
            if (angle < start) {
                return new Highlight(i, 0);
            }
        }
        return null;
    }
}
