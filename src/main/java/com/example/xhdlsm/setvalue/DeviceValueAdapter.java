/*
 * Builds a RecyclerView list of device parameters: the first row is a header showing the CT
 * ratios, and each later row binds one DeviceValueBean with a checkbox, a value field and a range
 * prompt. The constructor derives the phase, zero-sequence and PT multipliers from the DeviceCt,
 * scales each bean's min and max into a hint and a prompt, and clears any earlier input. Binding
 * and the text watcher repeat the same scaling to colour out-of-range values red. User changes
 * flow back through three listener interfaces that callers register with the setters, and
 * positions are shifted down by one for the header before they reach those listeners.
 */
package com.example.xhdlsm.setvalue;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.util.CheckBoxDialog;
import com.example.util.LogUtils;
import com.example.util.Utils;
import com.example.xhdlsm.R;
import com.example.xhdlsm.model.DeviceCt;
import com.example.xhdlsm.setvalue.model.DeviceValueBean;

import java.util.ArrayList;

/**
 * 设备参数的 CT变比、软压板、其他参数
 */

public class DeviceValueAdapter extends RecyclerView.Adapter {

    private static final String TAG = "DeviceValueAdapter";

    /**
     * View type for parameter rows; every position other than 0 uses it, while TYPE_HEADER is used
     * only for position 0.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 2;

    private Context mContext;
    private ArrayList<DeviceValueBean> mDeviceValueBeanList = new ArrayList<>();

    /**
     * Multiplier applied to the bounds of beans whose handleCT is 1; it is set once in the
     * constructor.
     */
    private double ctRatio;
    /**
     * Multiplier for handleCT 2; it equals ctRatio when the factory code starts with "01".
     */
    private double zeroCtRatio;
    /**
     * Multiplier for handleCT 3. It is only assigned outside the "01" branch, so for "01" devices
     * it stays at the default zero and scales those ranges to zero.
     */
    private double ptRatioValue;

    /**
     * Source of the multipliers and of the raw ratio text shown in the header row.
     */
    private DeviceCt deviceCt;

    private ItemCBChangedListener cbChangedListener; // 复选框监听器
    private ItemEDTChangedListener edtChangedListener; // 编辑框监听器
    /**
     * Receives the count chosen in the soft-plate dialog. It is called without a null check, so it
     * must be set before any dialog is submitted.
     */
    private CheckBoxChecked checkBoxChecked;

