// Stand-in for MPAndroidChart v3.0.x (com.github.mikephil.charting): a view from a layout, drawn above the selected entry; subclasses fill it in refreshContent.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called before each draw with the selected entry; subclasses set their texts, then call this to size the view. */
    public void refreshContent(Entry e, Highlight highlight) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws the marker centred above the point (posX, posY), in px. */
    public void draw(Canvas canvas, float posX, float posY) {
        int saved = canvas.save();
        canvas.translate(posX - getWidth() / 2f, Math.max(0, posY - getHeight()));
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
