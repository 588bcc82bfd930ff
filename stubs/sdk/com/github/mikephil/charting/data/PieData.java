// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): the one data set of a PieChart.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet set) {
        super(Collections.singletonList(set));
    }
}
