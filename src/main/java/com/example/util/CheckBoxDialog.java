/*
 * Shows a dialog with one check box per protection function, preset from a number in which bit i
 * stands for item i. getCheckNum reads the boxes back into the same bit layout. The constructor
 * parses the value, adds the boxes to the layout, and wires the cancel and submit buttons to the
 * listener set by setClicklistener. Neither button closes the dialog in this code.
 */
package com.example.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xhdlsm.R;

/**
 * 软压板设置对话框：每个保护功能对应一位，勾选即该位为1，getCheckNum() 返回各位组成的数值。
 */
public class CheckBoxDialog extends Dialog {

    private static String TAG = "CheckBoxDialog";

    /** 第 i 项对应数值的第 i 位 */
    private static final String[] ITEMS = {"速断保护", "过流保护", "接地保护", "重合闸"};

    /**
     * Indexed like ITEMS and filled in the constructor, so getCheckNum works at any time after
     * construction.
     */
    private CheckBox[] checkBoxes = new CheckBox[ITEMS.length];
    private CheckBoxDialogClickInterface clickInterface;

    /**
     * @param currentValue 当前数值，空时按0处理
     * @param title 标题
     */
    public CheckBoxDialog(Context context, String currentValue, String title) {
        super(context, R.style.DialogTheme);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_check_box, null);
        ((TextView) layout.findViewById(R.id.tv_check_box_title)).setText(title);

        // An empty or unparsable value leaves 0, so every box starts unchecked.
        int value = 0;
        try {
            // 数值可能以 "3.0" 的形式保存
            if (!TextUtils.isEmpty(currentValue)) {
                // The cast truncates, so "5.0" gives 5, which is binary 101: items 0 and 2 start
                // checked.
                value = (int) Float.parseFloat(currentValue);
            }
        } catch (NumberFormatException e) {
            LogUtils.e(TAG, "currentValue NumberFormatException:" + e.toString());
        }

        LinearLayout items = (LinearLayout) layout.findViewById(R.id.ll_check_box_items);
        for (int i = 0; i < ITEMS.length; i++) {
            checkBoxes[i] = new CheckBox(context);
            checkBoxes[i].setText(ITEMS[i]);
            checkBoxes[i].setChecked((value & (1 << i)) != 0);
            items.addView(checkBoxes[i]);
        }

        layout.findViewById(R.id.btn_check_box_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) {
                    clickInterface.cancle();
                }
            }
        });
        layout.findViewById(R.id.btn_check_box_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) {
                    clickInterface.submit();
                }
            }
        });
        setContentView(layout);
    }

    /**
     * The button handlers read the field at click time, so the listener may be set after
     * construction. With no listener set, clicks do nothing.
     */
    public void setClicklistener(CheckBoxDialogClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    /**
     * 勾选状态组成的数值
     */
    public int getCheckNum() {
        int num = 0;
        for (int i = 0; i < checkBoxes.length; i++) {
            if (checkBoxes[i].isChecked()) {
                // Ticking items 1 and 3 gives 2 | 8 = 10.
                num |= 1 << i;
            }
        }
        return num;
    }

    public interface CheckBoxDialogClickInterface {
        void cancle();

        void submit();
    }
}
