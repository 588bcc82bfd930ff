/*
 * Carries one set of readings for a device: phase currents and voltages, zero-sequence values,
 * battery voltage, signal strength, switch status, temperature and active power, each kept as the
 * string it was set with, plus a numeric timestamp. No field is parsed, checked or converted, so
 * callers must turn the strings into numbers themselves and handle null for any value never set.
 * The class is Serializable and offers only plain accessors and a toString for logging.
 */
package com.example.xhdlsm.model;

import java.io.Serializable;

public class DeviceBean implements Serializable {


	/**
	 * 序列化唯一标识
	 */
	private static final long serialVersionUID = -3928832861654251234L;
	/**
	 * A相 电流
	 */
	private String currentA;
	/**
	 * B相 电流
	 */
	private String currentB;
	/**
	 * C相 电流
	 */
	private String currentC;
	/**
	 * A相 电压
	 */
	private String voltageA;
	/**
	 * B相 电压
	 */
	private String voltageB;
	/**
	 * C相 电压
	 */
	private String voltageC;
	/**
	 * 有电流无电压-出线
	 */
	private String iHasVoltageLineOut;
	/**
	 * 有电流无电压-入线
	 */
	private String iHasVoltageLineIn;
	/**
	 * 电池电压
	 */
	private String batteryVoltage;
	/**
	 * 信号强度
	 */
	private String signalStrength;
	/**
	 * 开关状态
	 */
	private String switchStatus;
	/**
	 * 温度
	 */
	private String temperature;
	/**
	 * 时间戳
	 */
	private long timeStamp;

	/**
	 * 零序电流
	 */
	private String zeroCurrent;

	/**
	 * 零序电压
	 */
	private String zeroVoltage;

	/**
	 * 有功功率（KW）
	 */
	private String activePower;


	/**
	 * Returns 0 when no timestamp was set, since this is the only primitive field.
	 */
	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getCurrentA() {
		return currentA;
	}

	/**
	 * Stores the text as given; empty or non-numeric strings are accepted unchanged, as in every
	 * setter here.
	 */
	public void setCurrentA(String currentA) {
		this.currentA = currentA;
	}

	public String getCurrentB() {
		return currentB;
	}

	public void setCurrentB(String currentB) {
		this.currentB = currentB;
	}

	public String getCurrentC() {
		return currentC;
	}

	public void setCurrentC(String currentC) {
		this.currentC = currentC;
	}

	public String getVoltageA() {
		return voltageA;
	}

	public void setVoltageA(String voltageA) {
		this.voltageA = voltageA;
	}

	public String getVoltageB() {
		return voltageB;
	}

	public void setVoltageB(String voltageB) {
		this.voltageB = voltageB;
	}

	public String getVoltageC() {
		return voltageC;
	}

	public void setVoltageC(String voltageC) {
		this.voltageC = voltageC;
	}

	/**
	 * Accessor names keep the field's lowercase leading i instead of capitalizing it.
	 */
	public String getiHasVoltageLineOut() {
		return iHasVoltageLineOut;
	}

	public void setiHasVoltageLineOut(String iHasVoltageLineOut) {
		this.iHasVoltageLineOut = iHasVoltageLineOut;
	}

	public String getiHasVoltageLineIn() {
		return iHasVoltageLineIn;
	}

	public void setiHasVoltageLineIn(String iHasVoltageLineIn) {
		this.iHasVoltageLineIn = iHasVoltageLineIn;
	}

	/**
	 * The zero-sequence and active-power getters sit apart from their setters, which follow the
	 * temperature accessors.
	 */
	public String getZeroCurrent() {
		return zeroCurrent;
	}
	public String getZeroVoltage() {
		return zeroVoltage;
	}
	public String getActivePower() {
		return activePower;
	}
	public String getBatteryVoltage() {
		return batteryVoltage;
	}

	public void setBatteryVoltage(String batteryVoltage) {
		this.batteryVoltage = batteryVoltage;
	}

	public String getSignalStrength() {
		return signalStrength;
	}

	public void setSignalStrength(String signalStrength) {
		this.signalStrength = signalStrength;
	}

	public String getSwitchStatus() {
		return switchStatus;
	}

	public void setSwitchStatus(String switchStatus) {
		this.switchStatus = switchStatus;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public void setZeroCurrent(String zeroCurrent) {
		this.zeroCurrent = zeroCurrent;
	}
	public void setZeroVoltage(String zeroVoltage) {
		this.zeroVoltage = zeroVoltage;
	}
	public void setActivePower(String activePower) {
		this.activePower = activePower;
	}

	/**
	 * String fields are wrapped in single quotes and print as 'null' when unset, while timeStamp
	 * is printed bare; the order follows the field declarations.
	 */
	@Override
	public String toString() {
		return "DeviceBean{" +
				"currentA='" + currentA + '\'' +
				", currentB='" + currentB + '\'' +
				", currentC='" + currentC + '\'' +
				", voltageA='" + voltageA + '\'' +
				", voltageB='" + voltageB + '\'' +
				", voltageC='" + voltageC + '\'' +
				", iHasVoltageLineOut='" + iHasVoltageLineOut + '\'' +
				", iHasVoltageLineIn='" + iHasVoltageLineIn + '\'' +
				", batteryVoltage='" + batteryVoltage + '\'' +
				", signalStrength='" + signalStrength + '\'' +
				", switchStatus='" + switchStatus + '\'' +
				", temperature='" + temperature + '\'' +
				", timeStamp=" + timeStamp +
				", zeroCurrent='" + zeroCurrent + '\'' +
				", zeroVoltage='" + zeroVoltage + '\'' +
				", activePower='" + activePower + '\'' +
				'}';
	}
}
