package com.example.xhdlsm.setvalue.model;

/**
 * The device a remote-control screen works on: id, pole name, position and ratio.
 * DeviceUtil.deviceMap keys these by factory number.
 */
public class DeviceModel {
    private String deviceId;
    /** 杆塔名称 */
    private String devPole;
    private double latitude;
    private double longitude;
    /** 产品型号 */
    private String productModel;
    private int ratioValue;

    public DeviceModel(String deviceId, String devPole, double latitude, double longitude, String productModel, int ratioValue) {
        this.deviceId = deviceId;
        this.devPole = devPole;
        this.latitude = latitude;
        this.longitude = longitude;
        this.productModel = productModel;
        this.ratioValue = ratioValue;
    }

    public String getDevPole() {
        return devPole;
    }

    @Override
    public String toString() {
        return "DeviceModel{deviceId=" + deviceId + ", devPole=" + devPole + ", latitude=" + latitude
                + ", longitude=" + longitude + ", productModel=" + productModel + ", ratioValue=" + ratioValue + "}";
    }
}
