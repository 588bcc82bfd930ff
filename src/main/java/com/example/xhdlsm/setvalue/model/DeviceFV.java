/*
 * Holds one device's protection settings as a serializable value. The constructor takes all
 * fourteen values at once and there are no setters, so an instance keeps the values it was built
 * with. Getters read most of them back for the settings list.
 */
package com.example.xhdlsm.setvalue.model;

import java.io.Serializable;

/**
 * Protection settings of one device on a line, as the line settings list sends them: current
 * thresholds and delays of stages I to III, the zero-sequence threshold and the CT ratio.
 */
public class DeviceFV implements Serializable {

    /**
     * The serial version is fixed, so serialized instances stay readable after changes that keep
     * the fields compatible.
     */
    private static final long serialVersionUID = 1L;

    /** 出厂编号 */
    private String factoryNum;
    /**
     * Stages I, II and III each store a threshold followed by its delay, in that order, and the
     * constructor parameters follow the same pairing.
     */
    private int iConstValue;
    private int iDelay;
    private int iiConstValue;
    private int iiDelay;
    private int iiiConstValue;
    private int iiiDelay;
    /** 接地定值 */
    private int zeroConstValue;
    /** 一次CT变比 */
    private int PCTPrimary;
    /** 二次CT变比 */
    private int PCTSecondary;
    /**
     * lineId and deviceId are numeric ids. factoryNum, lineName and poleId are kept as the strings
     * the caller passes.
     */
    private long lineId;
    private String lineName;
    private long deviceId;
    /** 杆号 */
    private String poleId;

    public DeviceFV(String factoryNum, int iConstValue, int iDelay, int iiConstValue, int iiDelay,
                    int iiiConstValue, int iiiDelay, int zeroConstValue, int PCTPrimary, int PCTSecondary,
                    long lineId, String lineName, long deviceId, String poleId) {
        this.factoryNum = factoryNum;
        this.iConstValue = iConstValue;
        this.iDelay = iDelay;
        this.iiConstValue = iiConstValue;
        this.iiDelay = iiDelay;
        this.iiiConstValue = iiiConstValue;
        this.iiiDelay = iiiDelay;
        this.zeroConstValue = zeroConstValue;
        this.PCTPrimary = PCTPrimary;
        this.PCTSecondary = PCTSecondary;
        this.lineId = lineId;
        this.lineName = lineName;
        this.deviceId = deviceId;
        this.poleId = poleId;
    }

    public String getFactoryNum() {
        return factoryNum;
    }

    /**
     * The lower-case stage prefix after "get" mirrors the field name, so renaming a field or
     * getter changes the name every caller uses.
     */
    public int getiConstValue() {
        return iConstValue;
    }

    public int getiDelay() {
        return iDelay;
    }

    public int getiiConstValue() {
        return iiConstValue;
    }

    public int getiiDelay() {
        return iiDelay;
    }

    public int getiiiConstValue() {
        return iiiConstValue;
    }

    public int getiiiDelay() {
        return iiiDelay;
    }

    public int getZeroConstValue() {
        return zeroConstValue;
    }

    public int getPCTPrimary() {
        return PCTPrimary;
    }

    public int getPCTSecondary() {
        return PCTSecondary;
    }

    public String getLineName() {
        return lineName;
    }

    public String getPoleId() {
        return poleId;
    }
}
