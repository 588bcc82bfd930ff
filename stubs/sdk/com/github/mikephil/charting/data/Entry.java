// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): one point of a data set.
package com.github.mikephil.charting.data;

public class Entry {

    float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
