package com.example.model;

/**
 * One attribute or threshold row of a device: the row index as text, a name and a value.
 */
public class DeviceAttribute {
    private String ID;
    private String textName;
    private String textValue;

    public DeviceAttribute(String ID, String textName, String textValue) {
        this.ID = ID;
        this.textName = textName;
        this.textValue = textValue;
    }

    public String getID() {
        return ID;
    }

    public String getTextName() {
        return textName;
    }

    public String getTextValue() {
        return textValue;
    }
}
