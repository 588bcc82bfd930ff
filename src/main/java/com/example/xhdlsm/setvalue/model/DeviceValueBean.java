package com.example.xhdlsm.setvalue.model;

/**
 * One settable protection value of a device, filled by Gson from the threshold-field reply, so the
 * server fields keep their JSON names. The transient fields are screen state (input, hint, prompt,
 * check marks) that Gson leaves alone.
 */
public class DeviceValueBean {
    private String name;
    /** 数据库列名，例如 DELAY_I */
    private String column;
    private String unit;
    private String minValue;
    private String maxValue;
    private String tip;
    /** 1 = CT变比, 2 = 零序CT变比, 3 = PT变比, 其他 = 不换算 */
    private int handleCT;

    private transient String inputContent;
    private transient String hintString;
    private transient String promptString;
    private transient boolean checked;
    private transient boolean checkContent;

    public String getName() {
        return name;
    }

    public String getColumn() {
        return column;
    }

    public String getUnit() {
        return unit;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getTip() {
        return tip;
    }

    public int getHandleCT() {
        return handleCT;
    }

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public String getHintString() {
        return hintString;
    }

    public void setHintString(String hintString) {
        this.hintString = hintString;
    }

    public String getPromptString() {
        return promptString;
    }

    public void setPromptString(String promptString) {
        this.promptString = promptString;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(boolean checkContent) {
        this.checkContent = checkContent;
    }
}
