package com.example.xhdlsm.setvalue.model;

/**
 * A substation, the value type of DeviceUtil.line_SubNameMap. Nothing fills or reads that map, so
 * the class has no members.
 */
public class SubstionModel {
}
