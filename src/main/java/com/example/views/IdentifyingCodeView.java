/*
 * Six-digit code entry: a row of six bordered boxes, with a transparent number-only EditText of
 * the same height layered on top to take input. After each change, the watcher copies character i
 * into box i. It compares the new length with lastLength and calls deleteContent when the text got
 * shorter or inputComplete when it reached six. getTextContent and clearAllText work on the
 * EditText, so clearing also runs the watcher.
 */
package com.example.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 短信验证码输入框：一排数字格子，上面盖一个透明的数字EditText接收输入。
 */
public class IdentifyingCodeView extends RelativeLayout {

    private static final int CODE_COUNT = 6;

    private TextView[] textViews = new TextView[CODE_COUNT];
    private EditText editText;
    private InputCompleteListener inputCompleteListener;
    private int lastLength = 0;

    public IdentifyingCodeView(Context context) {
        this(context, null);
    }

    public IdentifyingCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 1 a box is 44px with 5px margins, so the six boxes need 324px of width.
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        int margin = size / 8;

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);
        for (int i = 0; i < CODE_COUNT; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            textView.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(2, Color.GRAY);
            border.setCornerRadius(margin);
            textView.setBackground(border);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            linearLayout.addView(textView, params);
            textViews[i] = textView;
        }
        // The EditText is added after the box row, so it is drawn above it and receives the
        // touches.
        addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, size));

        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and a hidden cursor leave the digits visible only in the boxes.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length cap keeps the text at six characters at most, so a longer paste is cut to six
        // and can still trigger completion.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_COUNT)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, size));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int oldLength = lastLength;
                // lastLength is updated before the listener check, so it stays current even when
                // no listener is set yet.
                lastLength = s.length();
                for (int i = 0; i < CODE_COUNT; i++) {
                    textViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (inputCompleteListener == null) {
                    return;
                }
                // Shrinking is checked first. Going from 6 to 5 digits calls deleteContent, going
                // from 5 to 6 calls inputComplete, and an edit that keeps the length at six
                // reports completion again.
                if (s.length() < oldLength) {
                    inputCompleteListener.deleteContent();
                } else if (s.length() == CODE_COUNT) {
                    inputCompleteListener.inputComplete();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * 已输入的验证码
     */
    public String getTextContent() {
        return editText.getText().toString();
    }

    public void clearAllText() {
        editText.setText("");
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }
}
