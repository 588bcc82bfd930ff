/*
 * Stores one load record for a device, keyed by ID. It holds phase current and voltage values,
 * battery, signal and switch readings, power and zero-sequence values, a position, a pole name, an
 * integer datalogo and a long timestamp. Every reading is held as a String, so parsing and units
 * are left to the code that uses it. The constructors each fill a different subset of fields in
 * their own argument order. Fields a constructor skips stay null, 0 or 0L, except under the
 * no-argument constructor, which sets most strings to "".
 */
package com.example.model;

import java.io.Serializable;

//设备负荷
public class DeviceLoad implements Serializable {
    /**
     * ID reads "" after the no-argument constructor but stays null after the constructors that do
     * not take it, such as the three-string and five-argument ones.
     */
    private String ID;  //设备id
    private String textIaVaule;//A相电流
    private String textIbVaule;//B相电流
    private String textIcVaule;//C相电流
    private String textUaVaule; //A相电压
    private String textUbVaule;//B相电压
    private String textUcVaule;//C相电压
    private String temperatureVaule;  //电池温度
    private String batteryVoltageVaule;  //电池电压
    private String  signalQualityVaule;  //信号强度
    private String textswitchStatus;//开关状态
    /**
     * Timestamp as a long; constructors that do not take it leave it 0, and the no-argument
     * constructor sets 0L explicitly.
     */
    private long datatime; //数据时间

    /**
     * Position is kept here as strings, while Device and Fault use Double, so moving coordinates
     * between these classes needs parsing or formatting.
     */
    private String longitude; //经度
    private String latitude; //纬度


    /**
     * No constructor sets activePower, zeroCurrent or zeroVoltage; they are null until their
     * setters are called.
     */
    private String activePower;//有功功率
    private String zeroCurrent;//零序电流
    private String zeroVoltage;//零序电压

    /**
     * Set only by the constructors that take a ploeName argument and by setPloeName; elsewhere it
     * is null.
     */
    private String ploeName; //杆塔号
    /**
     * Set only by the constructor that takes it as its first argument and by setDatalogo;
     * otherwise it stays 0.
     */
    private int datalogo;




    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public long getDatatime() {
        return datatime;
    }

    public void setDatatime(long datatime) {
        this.datatime = datatime;
    }

    public String getTextswitchStatus() {
        return textswitchStatus;
    }

    public void setTextswitchStatus(String textswitchStatus) {
        this.textswitchStatus = textswitchStatus;
    }

    public String getTextUbVaule() {
        return textUbVaule;
    }

    public void setTextUbVaule(String textUbVaule) {
        this.textUbVaule = textUbVaule;
    }

    public String getTextIaVaule() {
        return textIaVaule;
    }

    public void setTextIaVaule(String textIaVaule) {
        this.textIaVaule = textIaVaule;
    }

    public String getTextIbVaule() {
        return textIbVaule;
    }

    public void setTextIbVaule(String textIbVaule) {
        this.textIbVaule = textIbVaule;
    }

    public String getTextIcVaule() {
        return textIcVaule;
    }

    public void setTextIcVaule(String textIcVaule) {
        this.textIcVaule = textIcVaule;
    }

    public String getTextUaVaule() {
        return textUaVaule;
    }

    public void setTextUaVaule(String textUaVaule) {
        this.textUaVaule = textUaVaule;
    }

    public String getTextUcVaule() {
        return textUcVaule;
    }

