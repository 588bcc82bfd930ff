/*
 * Describes one fault record with an ID, data, description and type, the line it belongs to by
 * name and numeric ID, an SVG name, coordinates and the related device's ID and code. The
 * constructors fill only the descriptive string fields. Line ID, coordinates and device fields are
 * set only through their setters.
 */
package com.example.model;

public class Fault {
    /**
     * Fields start with a capital letter, while the setter parameters are lowercase, so the
     * setters assign without this and getFaultID reads FaultID directly.
     */
    private String FaultID;
    private String FaultData;
    private String FaultDescribe;
    private String FaultType;
    private String LineName;
    /**
     * A primitive long that stays 0 until setLineId; it is set independently of LineName, and
     * nothing here keeps the two consistent.
     */
    private long lineId;
    private String SvgName;
    /**
     * Boxed Doubles that stay null until their setters run, because no constructor takes
     * coordinates.
     */
    private Double longitude; //经度
    private Double latitude; //纬度

    private String deviceId;
    private String deviceCode;

    public long getLineId() {
        return lineId;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    public String getFaultID() {
        return FaultID;
    }

    public void setFaultID(String faultID) {
        FaultID = faultID;
    }

    public String getFaultData() {
        return FaultData;
    }

    public void setFaultData(String faultData) {
        FaultData = faultData;
    }

    public String getFaultDescribe() {
        return FaultDescribe;
    }

    public void setFaultDescribe(String faultDescribe) {
        FaultDescribe = faultDescribe;
    }

    public String getFaultType() {
        return FaultType;
    }

    public void setFaultType(String faultType) {
        FaultType = faultType;
    }

    public String getLineName() {
        return LineName;
    }

    public void setLineName(String lineName) {
        LineName = lineName;
    }

    public String getSvgName() {
        return SvgName;
    }

    public void setSvgName(String svgName) {
        SvgName = svgName;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Fault(){}
    /**
     * Leaves FaultID, LineName and SvgName null.
     */
    public Fault(String FaultData,String FaultDescribe,String FaultType){
        this.FaultData = FaultData;
        this.FaultDescribe = FaultDescribe;
        this.FaultType = FaultType;
    }

    public Fault(String FaultID,String FaultData,String FaultDescribe,String FaultType,String LineName){
        this.FaultID = FaultID;
        this.FaultData = FaultData;
        this.FaultDescribe = FaultDescribe;
        this.FaultType = FaultType;
        this.LineName = LineName;
    }

    /**
     * Differs from the five-argument constructor only by also setting SvgName.
     */
    public Fault(String FaultID,String FaultData,String FaultDescribe,String FaultType,String LineName,String SvgName){
        this.FaultID = FaultID;
        this.FaultData = FaultData;
        this.FaultDescribe = FaultDescribe;
        this.FaultType = FaultType;
        this.LineName = LineName;
        this.SvgName = SvgName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }
}
