/*
 * Holds process-wide mutable state in static fields: the chosen server addresses, device and user
 * identity, login and session values, remote-control and setting-value permission flags, the SMS
 * countdown and fixed telemetry limits. Other code reads and writes these fields directly or
 * through the paired accessors, so the whole process shares one copy of each. The permission
 * checks combine systemWhich with the registration and status fields. Because systemWhich starts
 * at 0, those checks apply the Tas3 rules until setSystemWhich is called. It also builds the JSON
 * header that requests start from, shows centered toasts and a one-button alert, and supplies
 * fixed question lists for fault assessment and app feedback.
 */
package com.example.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import com.example.model.DeviceLoad;
import com.example.model.SubjectItem;
import com.example.views.MyDialog;
import com.example.xhdlsm.inter.DialogListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局变量介绍
 */
public abstract class OverallSituationData {

    public static final String BaseSreverTas3 = "http://203.0.113.10:8110/";//Tas3服务器
    public static final String BaseSreverTas5 = "http://203.0.113.10:60321/";//Tas5服务器

    public static String BaseSreverWhich = BaseSreverTas5;//当前选择的服务器

    /**
     * Both addresses are computed once, when the class initializes, from the value BaseSreverWhich
     * holds at that moment. Assigning BaseSreverWhich later leaves MonitoringSrever and SVGSrever
     * unchanged unless they are reassigned as well.
     */
    public static String MonitoringSrever = BaseSreverWhich + "XHMonitoringServer";//服务器基本属性
    public static String SVGSrever = BaseSreverWhich;  //SVG图片位置

    public static final int DEVICE_ONE = 0;
    public static final int DEVICE_TWO = 1;
    public static final int DEVICE_THREE = 2;
    public static final int DEVICE_XH = 3;

    /**
     * These match the values held in systemWhich: isTas5 and both permission checks treat 0 as
     * Tas3 and 1 as Tas5.
     */
    public static final int SYSTEM_TAS_3 = 0;
    public static final int SYSTEM_TAS_5 = 1;

    public static String AppVersion; //AppVersion
    public static String AndroidVersion;   //AndroidVersion
    public static String deviceID;   //deviceID
    public static DeviceLoad deviceNode;
    public static String dgDevicePlce;
    public static String dgDeviceState;
    public static String projectUserName;
    public static String projectUserNamePhone;
    public static String userONOFFPW;
    public static String UserName = "";   //UserName
    public static String realName;    //登陆人名称
    public static String realNameStr;  //拼接后的 登陆人名称
    public static int PhotoCount = -1;  //拍照数量
    public static String PhotoPathUrl = ""; //图片地址
    public static String ProjectDesc = "";   //项目编号
    public static String UserPW = ""; //密码
    public static String phoneNumber = "";
    public static String AORIDArray = "";  //项目列表

    /**
     * The boxed Boolean fields start as false but can be assigned null, and unboxing a null one in
     * a condition throws NullPointerException.
     */
    public static Boolean Linestation = false ; //线路站点
    private static Boolean DGStation = false ;   //大故站点
    public static Boolean highFaultLine = false ;    //是否高故路线
    public static String lgoinTime = "";
    public static Boolean UserLoginState = false ; //Home界面调出后,为TRUE
    public static long getMacTime = 0;
    public static String cookie = "";
    public static String UserAgent = "";
    public static String tasRegisteredMAC = ""; //Tas已注册的MAC地址

    public static String deviceIdentifier = "-1";
    public static String macAddressStr = "";

    /**
     * The permission checks count only the value 1 as registered, so both the starting -1 and 0
     * fail them.
     */
    private static int appRegistered = -1 ;// 判断 APP是否在 Tas中进行了注册, 1 已注册; 0 未注册
    private static boolean isTeleCtrl = false;//判断APP的注册信息中, 有无遥控权限
    private static boolean isFAThreshold = false;//判断APP的注册信息中, 有无定值权限

