// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): one pie slice; its x is its index in the data set.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0, value);
        this.label = label;
    }

    /** A slice without a label; the object is kept by the real library as the entry's data, here it is dropped. */
    public PieEntry(float value, Object data) {
        this(value, (String) null);
    }

    public String getLabel() {
        return label;
    }
}
