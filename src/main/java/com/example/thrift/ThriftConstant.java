/*
 * Shared constants for Thrift RPC calls against a device database. They cover result codes,
 * read/write selectors, device-type and switch-command codes, table and column names for 104 and
 * 6.20 devices, and two factories that build the column lists read during a full call. All members
 * are static, so callers use the class without creating an instance.
 */
package com.example.thrift;

import java.util.ArrayList;
import java.util.List;

/**
 * description：
 * 通过Thrift调用RPC的数据库相关
 */

public class ThriftConstant {

    public final static int TIME_OUT = 60;//超时时间

    /**
     * 结果返回情况
     * RET_SUC: 成功;
     * RET_FAIL: 失敗
     */
    public final static int RET_SUC = 1;
    /**
     * Success and failure are 1 and 2, so an int left at its default of 0 matches neither code.
     */
    public final static int RET_FAIL = 2;

    /**
     * 设备 可以为 线路， 逻辑开关等...
     * READ: 读数
     * WRITE: 写数
     */
    public final static int DEVICE_WHICH_READ_VALUE = 0;
    public final static int DEVICE_WHICH_WRITE_VALUE = 1;


    /**
     * 设备类型， 目前只有104 与 6.20
     * TAS_DB_TABLE: 对应数据库中的表名
     */
    public final static int DEVICE_TYPE_104 = 0;
    /**
     * Device types 0 and 1 and the commands 2, 3 and 4 form one run of distinct values, so a
     * single int can tell any of them apart.
     */
    public final static int DEVICE_TYPE_6 = 1;
    public final static int DEVICE_SWITCH_OPENED = 2; //分闸
    public final static int DEVICE_SWITCH_CLOSED = 3; //合闸
    public final static int DEVICE_FULLCALL = 4; //全召唤所有电流
    /**
     * Switch states are Strings "0"/"1", not ints like the codes above, so they must be compared
     * with equals rather than ==.
     */
    public final static String SWITCH_BREAKER_OPENED = "0"; //分闸开关状态
    public final static String SWITCH_BREAKER_CLOSED = "1"; //合闸开关状态
    /**
     * The 104 and 6.20 devices live in separate tables, chosen by device type 0 or 1.
     */
    public final static String TAS_DB_104_TABLE = "DIM_MOD_DEVICE";
    public final static String TAS_DB_6_TABLE = "DIM_MOD_DEVICE620";

    /**
     * TAS_CALL_CHECK_KEY: 检查召唤操作状态的key值
     * TAS_RW_CHECK_KEY: 检查读写状态的key值
     * TAS_DB_CHECK_STATUS: RW_STATUS操作的数据库的表名
     */
    public final static String TAS_CALL_CHECK_KEY = "CALL_STATUS";
    public final static String TAS_RW_CHECK_KEY = "RW_STATUS";
    public final static String TAS_DB_CHECK_STATUS = "FACT_DEV_STATUS";
    /**
     * Holds the same column name as TAS_FULLCALL_BREAKER_ON, so renaming one without the other
     * makes them disagree.
     */
    public final static String TAS_DB_BREAKER_ON = "BREAKER_ON";

    /**
     * 104 的属性字段
     * TAS_DB_104_SET_0: 整定值
     * TAS_DB_104_DELAY_1 ~ 3: 各段延迟值
     * TAS_DB_104_FORWARD_IP: 转发层IP地址
     */
    public final static String TAS_DB_104_SET_1 = "CONST_VALUE_I";
    public final static String TAS_DB_104_SET_2 = "CONST_VALUE_II";
    public final static String TAS_DB_104_SET_3 = "CONST_VALUE_III";
    /**
     * SET_0 is the zero-sequence setting and stands beside the three numbered stages rather than
     * before them.
     */
    public final static String TAS_DB_104_SET_0 = "CONST_VALUE_ZERO";

    public final static String TAS_DB_104_DELAY_1 = "DELAY_I";
    public final static String TAS_DB_104_DELAY_2 = "DELAY_II";
    public final static String TAS_DB_104_DELAY_3 = "DELAY_III";

    /**
     * Both device tables use the same FORWARD_IP column name; see TAS_DB_6_FORWARD_IP.
     */
    public final static String TAS_DB_104_FORWARD_IP = "FORWARD_IP";

