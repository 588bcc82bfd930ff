/*
 * Breadcrumb bar in a horizontal scroll view. The container children and the ids list are kept in
 * step: the root is child 0, and each appended level adds a ">" and then its text, so level k's
 * text sits at child 2k and its id at ids[k]. Clicking an earlier level removes every child after
 * it and the matching ids, then reports the clicked id and how many levels were dropped. initRoot
 * must run first to create level 0.
 */
package com.example.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 路径导航条：根目录 > 项目 > 变电站 > 线路 > 设备。
 * 点击前面的某一级时，去掉它后面的各级，并回调该级的id和去掉的级数。
 */
public class PathTextView extends HorizontalScrollView {

    private LinearLayout container;
    private List<Long> ids = new ArrayList<Long>();
    private OnItemClickListener onItemClickListener;

    public PathTextView(Context context) {
        this(context, null);
    }

    public PathTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 清空路径，只保留根目录(id为0)
     */
    public void initRoot(String rootText) {
        container.removeAllViews();
        ids.clear();
        addItem(0, rootText);
    }

    /**
     * 在末尾追加一级
     */
    public void append(long id, String text) {
        // The arrow goes in before the text so that level k's text stays at child index 2k.
        TextView arrow = newTextView(">");
        arrow.setTextColor(Color.GRAY);
        container.addView(arrow);
        addItem(id, text);
        // Posting delays the scroll until the new item has been laid out, so fullScroll reaches
        // the new end.
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_RIGHT);
            }
        });
    }

    private void addItem(final long id, String text) {
        TextView textView = newTextView(text);
        textView.setTextColor(Color.rgb(0x1E, 0x6F, 0xD9));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Children [root, >, A, >, B] with ids [0, a, b]: clicking A (child 2) gives index
                // 1 and backCount 3-1-1 = 1. removeViews(3, 2) then drops the ">" and B, and ids
                // keeps [0, a].
                int index = container.indexOfChild(v) / 2;
                int backCount = ids.size() - 1 - index;
                // 点击的是当前所在的一级时不处理
                if (backCount <= 0) {
                    return;
                }
                // 每一级占两个子View(">" 和文字)，根目录只有文字
                container.removeViews(index * 2 + 1, backCount * 2);
                ids.subList(index + 1, ids.size()).clear();
                if (onItemClickListener != null) {
                    // id is the value captured when this item was created, which equals
                    // ids[index].
                    onItemClickListener.onClick(id, backCount);
                }
            }
        });
        container.addView(textView);
        ids.add(id);
    }

    private TextView newTextView(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * @param currentId 点击的那一级的id
         * @param backCount 去掉的级数
         */
        void onClick(long currentId, int backCount);
    }
}
