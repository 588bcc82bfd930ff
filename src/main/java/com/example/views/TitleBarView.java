/*
 * Custom title bar that inflates a layout holding a back image, a title text and a device-name
 * text, and takes its starting settings from XML attributes. The constructor only stores those
 * attributes in fields. onFinishInflate then looks up the child views and applies the stored
 * values through the public setters, which callers can also use later to change the bar. Clicks on
 * the back image go to an optional OnImageClickListener.
 */
package com.example.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xhdlsm.R;

public class TitleBarView extends RelativeLayout {

    private ImageView ivReturn;
    private TextView tvText;
    private TextView tvDeviceName;
    private String titleContent;
    private String deviceName;
    private boolean imageVisible;
    private boolean deviceVisible;
    private OnImageClickListener imageClickListener;
    /**
     * Drawable for the back image, or -1 when the attribute is absent; it is passed to
     * setIvResource unchanged.
     */
    private int resourceId;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true for attachToRoot adds the layout's children directly under this view, so
        // findViewById on this view can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar_view, this, true);

        // Styleable indices of the TitleBarView attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        // Each index is a position in the R.styleable.TitleBarView array, so reordering that
        // attribute declaration changes which value each call reads.
        titleContent = typedArray.getString(4);
        resourceId = typedArray.getResourceId(3, -1);
        imageVisible = typedArray.getBoolean(2, true);

        deviceName = typedArray.getString(0);
        deviceVisible = typedArray.getBoolean(1, false);

        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //初始化控件
        ivReturn = findViewById(R.id.iv_return);
        tvText = findViewById(R.id.tv_bar_text);
        tvDeviceName = findViewById(R.id.tv_device_name);

        setTitleContent(titleContent);
        setImageVisible(imageVisible);
        setIvResource(resourceId);

        // setDeviceName runs before setDeviceVisible but still sees the XML visibility, because
        // the constructor already stored it in the field.
        setDeviceName(deviceName);
        setDeviceVisible(deviceVisible);

    }

    //连接设备名称
    public void setDeviceName(String deviceName) {
        // Reads the value last passed to setDeviceVisible (initially the XML attribute),
        // so the text is ignored while the device name is hidden.
        if (deviceVisible) {
            tvDeviceName.setText(deviceName);
        }
    }

    //连接设备显示与否
    public void setDeviceVisible(boolean deviceVisible) {
        this.deviceVisible = deviceVisible;
        tvDeviceName.setVisibility(deviceVisible ? VISIBLE : GONE);
    }

    //界面title内容
    public void setTitleContent(String titleContent) {
        tvText.setText(titleContent);
    }

    public void setTitleContent(int titleContent) {
        tvText.setText(titleContent);
    }

    //返回键图片
    public void setIvResource(int resId) {
        ivReturn.setImageResource(resId);
    }

    //返回键显示与否
    public void setImageVisible(boolean imageVisible) {
        ivReturn.setVisibility(imageVisible ? VISIBLE : GONE);
        if (!imageVisible) {
            // The early return leaves in place any click listener attached by an earlier call with
            // true.
            return;
        }
        ivReturn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so setOnImageClickListener works
                // whether it is called before or after setImageVisible.
                if (imageClickListener != null) {
                    imageClickListener.onImageClickListener();
                }
            }
        });
    }

    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        // Passing null makes clicks on the back image do nothing.
        this.imageClickListener = imageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClickListener();
    }
}
