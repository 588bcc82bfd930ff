package com.example.xhdlsm.setvalue.model;

/**
 * A substation (id and name), the value type of DeviceUtil.line_SubNameMap.
 */
public class SubstionModel {
    private long subId;
    private String subName;

    public SubstionModel(long subId, String subName) {
        this.subId = subId;
        this.subName = subName;
    }

    public long getSubId() {
        return subId;
    }

    public String getSubName() {
        return subName;
    }
}
