package com.example.model;

/**
 * One SOE event row as the server sends it. Field names follow the JSON keys so fastjson or Gson
 * can fill it; faultTime is epoch milliseconds kept as text.
 */
public class SoeInfo {
    private String devChnName;
    private String signal;
    private String faultTime;
    private String deviceCode;
    private String faultPhase;
    private String type;

    public String getDevChnName() {
        return devChnName;
    }

    public void setDevChnName(String devChnName) {
        this.devChnName = devChnName;
    }

    public String getSignal() {
        return signal;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public String getFaultTime() {
        return faultTime;
    }

    public void setFaultTime(String faultTime) {
        this.faultTime = faultTime;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getFaultPhase() {
        return faultPhase;
    }

    public void setFaultPhase(String faultPhase) {
        this.faultPhase = faultPhase;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
