/*
 * A DatePickerDialog with a fixed title; the month is zero-based, as DatePickerDialog expects.
 */
package com.example.widget;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 日期选择对话框，标题固定为"请选择日期"。
 */
public class MyDatePickerDialog extends DatePickerDialog {

    public MyDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
        setTitle("请选择日期");
    }
}
