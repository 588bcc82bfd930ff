/*
 * ListView that measures to the full height of all its rows, so a surrounding scroll view or list
 * item does the scrolling instead.
 */
package com.example.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的ListView：测量时展开全部条目，用于ScrollView中或嵌套在列表条目里。
 */
public class CommListView extends ListView {

    public CommListView(Context context) {
        super(context);
    }

    public CommListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by 2 because a MeasureSpec keeps its mode in the top two bits.
        // AT_MOST with the largest size that fits lets ListView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
