// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): base of the data sets: entries, label, colours and value text settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {

    private final List<E> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<Integer>();
    private IValueFormatter valueFormatter;
    private boolean drawValues = true;
    private float valueTextSize = 9f;
    private int valueTextColor = Color.BLACK;

    public DataSet(List<E> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<E> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors = new ArrayList<Integer>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** The colour of entry i; the colours repeat when there are fewer colours than entries. */
    public int getColor(int i) {
        return colors.get(i % colors.size());
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** The text drawn for entry e, or null when values are not drawn. */
    public String getValueText(Entry e, float value, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (!drawValues || valueTextSize <= 0) {
            return null;
        }
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, e, dataSetIndex, viewPortHandler)
                : new DecimalFormat("0.#").format(value);
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** The legend draws its own form size and line width: ignored. */
    public void setFormLineWidth(float width) {
    }

    public void setFormSize(float size) {
    }
}