    public void setTextUcVaule(String textUcVaule) {
        this.textUcVaule = textUcVaule;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPloeName() {
        return ploeName;
    }

    public void setPloeName(String ploeName) {
        this.ploeName = ploeName;
    }



    public String getBatteryVoltageVaule() {
        return batteryVoltageVaule;
    }

    public void setBatteryVoltageVaule(String batteryVoltageVaule) {
        this.batteryVoltageVaule = batteryVoltageVaule;
    }

    public String getSignalQualityVaule() {
        return signalQualityVaule;
    }

    public void setSignalQualityVaule(String signalQualityVaule) {
        this.signalQualityVaule = signalQualityVaule;
    }

    public String getTemperatureVaule() {
        return temperatureVaule;
    }

    public void setTemperatureVaule(String temperatureVaule) {
        this.temperatureVaule = temperatureVaule;
    }

    public int getDatalogo() {
        return datalogo;
    }

    public void setDatalogo(int datalogo) {
        this.datalogo = datalogo;
    }

    public String getZeroCurrent() {
        return zeroCurrent;
    }

    public String getZeroVoltage() {
        return zeroVoltage;
    }

    public String getActivePower() {
        return activePower;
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
     * Gives ID, the six phase fields, temperature, battery, signal and switch "" and datatime 0L,
     * so these read as empty rather than null; longitude, latitude, ploeName, activePower,
     * zeroCurrent and zeroVoltage still start null.
     */
    public DeviceLoad() {
        ID="";
        textIaVaule="";
        textIbVaule="";
        textIcVaule="";
        textUaVaule="";
        textUbVaule="";
        textUcVaule="";
        temperatureVaule="";
        batteryVoltageVaule="";
        signalQualityVaule="";
        textswitchStatus = "";
        datatime = 0l;
    }
    /**
     * Takes datatime second, right after ID, and sets only the C voltage among the voltages;
     * textUaVaule and textUbVaule stay null.
     */
    public DeviceLoad(String ID, long datatime, String textIaVaule, String textIbVaule, String textIcVaule, String textUcVaule, String textswitchStatus) {
        this.ID = ID;
        this.datatime = datatime;
        this.textIaVaule = textIaVaule;
        this.textIbVaule = textIbVaule;
        this.textIcVaule = textIcVaule;
        this.textUcVaule = textUcVaule;
        this.textswitchStatus = textswitchStatus;
    }

    /**
     * After the three currents and the C voltage come datatime, then the B voltage, then the A
     * voltage; all are Strings, so passing A before B compiles and stores each value in the
     * other's field.
     */
    public DeviceLoad(String ID,  String textIaVaule,
                      String textIbVaule,
                      String textIcVaule,
                      String textUcVaule, long datatime,String textUbVaule,String textUaVaule) {
        this.ID = ID;
        this.textIaVaule = textIaVaule;
        this.textIbVaule = textIbVaule;
        this.textIcVaule = textIcVaule;
        this.textUcVaule = textUcVaule;
        this.textUbVaule=textUbVaule;
        this.textUaVaule=textUaVaule;
        this.datatime = datatime;


    }

    /**
     * No ID here, so ID stays null; only three currents, the C voltage and the timestamp are
     * filled.
     */
    public DeviceLoad(String textIaVaule, String textIbVaule, String textIcVaule, String textUcVaule, long datatime) {
        this.textIaVaule = textIaVaule;
        this.textIbVaule = textIbVaule;
        this.textIcVaule = textIcVaule;
        this.textUcVaule = textUcVaule;
        this.datatime = datatime;
    }

    /**
     * Positional Strings: ID, pole, three currents, C voltage, switch, longitude, latitude, then
     * datatime last; the A and B voltages, battery and signal fields stay null.
     */
    public DeviceLoad(String ID, String ploeName, String textIaVaule, String textIbVaule, String textIcVaule,
                      String textUcVaule, String textswitchStatus, String longitude, String latitude, long datatime) {
        this.ID = ID;
        this.ploeName = ploeName;
        this.textIaVaule = textIaVaule;
        this.textIbVaule = textIbVaule;
        this.textIcVaule = textIcVaule;
        this.textUcVaule = textUcVaule;
        this.textswitchStatus = textswitchStatus;
        this.longitude = longitude;
        this.latitude = latitude;
        this.datatime = datatime;
    }
    /**
     * Same list as the previous constructor without the timestamp, so datatime stays 0.
     */
    public DeviceLoad(String ID, String ploeName, String textIaVaule, String textIbVaule, String textIcVaule,
                      String textUcVaule, String textswitchStatus, String longitude, String latitude) {
        this.ID = ID;
        this.ploeName = ploeName;
        this.textIaVaule = textIaVaule;
        this.textIbVaule = textIbVaule;
        this.textIcVaule = textIcVaule;
        this.textUcVaule = textUcVaule;
        this.textswitchStatus = textswitchStatus;
        this.longitude = longitude;
        this.latitude = latitude;
    }


    public DeviceLoad(String textIaVaule, String textIbVaule, String textIcVaule) {
        this.datalogo = datalogo;
        this.textIaVaule = textIaVaule;
        this.textIbVaule = textIbVaule;
        this.textIcVaule = textIcVaule;
    }

    /**
     * The only constructor that takes datalogo; only the three currents are set besides it.
     */
    public DeviceLoad(int datalogo,String textIaVaule, String textIbVaule, String textIcVaule) {
        this.datalogo = datalogo;
        this.textIaVaule = textIaVaule;
        this.textIbVaule = textIbVaule;
        this.textIcVaule = textIcVaule;
    }
    /**
     * Full reading without pole or position: ID, datatime, the three currents, the three voltages
     * in A-B-C order, then temperature, battery voltage, signal and switch; longitude, latitude
     * and ploeName stay null.
     */
    public DeviceLoad(String ID,long datatime,
                      String textIaVaule,
                      String textIbVaule,
                      String textIcVaule,
                      String textUaVaule,
                      String textUbVaule,
                      String textUcVaule,
                      String temperatureVaule,
                      String batteryVoltageVaule,
                      String signalQualityVaule,
                      String textswitchStatus) {
        this.ID = ID;

        this.datatime = datatime;
        this.textIaVaule = textIaVaule;
        this.textIbVaule = textIbVaule;
        this.textIcVaule = textIcVaule;
        this.textUaVaule = textUaVaule;
        this.textUbVaule = textUbVaule;
        this.textUcVaule = textUcVaule;
        this.temperatureVaule = temperatureVaule;
        this.batteryVoltageVaule = batteryVoltageVaule;
        this.signalQualityVaule = signalQualityVaule;
        this.textswitchStatus = textswitchStatus;

    }
    /**
     * Same order as the previous constructor, but with ploeName right after ID and longitude and
     * latitude at the end.
     */
    public DeviceLoad(String ID,String ploeName,long datatime,
                      String textIaVaule,
                      String textIbVaule,
                      String textIcVaule,
                      String textUaVaule,
                      String textUbVaule,
                      String textUcVaule,
                      String temperatureVaule,
                      String batteryVoltageVaule,
                      String signalQualityVaule,
                      String textswitchStatus,
                      String longitude,
                      String latitude) {
        this.ID = ID;
        this.ploeName=ploeName;

        this.datatime = datatime;
        this.textIaVaule = textIaVaule;
        this.textIbVaule = textIbVaule;
        this.textIcVaule = textIcVaule;
        this.textUaVaule=textUaVaule;
        this.textUbVaule=textUbVaule;
        this.textUcVaule = textUcVaule;
        this.temperatureVaule = temperatureVaule;
        this.batteryVoltageVaule = batteryVoltageVaule;
        this.signalQualityVaule = signalQualityVaule;
        this.textswitchStatus = textswitchStatus;
        this.longitude = longitude;
        this.latitude = latitude;
    }
    /**
     * Lists every field except activePower, zeroCurrent and zeroVoltage; null strings print as the
     * word null through concatenation, so a no-argument instance shows ID='' but longitude='null'.
     */
    @Override
    public String toString() {
        return "DeviceLoad{" +
                "ID='" + ID + '\'' +
                ", textIaVaule='" + textIaVaule + '\'' +
                ", textIbVaule='" + textIbVaule + '\'' +
                ", textIcVaule='" + textIcVaule + '\'' +
                ", textUaVaule='" + textUaVaule + '\'' +
                ", textUbVaule='" + textUbVaule + '\'' +
                ", textUcVaule='" + textUcVaule + '\'' +
                ", temperatureVaule='" + temperatureVaule + '\'' +
                ", batteryVoltageVaule='" + batteryVoltageVaule + '\'' +
                ", signalQualityVaule='" + signalQualityVaule + '\'' +
                ", textswitchStatus='" + textswitchStatus + '\'' +
                ", datatime=" + datatime +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", ploeName='" + ploeName + '\'' +
                ", datalogo=" + datalogo +
                '}';
    }
}