    /**
     * 构造函数，初始化
     * @param context 上下文
     * @param valueBeanList 设备参数信息
     */
    DeviceValueAdapter(Context context, ArrayList<DeviceValueBean> valueBeanList, DeviceCt deviceCt) {
        this.mContext = context;

        this.deviceCt = deviceCt;

        // 判断厂家类型
        String factoryNum = deviceCt.getFactoryNum();
        // factoryNum must be non-null and at least two characters long, or substring throws and
        // the adapter is never built.
        String deviceLogo = factoryNum.substring(0, 2);  // 终端设备标识的第一、二位
        LogUtils.d(TAG, "deviceLogo = " + deviceLogo);
        if ("01".equals(deviceLogo)) {
            // For "01" devices the ratio is divided by a further 40. For example, primary 600 and
            // secondary 5 give 600 / 5 / 40 = 3.0, and the zero-sequence ratio reuses that value.
            ctRatio = deviceCt.getCtPrimary() / deviceCt.getCtSecondary() / 40.0F;
            zeroCtRatio = ctRatio;
        } else {
            // Other devices use the plain ratio, so 600 and 5 give 120, and the zero-sequence
            // ratio comes from its own primary and secondary values.
            ctRatio = deviceCt.getCtPrimary() / deviceCt.getCtSecondary();
            zeroCtRatio = deviceCt.getCtZeroPrimary() / deviceCt.getCtZeroSecondary();
            ptRatioValue = deviceCt.getPtRatioValue();
        }

        if (mDeviceValueBeanList != null) {
            mDeviceValueBeanList.clear();
        }
        // The adapter keeps its own list, but the beans in it are the same objects as in
        // valueBeanList, so the resets below change the caller's beans as well.
        mDeviceValueBeanList = new ArrayList<>();
        for (int i = 0; i < valueBeanList.size(); i++) {
            DeviceValueBean deviceValueBean = valueBeanList.get(i);
            // Each row starts empty, so the first bind shows the hint rather than earlier input.
            deviceValueBean.setInputContent("");  // 清空原有的值

            String valueMin = deviceValueBean.getMinValue();
            String valueMax = deviceValueBean.getMaxValue();

            // When either bound is missing, no range check happens anywhere in the adapter; the
            // bean's tip becomes the hint and the prompt stays empty.
            if (TextUtils.isEmpty(valueMin) || TextUtils.isEmpty(valueMax)) {
                deviceValueBean.setHintString(deviceValueBean.getTip()); // Tip
                deviceValueBean.setPromptString("");
            } else {

                String tmpPromptString;
                // 根据该类型特定的变比计算可输入范围
                if (deviceValueBean.getHandleCT() == 1) {
                    // The bounds are scaled by the multiplier chosen by handleCT. With ctRatio 3.0
                    // and bounds "10" and "20", the hint shows the formatted forms of 30 and 60
                    // inside parentheses.
                    tmpPromptString = "(" + Utils.formatFloat( Float.parseFloat(valueMin) * ctRatio ) + " - " + Utils.formatFloat ( Float.parseFloat(valueMax) * ctRatio ) + ")";
                } else if (deviceValueBean.getHandleCT() == 2) {
                    tmpPromptString = "(" + Utils.formatFloat( Float.parseFloat(valueMin) * zeroCtRatio ) + " - " + Utils.formatFloat ( Float.parseFloat(valueMax) * zeroCtRatio ) + ")";
                } else if (deviceValueBean.getHandleCT() == 3) {
                    tmpPromptString = "(" + Utils.formatFloat( Float.parseFloat(valueMin) * ptRatioValue ) + " - " + Utils.formatFloat ( Float.parseFloat(valueMax) * ptRatioValue ) + ")";
                } else {
                    // Any other handleCT value shows the raw bound strings unscaled.
                    tmpPromptString = "(" + valueMin + " - " + valueMax + ")";
                }

                deviceValueBean.setHintString(tmpPromptString);
                // The prompt is the hint with a label in front; binding and the watcher show it
                // under a row whose value is out of range.
                deviceValueBean.setPromptString("可输入范围：" + tmpPromptString);
            }
            mDeviceValueBeanList.add(deviceValueBean);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only position 0 is the header, as getItemViewType decides.
        if (viewType == TYPE_HEADER) {
            View headView = LayoutInflater.from(mContext).inflate(R.layout.item_device_value_head_view, parent, false);
            return new DeviceHeadViewHolder(headView);
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_device_value_recycler_view, parent, false);
        return new DeviceValueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position) == TYPE_HEADER) {
            final DeviceHeadViewHolder viewHolder = (DeviceHeadViewHolder) holder;

            // The header shows the raw primary and secondary values joined by a slash, not the
            // computed multipliers.
            String ctValue = deviceCt.getCtPrimary() + "/" + deviceCt.getCtSecondary();
            String zeroCtValue = deviceCt.getCtZeroPrimary() + "/" + deviceCt.getCtZeroSecondary();

            viewHolder.edtCTValue.setText(ctValue);
            viewHolder.edtZeroCTValue.setText(zeroCtValue);

            viewHolder.linearLayout.setOnClickListener(null);
            viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.hideSoftInput(view, 0);
                }
            });

        } else { // (getItemViewType(position) == TYPE_ITEM)
            final DeviceValueViewHolder viewHolder = (DeviceValueViewHolder) holder;
            // A recycled holder still carries the watcher of the row it showed before. Removing it
            // first stops the setText calls below from writing into that other row's bean.
            if (viewHolder.textWatcher != null) {
                viewHolder.edtDeviceValue.removeTextChangedListener(viewHolder.textWatcher);
            }

            // 因为 RecyclerView 中包含头部视图，所以需要将位置向前移动一个单位
            final DeviceValueBean deviceValueBean = mDeviceValueBeanList.get(position - 1);

            // 复选框名字
            viewHolder.tvDeviceName.setText(deviceValueBean.getName());

            viewHolder.tvDeviceUnit.setText(deviceValueBean.getUnit());

            final String valueMin = deviceValueBean.getMinValue();
            final String valueMax = deviceValueBean.getMaxValue();


            // An empty input shows the hint in black with the prompt hidden.
            if (TextUtils.isEmpty(deviceValueBean.getInputContent())) {
                viewHolder.edtDeviceValue.setText("");
                viewHolder.edtDeviceValue.setHint(deviceValueBean.getHintString());

                viewHolder.tvDeviceValue.setText("");
                viewHolder.tvDeviceValue.setHint(deviceValueBean.getHintString());

                viewHolder.tvDevicePrompt.setText("");
                viewHolder.tvDevicePrompt.setVisibility(View.GONE);
                viewHolder.edtDeviceValue.setTextColor(Color.BLACK);
            } else {

                viewHolder.edtDeviceValue.setHint("");
                viewHolder.edtDeviceValue.setText(deviceValueBean.getInputContent());

                viewHolder.tvDeviceValue.setText(deviceValueBean.getInputContent());

                String inputContent = deviceValueBean.getInputContent();

                // The stored input is checked against the range on every bind, so a row scrolled
                // back into view keeps its red or black colouring.
                float deviceValue = Float.parseFloat(inputContent);

                if (TextUtils.isEmpty(valueMin) || TextUtils.isEmpty(valueMax)) {
                    viewHolder.tvDevicePrompt.setText("");
                    viewHolder.tvDevicePrompt.setVisibility(View.GONE);
                    viewHolder.edtDeviceValue.setTextColor(Color.BLACK);
                    viewHolder.tvDeviceValue.setTextColor(Color.BLACK);
                } else {
                    // This is the same scaling as in the constructor and the watcher. If one of
                    // the three copies changes without the others, the prompt, the bind colour and
                    // the watcher's check disagree.
                    float min = Float.parseFloat(valueMin);
                    float max = Float.parseFloat(valueMax);
                    if (deviceValueBean.getHandleCT() == 1) {
                        min = (float) ( min * ctRatio );
                        max = (float) ( max * ctRatio );
                    } else if (deviceValueBean.getHandleCT() == 2) {
                        min = (float) ( min * zeroCtRatio );
                        max = (float) ( max * zeroCtRatio );
                    } else if (deviceValueBean.getHandleCT() == 3) {
                        min = (float) ( min * ptRatioValue );
                        max = (float) ( max * ptRatioValue );
                    }


                    // The comparison uses the formatted bounds, matching the numbers the prompt
                    // shows, and a value equal to a bound counts as in range.
                    if ((deviceValue < Utils.formatFloat(min)) || (deviceValue > Utils.formatFloat(max))) {
                        viewHolder.tvDevicePrompt.setVisibility(View.VISIBLE);
                        viewHolder.tvDevicePrompt.setText(deviceValueBean.getPromptString());
                        viewHolder.tvDevicePrompt.setTextColor(Color.GRAY);
                        viewHolder.edtDeviceValue.setTextColor(Color.RED);
                        viewHolder.tvDeviceValue.setTextColor(Color.RED);
                    } else {
                        viewHolder.tvDevicePrompt.setText("");
                        viewHolder.tvDevicePrompt.setVisibility(View.GONE);
                        viewHolder.edtDeviceValue.setTextColor(Color.BLACK);
                        viewHolder.tvDeviceValue.setTextColor(Color.BLACK);
                    }
                }
            }

            // 复选框监听器
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            // The old listener was detached just above, so restoring this row's checked state does
            // not fire the previous row's callback.
            viewHolder.checkBox.setChecked(deviceValueBean.getChecked());
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if (cbChangedListener != null) {
                        // The callback gets the list index. The bean's checked flag is updated
                        // afterwards so that a later bind can restore the state.
                        cbChangedListener.OnItemCBChangedListener(position - 1, b);
                    }

                    // 点击事件 更新实体类
                    mDeviceValueBeanList.get(position - 1).setChecked(b);
                }
            });

            // 编辑框监听器
            final TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Only text changes in a focused field are handled, so setText calls made
                    // during binding on an unfocused field are ignored.
                    if (!viewHolder.edtDeviceValue.hasFocus()) {
                        return;
                    }
                    String value = editable.toString();

                    // Clearing the field here re-enters afterTextChanged with an empty string,
                    // which stores "" and reports -1 through the empty branch below.
                    if (value.startsWith(".") || value.startsWith("-")) {
                        viewHolder.edtDeviceValue.setText("");
                        return;
                    }

                    DeviceValueBean deviceValueBean = mDeviceValueBeanList.get(position - 1);
                    // Input is stored before validation, so an out-of-range value is kept and
                    // shown red again on the next bind.
                    deviceValueBean.setInputContent(value);

                    if (TextUtils.isEmpty(value)) {
                        viewHolder.tvDevicePrompt.setText("");
                        viewHolder.tvDevicePrompt.setVisibility(View.GONE);
                        viewHolder.edtDeviceValue.setTextColor(Color.BLACK);
                        viewHolder.edtDeviceValue.setHint(deviceValueBean.getHintString());

                        // 也要调用此接口，保证数据清除更新
                        edtChangedListener.OnItemEDTChangedListener(-1, position - 1);
                        return;
                    }

                    try {
                        float deviceValue = Float.parseFloat(value);

                        String valueMin = deviceValueBean.getMinValue();
                        String valueMax = deviceValueBean.getMaxValue();

                        // A row without bounds passes any number that parses to the listener.
                        if (TextUtils.isEmpty(valueMin) || TextUtils.isEmpty(valueMax)) {
                            viewHolder.edtDeviceValue.setHint(deviceValueBean.getHintString());
                            viewHolder.tvDevicePrompt.setText("");
                            viewHolder.tvDevicePrompt.setVisibility(View.GONE);
                            viewHolder.edtDeviceValue.setTextColor(Color.BLACK);

                            if (edtChangedListener != null) {
                                edtChangedListener.OnItemEDTChangedListener(deviceValue, position - 1);
                            }
                        } else {
                            float min = Float.parseFloat(valueMin);
                            float max = Float.parseFloat(valueMax);
                            if (deviceValueBean.getHandleCT() == 1) {
                                min = (float) ( min * ctRatio );
                                max = (float) ( max * ctRatio );
                            } else if (deviceValueBean.getHandleCT() == 2) {
                                min = (float) ( min * zeroCtRatio );
                                max = (float) ( max * zeroCtRatio );
                            } else if (deviceValueBean.getHandleCT() == 3) {
                                min = (float) ( min * ptRatioValue );
                                max = (float) ( max * ptRatioValue );
                            }


                            // An out-of-range value shows the prompt and red text and does not
                            // call the listener, so for a row with bounds the listener never
                            // receives a value outside them.
                            if ((deviceValue < Utils.formatFloat(min)) || (deviceValue > Utils.formatFloat(max))) {
                                viewHolder.tvDevicePrompt.setVisibility(View.VISIBLE);
                                viewHolder.tvDevicePrompt.setText(deviceValueBean.getPromptString());
                                viewHolder.edtDeviceValue.setTextColor(Color.RED);

                            } else {
                                viewHolder.tvDevicePrompt.setText("");
                                viewHolder.tvDevicePrompt.setVisibility(View.GONE);
                                viewHolder.edtDeviceValue.setTextColor(Color.BLACK);

                                // 只有在输入正确之时调用接口
                                if (edtChangedListener != null) {
                                    edtChangedListener.OnItemEDTChangedListener(deviceValue, position - 1);
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.d(TAG, "String parse exception : " + e.toString());
                        // When Float.parseFloat rejects the text, clearing the field re-enters the
                        // watcher through the empty branch, so the stored content also becomes
                        // empty.
                        viewHolder.edtDeviceValue.setText(""); // 只要是异常情况就清除
                    }
                }
            };


            // 软压板使用TextView显示，点击弹出设置对话框
            if (deviceValueBean.getName().contains("软压板")) {
                // Rows whose name contains "软压板" show the read-only TextView, which opens the
                // dialog when tapped, in place of the edit field.
                viewHolder.tvDeviceValue.setVisibility(View.VISIBLE);
                viewHolder.edtDeviceValue.setVisibility(View.GONE);
            } else {
                viewHolder.edtDeviceValue.setVisibility(View.VISIBLE);
                viewHolder.tvDeviceValue.setVisibility(View.GONE);
            }


            // 点击弹出软压板设置对话框
            viewHolder.tvDeviceValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position is passed on, and the dialog's submit subtracts one to
                    // get the list index.
                    showDeviceValueDialog(deviceValueBean, position, viewHolder.tvDeviceValue);
                }
            });


            // 编辑框监听器： 判断是否已经输入内容、输入是否超限
            viewHolder.edtDeviceValue.setOnFocusChangeListener(null);
            // Keeping the watcher on the holder lets the next bind remove it. If the field already
            // has focus, no focus change will fire, so the watcher is attached at once.
            viewHolder.textWatcher = textWatcher;
            if (viewHolder.edtDeviceValue.hasFocus()) {
                viewHolder.edtDeviceValue.addTextChangedListener(textWatcher);
            }
            viewHolder.edtDeviceValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        // The watcher is attached only while the field has focus; when focus
                        // leaves, it is removed and the soft keyboard is hidden.
                        viewHolder.edtDeviceValue.addTextChangedListener(textWatcher);
                    } else {
                        viewHolder.edtDeviceValue.removeTextChangedListener(textWatcher);
                        Utils.hideSoftInput(view, 0);
                    }
                }
            });

            viewHolder.linearLayout.setOnClickListener(null);
            viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row outside the field hides the soft keyboard.
                    Utils.hideSoftInput(view, 0);
                }
            });

        }
    }

    /**
     * 显示设备参数对话框
     * @param deviceValueBean  设备参数实体类
     * @param position 在RecyclerView中的位置
     * @param tvDeviceValue  TextView
     */
    private void showDeviceValueDialog(DeviceValueBean deviceValueBean, final int position, final TextView tvDeviceValue) {

        // The dialog starts from the bean's current input content and a fixed title string.
        final CheckBoxDialog dialog = new CheckBoxDialog(mContext, deviceValueBean.getInputContent(), "软压板保护功能设置");
        dialog.show();
        dialog.setClicklistener(new CheckBoxDialog.CheckBoxDialogClickInterface() {
            @Override
            public void cancle() {
                dialog.dismiss();
            }

            @Override
            public void submit() {
                // Submit reports the dialog's count with the list index, then shows that count in
                // the row. The bean's inputContent is not changed here, so the callback decides
                // what a later bind shows.
                checkBoxChecked.OnCheckBoxChecked(dialog.getCheckNum(), position - 1);
                tvDeviceValue.setText(String.valueOf(dialog.getCheckNum()));
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is assigned in the constructor, so the count is always its size plus one for
        // the header, and an empty parameter list still shows the header.
        return mDeviceValueBeanList == null ? 0 : (mDeviceValueBeanList.size() + 1); // + 1 为了引入 Header,而实际显示数据是列表中的条目数目
    }

    /**
     * 复选框状态变化监听器
     */
    public interface ItemCBChangedListener {
        /**
         * 复选框选择接口，通过接口传递选择状态
         * @param position 位置
         * @param isChecked 选中状态
         */
        void OnItemCBChangedListener(int position, boolean isChecked);
    }

    /**
     * 输入数值后调用接口
     */
    public interface ItemEDTChangedListener {
        /**
         * 通过传递接口，将输出赋值给已勾选列表
         * @param value  输出值
         * @param position 在RecyclerView中位置
         */
        void OnItemEDTChangedListener(float value, int position);
    }

    /**
     * 软压板数值确定接口Interface，通过此接口传递输出的数值
     */
    public interface CheckBoxChecked {
        /**
         * Receives the soft-plate count together with the list index of the row.
         */
        void OnCheckBoxChecked(int checkNum, int position);
    }

    /**
     * Each of the three setters replaces any earlier listener, and the adapter reads the field
     * only when an event occurs.
     */
    void setItemCBChangedListener(ItemCBChangedListener cbChangedListener) {
        this.cbChangedListener = cbChangedListener;
    }

    void setItemEDTChangedListener(ItemEDTChangedListener edtChangedListener) {
        this.edtChangedListener = edtChangedListener;
    }


    void setCheckBoxChecked(CheckBoxChecked checkBoxChecked) {
        this.checkBoxChecked = checkBoxChecked;
    }

    /**
     *  控制item视图位置，在头部加上CT变比
     */
    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, which is why every list lookup subtracts one.
        return (position == 0) ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Holds the header row's container and its two ratio fields, looked up once from the inflated
     * layout.
     */
    private class DeviceHeadViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearLayout;
        private EditText edtCTValue;
        private EditText edtZeroCTValue;


        DeviceHeadViewHolder(View view) {
            super(view);

            linearLayout = view.findViewById(R.id.ll_layout);

            edtCTValue = view.findViewById(R.id.edt_device_head_ct);
            edtZeroCTValue = view.findViewById(R.id.edt_device_head_zero_ct);
        }
    }

    /**
     * 各个item的视图声明
     */
    private class DeviceValueViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearLayout;

        private CheckBox checkBox; // 复选框
        private TextView tvDeviceName; // 复选框后 名称
        private EditText edtDeviceValue; // 单位后 输入框
        private TextView tvDeviceUnit; //  输入框后 单位
        private TextView tvDevicePrompt; // 下一行 提示文本框
        private TextView tvDeviceValue; // 软压板数值显示框，点击弹出对话框
        /**
         * Stores the watcher attached by the last bind so that the next bind can detach it before
         * the holder is reused.
         */
        private TextWatcher textWatcher;

        DeviceValueViewHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.ll_layout);

            checkBox = itemView.findViewById(R.id.cb_checkbox);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            edtDeviceValue = itemView.findViewById(R.id.edt_device_value);
            tvDeviceUnit = itemView.findViewById(R.id.tv_device_unit);
            tvDevicePrompt = itemView.findViewById(R.id.tv_device_prompt);
            tvDeviceValue = itemView.findViewById(R.id.tv_device_value);
        }
    }
}
