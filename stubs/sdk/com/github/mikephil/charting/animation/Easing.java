// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): easing curves of the chart animations (the stand-in draws the final state at once).
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption { Linear, EaseInOutQuad }
}