    public static boolean remoteIsChange = false;  //远方操作和定值修改是否 改变了
    public static boolean setvalueIsChange = false;
    public static int thresholdStatus = -1; //定值0----禁用，1----启用，-1----为初始状态
    public static int teleCtrlStatus = -1; //遥控-1----为初始状态 遥控0----禁用 遥控1----一级权限 遥控2----二级权限
    public static Boolean macAddressDiff = false;
    public static Boolean macAddressDiffForTele = false;
    public static Boolean macAddressDiffForThreShold = false;
    public static Boolean isTasAdminRole = false;
    public static int FAThreshold = 0;  //故障指示器定值权限 -9,-10 为申请中
    public static int teleCtrl = 0;     //故障指示器遥控权限 -9,-10 为申请中
    public static int applyStatusRemote = 0;    //远控申请
    public static int applyStatusSetVa = 0;     //定值申请

    /**
     * Read by isTas5, getIsHasTeleCtrl and getIsHasThreshold. A value other than 0 or 1 makes both
     * permission checks return false.
     */
    private static int systemWhich = 0;//判断当前登录的是哪个系统,0----Tas3,1----Tas5

    public static String userAor = "";//保存当前登录用户的aor ID,用于修改密码等

    private static String systemAccount = "";//tas5 账号

    private static String tasDBStr = "";//tas5 DB
    private static String tasRTStr = "";//tas5 RT

    public static String RT_IP = "10.10.106.60";//TAS5信息的IP地址
    public static int RT_PORT = 19005;//TAS5信息的端口

    public static boolean faultCK = false;//tas5 远方遥控界面故障指示器遥控/定值权限申请审核情况
    public static boolean soeCK = false;

    /**
     * SMS_TIME_REMAINING copies this value once, at class initialization. Later changes to the
     * remaining count leave SMS_TIME, which is final, untouched.
     */
    public static final int SMS_TIME = 60; //设置短信发送时间间隔60秒
    public static int SMS_TIME_REMAINING = SMS_TIME;//重发短信未发送的情况下的时间
    private static boolean SMS_TIME_START = false;//判断时间间隔是否开始计时
    public static long SMS_TIME_IS_START = 0; //判断短信倒计时是否开始计时;

    public static final double SUDUO_MIN = 250;
    public static final double SUDUO_MAX = 1600;
    //分别10kV,35kv,66kV
    public static final double LX_MIN = 2;
    public static final double LX_MAX = 10;
    //分别10kv,35kv,66kv
    public static final double GUOLIU_MIN = 50;
    public static final double GUOLIU_MAX = 700;

    public static final String SUCCESS = "Success";
    // 定量遥测信号数据分类
    public static final String YS1 = "ys1";//A相电压
    public static final String YS2 = "ys2";//B相电压
    public static final String YS3 = "ys3";//C相电压
    public static final String GL1 = "gl1";//A相负荷电流
    public static final String GL2 = "gl2";//B相负荷电流
    public static final String GL3 = "gl3";//C相负荷电流
    public static final String LX = "lx";//零序电流
    // 定量遥测信号标准
    public static final double const104ValueMin = 0.5d; //650kV等级以下 电压标准
    public static final double const104ValueMax = 50.0d;
    public static final double constOtherValueMax = 6000.0d;
    public static final double constOtherValueMin = 50.0d;
    /**
     * The constants written with an f suffix are float literals widened to double, so they carry
     * float rounding: 0.05f becomes about 0.05000000074505806 rather than exactly 0.05.
     */
    public static final double const104ValueMinZero = 0.05f;  //650kV等级以下 电压标准
    public static final double const1AValueMaxZero = 0.6f;
    public static final double const1AValueMinZero = 0.001f;//零序电流、负荷电流标准
    public static final double const104ValueMaxZero = 0.6f;
    public static final double constOtherValueMinZero = 2;
    public static final double constOtherValueMaxZero = 50;

    /**
     * Both are 0 until assigned, since int statics default to 0.
     */
    public static int width; //屏幕宽度
    public static int height;//屏幕高度

    public static final String PRIVACY_POLICY = "PRIVACY_POLICY";

    /**
     * A plain shared ArrayList with no synchronization, so additions from several threads at once
     * need outside locking.
     */
    public static List<String> subscriptionDeviceList= new ArrayList<>();//填入已经订阅的ID