    /**
     * 6.20命令 与 属性字段
     * TAS_DB_6_SET_QUICK: 速断整定值
     * TAS_DB_6_SET_OVER: 过流整定值
     * TAS_DB_6_SET_0: 零序整定值
     */
    public final static String TAS_DB_6_SET_QUICK = "QUICK_BREAK_PROTECT_THRESHOLD";
    public final static String TAS_DB_6_SET_OVER = "OVERCURRENT_PROTECT_THRESHOLD";
    public final static String TAS_DB_6_SET_0 = "ZERO_CURRENT_THRESHOLD";

    public final static String TAS_DB_6_FORWARD_IP = "FORWARD_IP";

    public final static String TAS_DB_6_DELAY_QUICK = "QUICK_BREAK_DELAY";
    public final static String TAS_DB_6_DELAY_OVER = "OVERCURRENT_DELAY";

    /**
     * Trip columns for the quick-break and overcurrent stages of a 6.20 device; the names are used
     * as spelled.
     */
    public final static String TAS_DB_6_PRIP_QUICK = "QUICK_BREAK_TRIP"; //速断
    public final static String TAS_DB_6_PRIP_OVER = "OVERCURRENT_TRIP"; //过流

    /**
     * 召唤的全是数据库命名规则
     */
    public final static String TAS_FULLCALL_IA = "IA";
    public final static String TAS_FULLCALL_IB = "IB";
    public final static String TAS_FULLCALL_IC = "IC";

    public final static String TAS_FULLCALL_UA = "UA";
    public final static String TAS_FULLCALL_UB = "UB";
    public final static String TAS_FULLCALL_UC = "UC";

    public final static String TAS_FULLCALL_I0 = "I0";

    public final static String TAS_FULLCALL_ACTIVE_POWER = "ACTIVE_POWER";
    public final static String TAS_FULLCALL_REACTIVE_POWER = "REACTIVE_POWER";
    public final static String TAS_FULLCALL_POWER_FACTOR = "POWER_FACTOR";

    public final static String TAS_FULLCALL_BREAKER_ON = "BREAKER_ON";

    public final static String TAS_FULLCALL_FREQUENCY = "FREQUENCY";
    public final static String TAS_FULLCALL_TEMPERATURE = "TEMPERATURE";
    public final static String TAS_FULLCALL_BATTERY_VOLTAGE = "BATTERY_VOLTAGE";

    /**
     * 初始化 104 与 6.20 的全召唤
     */
    public static List<String> init104ColumnList() {
        // Builds a new mutable list on every call, with 14 columns in a fixed order, so a caller
        // can edit its copy without affecting other callers.
        List<String> columnNameList = new ArrayList<>();
        columnNameList.add(TAS_FULLCALL_IA);
        columnNameList.add(TAS_FULLCALL_IB);
        columnNameList.add(TAS_FULLCALL_IC);
        columnNameList.add(TAS_FULLCALL_UA);
        columnNameList.add(TAS_FULLCALL_UB);
        columnNameList.add(TAS_FULLCALL_UC);
        columnNameList.add(TAS_FULLCALL_I0);
        columnNameList.add(TAS_FULLCALL_ACTIVE_POWER);
        columnNameList.add(TAS_FULLCALL_REACTIVE_POWER);
        columnNameList.add(TAS_FULLCALL_POWER_FACTOR);
        columnNameList.add(TAS_FULLCALL_BREAKER_ON);
        columnNameList.add(TAS_FULLCALL_FREQUENCY);
        columnNameList.add(TAS_FULLCALL_TEMPERATURE);
        columnNameList.add(TAS_FULLCALL_BATTERY_VOLTAGE);
        return columnNameList;
    }

    public static List<String> init620ColumnList() {
        // The 6.20 list is a 7-column subset of the 104 list: UB, the three power columns,
        // frequency, temperature and battery voltage are left out.
        List<String> columnNameList = new ArrayList<>();
        columnNameList.add(TAS_FULLCALL_IA);
        columnNameList.add(TAS_FULLCALL_IB);
        columnNameList.add(TAS_FULLCALL_IC);
        columnNameList.add(TAS_FULLCALL_UA);
        columnNameList.add(TAS_FULLCALL_UC);
        columnNameList.add(TAS_FULLCALL_I0);
        columnNameList.add(TAS_FULLCALL_BREAKER_ON);
        return columnNameList;
    }

}
