// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): bar data sets with the bar width, and grouping of several sets side by side.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    private float barWidth = 0.85f;

    public BarData(BarDataSet... sets) {
        super(Arrays.asList(sets));
    }

    public BarData(List<IBarDataSet> sets) {
        super(new ArrayList<BarDataSet>());
        for (IBarDataSet set : sets) {
            addDataSet((BarDataSet) set);
        }
    }

    /** In x units. */
    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** Width of one group: a bar and a bar space per data set, plus the group space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return getDataSets().size() * (barWidth + barSpace) + groupSpace;
    }

    /**
     * Puts the i-th entries of all sets side by side in group i, which starts at fromX + i * group width:
     * half the group space, then per set half a bar space, the bar, half a bar space. The entries' x change.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int s = 0; s < getDataSets().size(); s++) {
            List<BarEntry> entries = getDataSets().get(s).getEntries();
            for (int i = 0; i < entries.size(); i++) {
                entries.get(i).x = fromX + i * groupWidth + groupSpace / 2 + s * (barWidth + barSpace) + barSpace / 2 + barWidth / 2;
            }
        }
    }
}
