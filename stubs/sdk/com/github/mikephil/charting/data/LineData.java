// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): the line data sets of a LineChart.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... sets) {
        super(Arrays.asList(sets));
    }
}
