/*
 * Stores one device's ID, name, state, position, timestamp, type, description, threshold text and
 * attribute list as a mutable bean. Each constructor fills a different subset of fields, and the
 * fields it skips keep Java defaults.
 */
package com.example.model;

import java.util.List;

public class Device {
    private String deviceName;
    private String deviceID;
    private String deviceState;
    /**
     * Longitudes and latitudes are boxed Double values, so they stay null unless the six-argument
     * constructor or a setter fills them; unboxing them before that throws NullPointerException.
     */
    private Double longitudes;
    private Double latitudes;
    private long dateTime;
    private int devType;
    private String devDesc;
    private String devThresholdinfo;
    /**
     * The list is kept by reference from the constructor or the setter, so changes the caller
     * later makes through that same list show up here.
     */
    private List<DeviceAttribute> devThresholdList;    //设备属性和值
    /**
     * The field is public and also has isChecked/setChecked; both routes read and write the same
     * value, which is false unless the three-argument boolean constructor or the setter sets it.
     */
    public boolean checked;
    /**
     * Starts as the empty string rather than null under every constructor, so getLineInfo returns
     * "" until setLineInfo is called.
     */
    private String lineInfo = "";

    public String getLineInfo() {
        return lineInfo;
    }

    public void setLineInfo(String lineInfo) {
        this.lineInfo = lineInfo;
    }

    public Device() {
    }

    public Device(String deviceID, String deviceName, String deviceState) {
        this.deviceID = deviceID;
        this.deviceName = deviceName;
        this.deviceState = deviceState;
    }

    /**
     * The only constructor that sets coordinates and dateTime; devType, devDesc and the threshold
     * fields stay 0 or null.
     */
    public Device(String deviceID, String deviceName, String deviceState, Double longitudes, Double latitudes, long dateTime) {
        this.deviceID = deviceID;
        this.deviceName = deviceName;
        this.deviceState = deviceState;
        this.longitudes = longitudes;
        this.latitudes = latitudes;
        this.dateTime = dateTime;
    }

    /**
     * Leaves deviceState null, the coordinates null and dateTime 0.
     */
    public Device(String deviceID,String deviceName,String devDesc,List<DeviceAttribute> devThresholdList) {
        this.deviceID = deviceID;
        this.deviceName = deviceName;
        this.devDesc = devDesc;
        this.devThresholdList = devThresholdList;
    }

    //(選中)设备号+设备名称
    public Device(String deviceID,String deviceName,boolean checked){
        this.deviceID = deviceID;
        this.deviceName = deviceName;
        this.checked = checked;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Double getLongitudes() {
        return longitudes;
    }

    public void setLongitudes(Double longitudes) {
        this.longitudes = longitudes;
    }

    public Double getLatitudes() {
        return latitudes;
    }

    public void setLatitudes(Double latitudes) {
        this.latitudes = latitudes;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public String getDevDesc() {
        return devDesc;
    }

    public void setDevDesc(String devDesc) {
        this.devDesc = devDesc;
    }

    public String getDevThresholdinfo() {
        return devThresholdinfo;
    }

    public void setDevThresholdinfo(String devThresholdinfo) {
        this.devThresholdinfo = devThresholdinfo;
    }

    public List<DeviceAttribute> getDevThresholdList() {
        return devThresholdList;
    }

    public void setDevThresholdList(List<DeviceAttribute> devThresholdList) {
        this.devThresholdList = devThresholdList;
    }
}
