/*
 * Holds one SOE record as strings: ID, data, pole, type, description, time and phase.
 */
package com.example.model;

public class SOE {
    private String SOEID;
    private String SOEData;
    private String Pole;
    private String SOEType;

    private String SOEDescribe;

    /**
     * Time is a plain String, so any ordering or comparison by time is up to the caller's parsing.
     */
    private String SOETime;

    private String SOEPhase;

    public String getSOEID() {
        return SOEID;
    }

    public void setSOEID(String SOEID) {
        this.SOEID = SOEID;
    }

    public String getSOEData() {
        return SOEData;
    }

    public void setSOEData(String SOEData) {
        this.SOEData = SOEData;
    }

    public String getPole() {
        return Pole;
    }

    /**
     * The parameter is lowercase, so it assigns the capitalized field Pole without this.
     */
    public void setPole(String pole) {
        Pole = pole;
    }

    public String getSOEType() {
        return SOEType;
    }

    public void setSOEType(String SOEType) {
        this.SOEType = SOEType;
    }

    public String getSOEDescribe() {
        return SOEDescribe;
    }

    public void setSOEDescribe(String SOEDescribe) {
        this.SOEDescribe = SOEDescribe;
    }

    public String getSOETime() {
        return SOETime;
    }

    public void setSOETime(String SOETime) {
        this.SOETime = SOETime;
    }

    public String getSOEPhase() {
        return SOEPhase;
    }

    public void setSOEPhase(String SOEPhase) {
        this.SOEPhase = SOEPhase;
    }

    public SOE(){}
    /**
     * Arguments run time, pole, data, type, phase, unlike the field order; all are Strings, so
     * swapped arguments still compile, and SOEID and SOEDescribe stay null.
     */
    public SOE(String SOETime, String Pole, String SOEData, String SOEType, String SOEPhase){
        this.SOETime = SOETime;
        this.Pole = Pole;
        this.SOEData = SOEData;
        this.SOEType = SOEType;
        this.SOEPhase = SOEPhase;
    }

}
