/*
 * Two-option toggle built in the constructor: a rounded blue border as the background and one
 * equal-width TextView per label. Tapping a segment recolours all segments through select, then
 * reports the tapped view and its index to the listener.
 */
package com.example.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 两段切换按钮 "按日 | 按月"，默认选中第0段。
 */
public class SegmentView extends LinearLayout {

    private static final String[] TEXTS = {"按日", "按月"};
    private static final int COLOR_SELECTED = Color.rgb(0x1E, 0x6F, 0xD9);

    private TextView[] segments = new TextView[TEXTS.length];
    private onSegmentViewClickListener listener;

    public SegmentView(Context context) {
        this(context, null);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(2, COLOR_SELECTED);
        border.setCornerRadius(6 * getResources().getDisplayMetrics().density);
        setBackground(border);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TEXTS.length; i++) {
            // A final copy of the index is made because the loop variable changes and cannot be
            // captured by the click listener.
            final int position = i;
            TextView textView = new TextView(context);
            textView.setText(TEXTS[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setPadding(padding * 3, padding, padding * 3, padding);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recolouring happens before the callback, so the listener sees the new
                    // selection; tapping the already-selected segment still reports it.
                    select(position);
                    if (listener != null) {
                        listener.onSegmentViewClick(v, position);
                    }
                }
            });
            // Zero width with weight 1 splits the available width evenly between the segments.
            addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            segments[i] = textView;
        }
        // The initial selection is applied directly and the listener is not notified of it.
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < segments.length; i++) {
            // The selected segment is filled blue with white text, and the others are transparent
            // with blue text.
            segments[i].setBackgroundColor(i == position ? COLOR_SELECTED : Color.TRANSPARENT);
            segments[i].setTextColor(i == position ? Color.WHITE : COLOR_SELECTED);
        }
    }

    public void setOnSegmentViewClickListener(onSegmentViewClickListener listener) {
        this.listener = listener;
    }

    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View v, int position);
    }
}
