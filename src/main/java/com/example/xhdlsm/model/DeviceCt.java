/*
 * Holds the configuration of one installed device: product model, a ratio text, factory number,
 * pole, device code and line names, current and zero-sequence transformer primary and secondary
 * values, a voltage ratio, position, switch status and a grounding flag. It may also carry a
 * DeviceFV, the only field holding another model object. Values are stored exactly as set; nothing
 * here computes a ratio from the primary and secondary values or parses ratioValue.
 */
package com.example.xhdlsm.model;

import com.example.xhdlsm.setvalue.model.DeviceFV;

import java.io.Serializable;

public class DeviceCt implements Serializable {

	
	/**
	 * 序列化唯一标识
	 */
	private static final long serialVersionUID = -3976543861296251234L;
	
	
	/**
	 * 产品型号
	 */
	private String productModel;
	
	/**
	 * 电流电压比 电流/电压 值可以是 100/0.1 5/0.1 ..
	 */
	private  String ratioValue;
	
	/**
	 * 出厂编号
	 */
	private String factoryNum;
	
	/**
	 * 杆塔名称
	 */
	private String poleName="";

	/**
	 * 设备编号
	 */
	private String deviceCode="";

	/**
	 * 主线名称
	 */
	private String mainLineName="";

	/**
	 * 支线名称
	 */
	private String branchLineName="";

	/**
	 * 接地电流变比一次侧
	 */
	private double ctPrimary;

	/**
	 * 接地电流变比二次侧
	 */
	private double ctSecondary;

	/**
	 * 接地零序变比一次侧
	 */
	private double ctZeroPrimary;

	/**
	 * 接地零序变比二次侧
	 */
	private double ctZeroSecondary;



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
	 * 开关状态
	 */
	private String switchStatus="";

	/**
	 * 是否在设值中时用的字段
	 */
	private DeviceFV deviceFV;

	/**
	 * 接地设备
	 */
	private boolean dgDevice=false;

	/**
	 * 零序电流变比
	 */
	private double zeroRatioValue;

	/**
	 * 电压
	 */
	private double ptRatioValue;

	public double getPtRatioValue() {
		return ptRatioValue;
	}

	public void setPtRatioValue(double ptRatioValue) {
		this.ptRatioValue = ptRatioValue;
	}

	public double getZeroRatioValue() {
		return zeroRatioValue;
	}

	public void setZeroRatioValue(double zeroRatioValue) {
		this.zeroRatioValue = zeroRatioValue;
	}

	public boolean isDgDevice() {
		return dgDevice;
	}

	public void setDgDevice(boolean dgDevice) {
		this.dgDevice = dgDevice;
	}

	/**
	 * The setter stores the reference as passed, so later changes to that DeviceFV show through
	 * this object; serializing a DeviceCt with it set also needs DeviceFV to be serializable.
	 */
	public DeviceFV getDeviceFV() {
		return deviceFV;
	}

	public void setDeviceFV(DeviceFV deviceFV) {
		this.deviceFV = deviceFV;
	}

	public String getProductModel() {
		return productModel;
	}

	public void setProductModel(String productModel) {
		this.productModel = productModel;
	}

	/**
	 * Returned as the raw text; nothing here splits it at the slash or parses its parts.
	 */
	public String getRatioValue() {
		return ratioValue;
	}

	public void setRatioValue(String ratioValue) {
		this.ratioValue = ratioValue;
	}

	public String getFactoryNum() {
		return factoryNum;
	}

	public void setFactoryNum(String factoryNum) {
		this.factoryNum = factoryNum;
	}

	/**
	 * Pole name, device code, line names and switch status start as empty strings, so their
	 * getters return null only if null is set; productModel, ratioValue and factoryNum start as
	 * null.
	 */
	public String getPoleName() {
		return poleName;
	}

	public void setPoleName(String poleName) {
		this.poleName = poleName;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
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

	public long getDeviceTimeStamp() {
		return deviceTimeStamp;
	}

	public void setDeviceTimeStamp(long deviceTimeStamp) {
		this.deviceTimeStamp = deviceTimeStamp;
	}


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
	 * Accepts any value, zero or negative included, without checks; the same holds for the other
	 * three transformer setters.
	 */
	public void setCtPrimary(double ctPrimary) {
		this.ctPrimary = ctPrimary;
	}

	public void setCtSecondary(double ctSecondary) {
		this.ctSecondary = ctSecondary;
	}

	public void setCtZeroPrimary(double ctZeroPrimary) {
		this.ctZeroPrimary = ctZeroPrimary;
	}

	public void setCtZeroSecondary(double ctZeroSecondary) {
		this.ctZeroSecondary = ctZeroSecondary;
	}


	public double getCtPrimary() {
		return ctPrimary;
	}

	public double getCtSecondary() {
		return ctSecondary;
	}

	public double getCtZeroPrimary() {
		return ctZeroPrimary;
	}

	public double getCtZeroSecondary() {
		return ctZeroSecondary;
	}


	/**
	 * Builds the text in two steps: the fixed list of fields, with deviceFV rendered through
	 * string concatenation, and then, only when deviceFV is non-null, its toString appended once
	 * more before the closing brace.
	 */
	@Override
	public String toString() {
		String deviceCtString= "DeviceCt{" +
				"productModel='" + productModel + '\'' +
				", ratioValue='" + ratioValue + '\'' +
				", factoryNum='" + factoryNum + '\'' +
				", poleName='" + poleName + '\'' +
				", deviceCode='" + deviceCode + '\'' +
				", mainLineName='" + mainLineName + '\'' +
				", branchLineName='" + branchLineName + '\'' +
				", ctPrimary=" + ctPrimary +
				", ctSecondary=" + ctSecondary +
				", ctZeroPrimary=" + ctZeroPrimary +
				", ctZeroSecondary=" + ctZeroSecondary +
				", deviceTimeStamp=" + deviceTimeStamp +
				", latitude=" + latitude +
				", longitude=" + longitude +
				", switchStatus='" + switchStatus + '\'' +
				", deviceFV=" + deviceFV +
				", dgDevice=" + dgDevice +
				", zeroRatioValue=" + zeroRatioValue+
				"'";
		if(deviceFV!=null){
			deviceCtString+=", deviceFV="+deviceFV.toString()+"";
		}
		deviceCtString+= '}';
		return deviceCtString;
	}
}
