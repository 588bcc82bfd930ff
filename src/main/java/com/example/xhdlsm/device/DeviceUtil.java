/*
 * Holds static state shared across the app's screens: lists, maps and JSON arrays of device,
 * substation and line data that callers read and replace directly.
 */
package com.example.xhdlsm.device;

import com.example.model.DeviceLoad;
import com.example.util.Utils;
import com.example.xhdlsm.setvalue.model.DeviceModel;
import com.example.xhdlsm.setvalue.model.SubstionModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class DeviceUtil {
public static List<DeviceLoad> deviceLoadList= new ArrayList<DeviceLoad>();
public static List<String> nameList= new ArrayList<String>();
public static List<String> valueList= new ArrayList<String>();
/**
 * Computed once, when the class is first loaded, not on each access.
 */
public static String timeStr = Utils.getDayTime1();
public static final String SPLIT_REGEX="@@@";
/**
 * DeviceRealTimeDataFragment treats null as no reading available and shows placeholder rows.
 */
public static DeviceLoad devicereadtimeLoad=null;
public static List devCtList= new ArrayList();
public static List<String> devFvList= new ArrayList<String>();
public static Map<String, DeviceModel> deviceMap = new HashMap<String, DeviceModel>();
public static JSONArray devFVDataAarray = null;
public static Map<String, String> subfvMap = new HashMap<String, String>();
public static Map<Long, SubstionModel> line_SubNameMap = new HashMap<Long, SubstionModel>();
public static long lineID=0;

public static JSONArray subLineArray=null;
public static JSONArray subLineArray2=null;
public static JSONArray prjectSubLineArray=null;
}
