// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): the chart's drawing area, handed to value formatters.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    /** The area inside the axes, in px; the chart sets it each time it draws. */
    public RectF getContentRect() {
        return contentRect;
    }
}
