/*
 * Wheel picker. dataList holds the entries, currentSelected is the index drawn at the vertical
 * centre, and moveLen is the finger offset applied to every row. onDraw draws the selected row and
 * up to three rows on each side, shrinking and fading them with distance. A drag moves the
 * selection by one item each time the offset passes half a row; release snaps the offset back to
 * zero and reports the selected item. setData resets both the selection and the offset.
 */
package com.example.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.model.Pickers;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：中间一行为选中项，上下拖动切换，松手后回调选中项。
 */
public class PickerScrollView extends View {

    /** 中间一行上下各显示的行数 */
    private static final int SIDE_ROWS = 2;

    private List<Pickers> dataList = new ArrayList<Pickers>();
    private int currentSelected = 0;
    private onSelectListener selectListener;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float textSize;
    private float itemHeight;
    private float lastDownY;
    /** 手指拖动的偏移量，向下为正 */
    private float moveLen = 0;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textSize = 18 * density;
        itemHeight = 40 * density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<Pickers> datas) {
        dataList = datas;
        currentSelected = 0;
        moveLen = 0;
        invalidate();
    }

    public void setSelected(int selected) {
        // No range check here; the index must be valid for dataList before the next draw or
        // getSelected.
        currentSelected = selected;
        invalidate();
    }

    public Pickers getSelected() {
        // Requires a non-empty list and an in-range index.
        return dataList.get(currentSelected);
    }

    public void setOnSelectListener(onSelectListener listener) {
        selectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is five rows (40dp x 5 = 200dp), limited by the parent's spec.
        int height = resolveSize((int) (itemHeight * (SIDE_ROWS * 2 + 1)), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        // One extra row is drawn on each side so a row sliding in during a drag is already
        // visible; indices outside the list are skipped.
        for (int i = -SIDE_ROWS - 1; i <= SIDE_ROWS + 1; i++) {
            int index = currentSelected + i;
            if (index < 0 || index >= dataList.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + moveLen;
            // 离中间越远字越小越淡
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (itemHeight * (SIDE_ROWS + 1)));
            paint.setTextSize(textSize * (0.7f + 0.3f * scale));
            paint.setColor(i == 0 ? Color.rgb(0x1E, 0x6F, 0xD9) : Color.GRAY);
            // setColor also resets alpha from the colour, so setAlpha has to come after it.
            paint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Shifting the baseline by half of ascent plus descent centres the text on the row's
            // y.
            canvas.drawText(dataList.get(index).getShowConetnt(), getWidth() / 2f,
                    y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = event.getY();
                // Stops a parent such as a scroll view from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // With itemHeight 40, dragging 25 down makes moveLen 25, which passes 20. The
                // selection then moves one item earlier and moveLen becomes -15. At either end the
                // loop stops, so the offset can keep growing until release.
                moveLen += event.getY() - lastDownY;
                lastDownY = event.getY();
                // 拖过半行就换到相邻的一项，两端不能越界
                while (moveLen > itemHeight / 2 && currentSelected > 0) {
                    currentSelected--;
                    moveLen -= itemHeight;
                }
                while (moveLen < -itemHeight / 2 && currentSelected < dataList.size() - 1) {
                    currentSelected++;
                    moveLen += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting the offset snaps the selected row to the centre. The listener fires on
                // every release, even when the selection is unchanged, and the size check skips it
                // for an empty list.
                moveLen = 0;
                invalidate();
                if (selectListener != null && currentSelected < dataList.size()) {
                    selectListener.onSelect(dataList.get(currentSelected));
                }
                break;
        }
        // Returning true keeps this view receiving the whole gesture.
        return true;
    }

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }
}
