// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): base of the chart data: the data sets, with settings applied to all of them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<S extends DataSet<? extends Entry>> {

    private final List<S> dataSets = new ArrayList<S>();

    protected ChartData(List<? extends S> sets) {
        dataSets.addAll(sets);
    }

    public List<S> getDataSets() {
        return dataSets;
    }

    public void addDataSet(S set) {
        dataSets.add(set);
    }

    /** The stand-in computes ranges when it draws: nothing to recompute. */
    public void notifyDataChanged() {
    }

    public int getEntryCount() {
        int n = 0;
        for (S set : dataSets) {
            n += set.getEntries().size();
        }
        return n;
    }

    public void setValueFormatter(IValueFormatter f) {
        for (S set : dataSets) {
            set.setValueFormatter(f);
        }
    }

    public void setValueTextSize(float size) {
        for (S set : dataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        for (S set : dataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (S set : dataSets) {
            set.setDrawValues(enabled);
        }
    }
}
