/*
 * A chart marker that shows the selected point's x as a whole hour and its y in kWh.
 */
package com.example.widget;

import android.content.Context;
import android.widget.TextView;

import com.example.xhdlsm.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 分布式电源当日电量曲线的标记：选中点的整点时刻（与x轴标签相同，x=7为"7:00"）和电量。
 */
public class DeviceDGDayMakerView extends MarkerView {

    private TextView tvContent;

    public DeviceDGDayMakerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast truncates x, so x=7.6 shows "7:00". y uses default float formatting, so 3.5
        // shows "3.5kWh".
        tvContent.setText((int) e.getX() + ":00\n" + e.getY() + "kWh");
        super.refreshContent(e, highlight);
    }
}
