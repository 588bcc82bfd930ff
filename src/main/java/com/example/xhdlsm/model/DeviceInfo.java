/*
 * Describes one device: pole, id, line names, position, switch status, factory number, model, an
 * integer ratio, a type code, a grounding flag and zero-sequence and voltage values. Unlike
 * DeviceCt, its string fields start as null and ratioValue is an int defaulting to 0. Fields are
 * only stored and returned; nothing checks that deviceType stays within the codes its comment
 * lists or that dgDevice agrees with it.
 */
package com.example.xhdlsm.model;

import java.io.Serializable;

public class DeviceInfo implements Serializable {


	private static final long serialVersionUID = -3928832861296251234L;


	/**
	 * 杆塔名称 1
	 */
	private String poleName;

	/**
	 * 设备编号 2
	 */
	private String deviceId;

	/**
	 * 主线名称 3
	 */
	private String mainLineName;

	/**
	 * 支线名称 4
	 */
	private String branchLineName;



	/**
	 * 时间戳
	 */
	private long deviceTimeStamp;

	/**
	 * 纬度
	 */
	private double latitude;
	/**
	 * 经度
	 */
	private double longitude;

	/**
	 * 开关状态 5
	 */
	private String switchStatus;

	/**
	 * 出厂编号 0
	 */
	private String factoryNum;

	/**
	 * 产品规格型号 6
	 */
	private String productModel;

	/**
	 * 电流电压比值 7
	 */
	private int ratioValue = 0;

	/**
	 * 0故障指示器、1接地电流、2接地零序电流
	 */
	private int deviceType;

	/**
	 * 是否是接地设备
	 */
	private boolean dgDevice;

	/**
	 * 零序电流二次侧
	 */
	private double zeroCTValue;

	/**
	 * 电压二次侧
	 */
	private double ptRatioValue;



	public double getPtRatioValue() {
		return ptRatioValue;
	}

	public void setPtRatioValue(double ptRatioValue) {
		this.ptRatioValue = ptRatioValue;
	}

	public double getZeroCTValue() {
		return zeroCTValue;
	}

	public void setZeroCTValue(double zeroCTValue) {
		this.zeroCTValue = zeroCTValue;
	}

	public boolean isDgDevice() {
		return dgDevice;
	}

	public void setDgDevice(boolean dgDevice) {
		this.dgDevice = dgDevice;
	}

	public int getDeviceType() {
		return deviceType;
	}

	/**
	 * Any int is accepted, so values outside 0 to 2 pass through unchanged.
	 */
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public String getFactoryNum() {
		return factoryNum;
	}

	public void setFactoryNum(String factoryNum) {
		this.factoryNum = factoryNum;
	}

	public String getProductModel() {
		return productModel;
	}

	public void setProductModel(String productModel) {
		this.productModel = productModel;
	}

	public int getRatioValue() {
		return ratioValue;
	}

	/**
	 * Stores a whole number only, so a fractional ratio cannot be held here.
	 */
	public void setRatioValue(int ratioValue) {
		this.ratioValue = ratioValue;
	}

	public String getPoleName() {
		return poleName;
	}

	public void setPoleName(String poleName) {
		this.poleName = poleName;
	}

	/**
	 * The identifier is named deviceId here, where DeviceCt calls it deviceCode.
	 */
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}


	public String getMainLineName() {
		return mainLineName;
	}

	public void setMainLineName(String mainLineName) {
		this.mainLineName = mainLineName;
	}

	public String getBranchLineName() {
		return branchLineName;
	}

	public void setBranchLineName(String branchLineName) {
		this.branchLineName = branchLineName;
	}

	/**
	 * Returns 0 until a timestamp is set.
	 */
	public long getDeviceTimeStamp() {
		return deviceTimeStamp;
	}

	public void setDeviceTimeStamp(long deviceTimeStamp) {
		this.deviceTimeStamp = deviceTimeStamp;
	}

	/**
	 * Latitude and longitude default to 0.0 when never set, which cannot be told apart from a real
	 * position at that coordinate.
	 */
	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getSwitchStatus() {
		return switchStatus;
	}

	public void setSwitchStatus(String switchStatus) {
		this.switchStatus = switchStatus;
	}

	/**
	 * String fields other than factoryNum are quoted; null values print as null.
	 */
	@Override
	public String toString() {
		return "DeviceInfo{" +
				"poleName='" + poleName + '\'' +
				", deviceId='" + deviceId + '\'' +
				", mainLineName='" + mainLineName + '\'' +
				", branchLineName='" + branchLineName + '\'' +
				", deviceTimeStamp=" + deviceTimeStamp +
				", latitude=" + latitude +
				", longitude=" + longitude +
				", switchStatus='" + switchStatus + '\'' +
				", factoryNum=" + factoryNum +
				", productModel='" + productModel + '\'' +
				", ratioValue=" + ratioValue +
				", deviceType=" + deviceType +
				", dgDevice=" + dgDevice +
				", zeroCTValue=" + zeroCTValue +
				'}';
	}
}
