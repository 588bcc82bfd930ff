/*
 * A chart marker that shows the selected point's sample time, looked up in a shared list of x
 * labels, above its y value. When no label exists, only the value is shown.
 */
package com.example.widget;

import android.content.Context;
import android.widget.TextView;

import com.example.xhdlsm.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * 负荷曲线的标记：选中点的采样时间（xDataList中x对应的标签）和数值。
 * xDataList是曲线页的同一个列表，页面刷新数据后这里读到的也是新标签。
 */
public class DeviceLoadCurveMakerView extends MarkerView {

    private TextView tvContent;
    private List<String> xDataList;

    public DeviceLoadCurveMakerView(Context context, int layoutResource, List<String> xDataList) {
        super(context, layoutResource);
        this.xDataList = xDataList;
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x is truncated to an index into xDataList, so x=2.0 reads the third label.
        int index = (int) e.getX();
        String time = index < xDataList.size() ? xDataList.get(index) : "";
        // Example: label "10:15" and y 42.0 give "10:15\n42.0". An index past the list's end gives
        // just "42.0".
        tvContent.setText(time.isEmpty() ? "" + e.getY() : time + "\n" + e.getY());
        super.refreshContent(e, highlight);
    }
}
