/*
 * A ListView with a pull-down refresh header and a pull-up "load more" footer. The header's pulled
 * distance is the height of headerContent, and the footer's pulled distance is the bottom padding
 * of footerHint. onTouchEvent turns finger movement into these distances, divided by OFFSET_RADIO.
 * On release it either starts a refresh (the header is held open) or starts a load, and it calls
 * IXListViewListener. The refreshing and loading flags block a second trigger until the owner
 * calls stopRefresh or stopLoadMore. Tapping the footer also starts a load.
 */
package com.example.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。头部显示提示语和上次刷新时间，底部显示"查看更多"。
 */
public class XListView extends ListView {

    /** 拖动距离与头部/底部拉开距离之比 */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * Its LinearLayout.LayoutParams height is the live pulled-open distance in pixels;
     * setHeaderHeight casts to that params type, so the view must stay inside a LinearLayout.
     */
    private LinearLayout headerContent;
    private TextView headerHint;
    private TextView headerTime;
    private TextView footerHint;
    /**
     * 60dp in pixels. A refresh triggers past this pull, the header stays this tall while
     * refreshing, and half of it is the load-more threshold.
     */
    private int headerHeight;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean refreshing = false;
    private boolean loading = false;
    /**
     * -1 marks "no gesture yet": it is set on ACTION_DOWN and cleared on UP/CANCEL, so a MOVE
     * without a DOWN starts from its own position.
     */
    private float lastY = -1;
    private IXListViewListener listViewListener;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // For example, density 2.0 gives 120 px, so a refresh needs more than 120 px of header,
        // which is about 216 px of finger travel.
        headerHeight = (int) (60 * density);

        // 头部：外层高度随内容变化，内容高度就是拉开的距离
        LinearLayout headerView = new LinearLayout(context);
        headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        headerContent.setGravity(Gravity.CENTER);
        headerHint = newTextView(context, 15);
        headerTime = newTextView(context, 12);
        headerTime.setVisibility(GONE);
        headerContent.addView(headerHint);
        headerContent.addView(headerTime);
        // A starting height of 0 keeps the header closed until the user pulls.
        headerView.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Passing false for isSelectable means the header row cannot be clicked or selected as a
        // list item.
        addHeaderView(headerView, null, false);

        LinearLayout footerView = new LinearLayout(context);
        footerHint = newTextView(context, 15);
        footerHint.setHeight((int) (48 * density));
        footerHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footerView.addView(footerHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footerView, null, false);

        resetHeader();
        resetFooter();
    }

    private TextView newTextView(Context context, int sp) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return textView;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            // Disabling collapses an open header but leaves the refreshing flag as it is.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Only the footer text is hidden; startLoadMore and the touch code also check
        // pullLoadEnable, so a hidden footer cannot start a load.
        footerHint.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        listViewListener = listener;
    }

    /**
     * The owner must call this after onRefresh finishes. Until then, refreshing stays true, the
     * header stays open, and both pulling and load-more are blocked.
     */
    public void stopRefresh() {
        refreshing = false;
        resetHeader();
    }

    public void stopLoadMore() {
        loading = false;
        resetFooter();
    }

    /**
     * 上次刷新时间 (yyyy-MM-dd HH:mm:ss)
     */
    public void setRefreshTime(String time) {
        headerTime.setText("最近更新: " + time);
        headerTime.setVisibility(VISIBLE);
    }

    private void resetHeader() {
        headerHint.setText("下拉刷新");
        setHeaderHeight(0);
    }

    private void resetFooter() {
        footerHint.setText("查看更多");
        footerHint.setPadding(0, 0, 0, 0);
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
        // Negative heights from dragging upward past closed are clamped to 0.
        params.height = Math.max(0, height);
        headerContent.setLayoutParams(params);
    }

    private void startLoadMore() {
        // Allows one load at a time and never during a refresh, whether it comes from a tap or a
        // pull.
        if (!pullLoadEnable || loading || refreshing) {
            return;
        }
        loading = true;
        footerHint.setText("正在加载...");
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                // Raw screen Y is used, so list scrolling does not distort the delta. Example: a
                // 90 px downward move gives deltaY 50.
                float deltaY = (ev.getRawY() - lastY) / OFFSET_RADIO;
                lastY = ev.getRawY();
                int pulled = headerContent.getLayoutParams().height;
                // The header grows only at the top of the list, and only if it is already open or
                // the finger is moving down. Otherwise the move falls through to the footer check
                // or to normal scrolling.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (pulled > 0 || deltaY > 0)) {
                    // 下拉：拉开头部
                    setHeaderHeight((int) (pulled + deltaY));
                    headerHint.setText(pulled + deltaY > headerHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the list pinned at its first row while the header grows.
                    setSelection(0);
                } else if (pullLoadEnable && !loading && getLastVisiblePosition() == getCount() - 1
                        && (footerHint.getPaddingBottom() > 0 || deltaY < 0)) {
                    // 上拉：拉开底部
                    int bottom = (int) Math.max(0, footerHint.getPaddingBottom() - deltaY);
                    footerHint.setPadding(0, 0, 0, bottom);
                    // The threshold is half of headerHeight, for example 60 px at density 2.
                    footerHint.setText(bottom > headerHeight / 2 ? "松开载入更多" : "查看更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // A release beyond headerHeight starts a refresh and snaps the header back to
                // exactly headerHeight.
                if (!refreshing && headerContent.getLayoutParams().height > headerHeight
                        && pullRefreshEnable) {
                    refreshing = true;
                    headerHint.setText("正在刷新...");
                    setHeaderHeight(headerHeight);
                    if (listViewListener != null) {
                        listViewListener.onRefresh();
                    }
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                // The decision is read before the padding is reset on the next line.
                boolean loadMore = footerHint.getPaddingBottom() > headerHeight / 2;
                footerHint.setPadding(0, 0, 0, 0);
                if (loadMore) {
                    startLoadMore();
                }
                break;
        }
        // Every event is passed to ListView, so normal scrolling and item clicks keep working
        // alongside the pull handling.
        return super.onTouchEvent(ev);
    }

    /**
     * 下拉刷新、上拉加载的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
