// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): base of the chart's parts (axes, legend, description): shown or not, text colour and size.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** In dp. */
    public void setTextSize(float size) {
        textSize = size;
    }

    /** dp to px. */
    public static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    protected Paint textPaint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(textColor);
        p.setTextSize(dp(textSize));
        return p;
    }
}