    /**
     * Returns true only when systemWhich is exactly 1; the starting 0 and any other value give
     * false. It logs systemWhich on every call.
     */
    public static boolean isTas5() {
        LogUtils.d(TAG,"isTas5:"+systemWhich);
        if (systemWhich == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The getter and setter are synchronized on the class object, so a read here never overlaps a
     * write made through setDGStation. No other static field in this class has that locking.
     */
    public static synchronized Boolean getDGStation() {
        return DGStation;
    }

    public static synchronized void setDGStation(Boolean DGStation) {
        LogUtils.d(TAG,"setDGStation DGStation:"+DGStation);
        OverallSituationData.DGStation = DGStation;
    }

    public static int getAppRegistered() {
        return appRegistered;
    }

    public static void setAppRegistered(int appRegistered) {
        OverallSituationData.appRegistered = appRegistered;
    }

    public static boolean isIsTeleCtrl() {
        return isTeleCtrl;
    }

    public static void setIsTeleCtrl(boolean isTeleCtrl) {
        OverallSituationData.isTeleCtrl = isTeleCtrl;
    }

    public static boolean isIsFAThreshold() {
        return isFAThreshold;
    }

    public static void setIsFAThreshold(boolean isFAThreshold) {
        OverallSituationData.isFAThreshold = isFAThreshold;
    }

    public static void setSystemWhich(int systemWhich) {
        OverallSituationData.systemWhich = systemWhich;
    }

    public static int getSystemWhich() {
        return systemWhich;
    }

    public static String getSystemAccount() {
        return systemAccount;
    }

    public static void setSystemAccount(String systemAccount) {
        OverallSituationData.systemAccount = systemAccount;
    }

    public static String getTasDBStr() {
        return tasDBStr;
    }

    public static void setTasDBStr(String tasDBStr) {
        OverallSituationData.tasDBStr = tasDBStr;
    }

    public static String getTasRTStr() {
        return tasRTStr;
    }

    public static void setTasRTStr(String tasRTStr) {
        OverallSituationData.tasRTStr = tasRTStr;
    }

    public static boolean isSmsTimeStart() {
        return SMS_TIME_START;
    }

    /**
     * Under Tas3 (systemWhich 0) both appRegistered == 1 and isTeleCtrl must hold. Under Tas5
     * (systemWhich 1) only teleCtrlStatus == 1 counts, so the status values 2, 0 and the initial
     * -1 all give false. Any other systemWhich falls through to false. Example: systemWhich 0,
     * appRegistered -1 and isTeleCtrl true give false.
     */
    public static boolean getIsHasTeleCtrl() {
        if (systemWhich==0) {//tas3
            if(appRegistered == 1 && isTeleCtrl == true){
                return true;
            }else{
                return false;
            }

        } else if (systemWhich==1) {//tas 5
            if(teleCtrlStatus==1){//一级权限
                return true;
            }else{
                return false;
            }
        }
        return false;
    }

    /**
     * Has the same shape as getIsHasTeleCtrl. It checks isFAThreshold under Tas3 and requires
     * thresholdStatus == 1 under Tas5, so the initial -1 or 0 gives false.
     */
    public static boolean getIsHasThreshold() {
        if (systemWhich==0) {//tas3
            if(appRegistered == 1 && isFAThreshold == true){
                return true;
            }else{
                return false;
            }
        } else if (systemWhich==1) {//tas 5
            if(thresholdStatus==1){
                return true;
            }else{
                return false;
            }
        }
        return false;
    }

    public static void setSmsTimeStart(boolean isStart) {
        LogUtils.d(TAG,"setSmsTimeStart:"+isStart);
        SMS_TIME_START = isStart;
    }

    /**
     * Declared below the methods that use it. Static initialization finishes before any static
     * method can be called from outside, so TAG is set when those log calls run.
     */
    private static String TAG = "OverallSituationData";

    /**
     * 初始化 报文前面的信息
     *
     * @return
     */
    public static JSONObject requestDataObj() {
        // Builds a fresh object on each call, with timeStamp in milliseconds since the epoch at
        // call time. If a put throws, the keys added so far stay and the partly filled object is
        // still returned. A null AppVersion or other field leaves its key out, since
        // JSONObject.put with a null value removes the mapping.
        JSONObject jsonobj = new JSONObject();
        long timeStamp = new Date().getTime();
        try {
            jsonobj.put("iVersion", 1); //报文版本
            jsonobj.put("appVersion", AppVersion); //APP 版本号
            jsonobj.put("timeStamp", timeStamp); //时间戳
            jsonobj.put("osVersion", OverallSituationData.AndroidVersion); //操作系统版本 4.3， 4.4
            jsonobj.put("deviceType", 2);  //设备类型
            jsonobj.put("deviceIdentifier", OverallSituationData.deviceIdentifier); //设备唯一值  IMEI
            jsonobj.put("phoneNumber", OverallSituationData.phoneNumber); //手机号码
        } catch (JSONException e) {
            LogUtils.e(TAG,"requestDataObj JSONException:"+e.toString());
        }
        return jsonobj;
    }

    /**
     * 初始化 报文前面的信息
     *
     * @return
     */
    public static JSONObject requestDataObjNew() {
        // Identical to requestDataObj except that iVersion is 2 and the log text differs.
        JSONObject jsonobj = new JSONObject();
        long timeStamp = new Date().getTime();
        try {
            jsonobj.put("iVersion", 2); //报文版本
            jsonobj.put("appVersion", AppVersion); //APP 版本号
            jsonobj.put("timeStamp", timeStamp); //时间戳
            jsonobj.put("osVersion", OverallSituationData.AndroidVersion); //操作系统版本 4.3， 4.4
            jsonobj.put("deviceType", 2);  //设备类型
            jsonobj.put("deviceIdentifier", OverallSituationData.deviceIdentifier); //设备唯一值  IMEI
            jsonobj.put("phoneNumber", OverallSituationData.phoneNumber); //手机号码
        } catch (JSONException e) {
            LogUtils.e(TAG,"requestDataObjNew() JSONException : " + e.toString());
        }
        return jsonobj;
    }

    /**
     * 初始化 报文前面的信息
     *
     * @return
     */
    public static JSONObject requestDataObjThree() {
        // Identical to requestDataObj except that iVersion is 3.
        JSONObject jsonobj = new JSONObject();
        long timeStamp = new Date().getTime();
        try {
            jsonobj.put("iVersion", 3); //报文版本
            jsonobj.put("appVersion", AppVersion); //APP 版本号
            jsonobj.put("timeStamp", timeStamp); //时间戳
            jsonobj.put("osVersion", OverallSituationData.AndroidVersion); //操作系统版本 4.3， 4.4
            jsonobj.put("deviceType", 2);  //设备类型
            jsonobj.put("deviceIdentifier", OverallSituationData.deviceIdentifier); //设备唯一值  IMEI
            jsonobj.put("phoneNumber", OverallSituationData.phoneNumber); //手机号码
        } catch (JSONException e) {
            LogUtils.e(TAG,"requestDataObjThree() JSONException : " + e.toString());
        }
        return jsonobj;
    }

    /**
     * Toast信息在屏幕中间显示   Activity
     * @param mContext
     * @param str
     */
    public static void getToast(Activity mContext, String str) {
        // Any exception while building or showing the toast is printed and logged, not rethrown,
        // so a failed toast never interrupts the caller.
        try {
            Toast toast = Toast.makeText(mContext, str, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG,"getToast "+e.toString());

        }
    }

    /**
     * Toast信息在屏幕中间显示   Context
     * @param mContext
     * @param str
     */
    public static void getToast(Context mContext, String str) {
        // Behaves the same as the Activity overload, which Java selects instead whenever the
        // argument's static type is Activity.
        try {
            Toast toast = Toast.makeText(mContext, str, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG,"getToast "+e.toString());
        }
    }


    /**
     * 特别用于Activity等
     *
     * @param context
     * @param str
     */
    public static void getAlertDialog(Activity context, String str) {
        /*new WeakReference:弱引用,避免Context造成的内存泄漏*/
        Activity mContext = new WeakReference<Activity>(context).get();

        // The only button dismisses the dialog and nothing else, so the caller gets no callback
        // when the user confirms.
        MyDialog.Builder builder = new MyDialog.Builder(mContext);
        builder.setTitle("提示").setMessage(str);
        builder.setPositiveButton("确定", new DialogListener() {
            @Override
            public void onClick(DialogInterface dialog, String which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Returns a new list on each call. The items form two groups: group "0" with three options
     * passing false as the last argument, and group "1" with six options passing true. Only the
     * first item of a group carries the group title; the rest pass an empty string. Each option
     * code joins the group id and its 1-based position, so the fourth option of group "1" gets
     * "14".
     */
    public static List<SubjectItem> getAssessmentItems() {
        List<SubjectItem> assessmentItems = new ArrayList<SubjectItem>();
        Map<String, String> map = new HashMap<String, String>();
        //新建 判断结果
        SubjectItem item111 = new SubjectItem("0", "判断描述", "01", "非常准确", false);
        SubjectItem itme112 = new SubjectItem("0", "", "02", "误判故障", false);
        SubjectItem item113 = new SubjectItem("0", "", "03", "瞬时故障", false);
        //新建 故障原因
        SubjectItem item121 = new SubjectItem("1", "故障原因", "11", "外力原因", true);
        SubjectItem item122 = new SubjectItem("1", "", "12", "自然原因", true);
        SubjectItem item123 = new SubjectItem("1", "", "13", "线路缺陷", true);
        SubjectItem item124 = new SubjectItem("1", "", "14", "设备故障", true);
        SubjectItem item125 = new SubjectItem("1", "", "15", "树障", true);
        SubjectItem item126 = new SubjectItem("1", "", "16", "其他原因", true);

        // The list keeps insertion order, so each group's titled first item comes directly before
        // that group's untitled options.
        assessmentItems.add(item111);
        assessmentItems.add(itme112);
        assessmentItems.add(item113);

        assessmentItems.add(item121);
        assessmentItems.add(item122);
        assessmentItems.add(item123);
        assessmentItems.add(item124);
        assessmentItems.add(item125);
        assessmentItems.add(item126);

        return assessmentItems;
    }

    /**
     * Holds three questions with three options each, all passing false as the last argument. Codes
     * follow the same group-and-position pattern as getAssessmentItems; for example, the second
     * option of the third question is "22".
     */
    public static List<SubjectItem> getFeedbackItems() {
        List<SubjectItem> assessmentItems = new ArrayList<SubjectItem>();
        Map<String, String> map = new HashMap<String, String>();
        //新建 第1题
        SubjectItem item111 = new SubjectItem("0", "1，您对配网e+的实用性是否满意？", "01", "非常满意", false);
        SubjectItem item112 = new SubjectItem("0", "", "02", "一般", false);
        SubjectItem item113 = new SubjectItem("0", "", "03", "不太满意", false);
        //新建 第2题
        SubjectItem item121 = new SubjectItem("1", "2，您是否能够顺利的找到您想要关注的信息？", "11", "非常顺畅", false);
        SubjectItem item122 = new SubjectItem("1", "", "12", "一般般", false);
        SubjectItem item123 = new SubjectItem("1", "", "13", "不太顺利", false);
        //新建 第3题
        SubjectItem item131 = new SubjectItem("2", "3，您在使用APP的过程中对那些方面最不满意？", "21", "界面设计", false);
        SubjectItem item132 = new SubjectItem("2", "", "22", "交互方式", false);
        SubjectItem item133 = new SubjectItem("2", "", "23", "实用功能", false);

        assessmentItems.add(item111);
        assessmentItems.add(item112);
        assessmentItems.add(item113);

        assessmentItems.add(item121);
        assessmentItems.add(item122);
        assessmentItems.add(item123);

        assessmentItems.add(item131);
        assessmentItems.add(item132);
        assessmentItems.add(item133);

        return assessmentItems;
    }
}
