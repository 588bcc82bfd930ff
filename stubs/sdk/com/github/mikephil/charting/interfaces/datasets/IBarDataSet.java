// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): the type under which bar data sets are listed (BarDataSet is the only one).
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
