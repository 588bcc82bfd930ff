/*
 * Builds JSON request bodies for the app's server endpoints and hands each one to a
 * DLNetWorkDataGetRunable, together with the caller's Handler, request code and endpoint path.
 * Every method schedules the runnable on its own new Thread, except login, which goes through
 * ThreadPoolManager. Each body starts from one of OverallSituationData's base builders
 * (requestDataObj, requestDataObjNew or requestDataObjThree), then gets endpoint fields, many of
 * them read from OverallSituationData's static state such as phoneNumber, AORIDArray, UserName and
 * deviceID. That static state is shared across calls: getUserProjectDataReq writes phoneNumber,
 * which several later requests read. Every method returns once the work is scheduled and never
 * waits for the response; the two boolean methods only report whether their body was built.
 */
package com.example.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.example.xhdlsm.device.DeviceUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包含常用的网络请求的方法
 *
 */
public class NetWorkFunctionUtils {
	/**
	 * Log tag passed to every LogUtils call in this class.
	 */
	private static String TAG = "NetWorkFunctionUtils";
	
	/**
	 * 发送获取用户监测服务器请求 '/account/api/getUserSystem'
	 *
	 * @param handler
	 */
	public static void getUserProjectDataReq(Handler handler, String mobile,int requestCode) {
		// Stores the mobile number in shared state before the base object is built. Later requests
		// such as getFAThresholdInfoRequest, addFaultAssessment, setUserSystemMsg and userSignIn
		// read OverallSituationData.phoneNumber directly, so this call should come first.
		OverallSituationData.phoneNumber = mobile;

		// The body is only the base object from requestDataObj(); no endpoint fields are added.
		JSONObject getJO = OverallSituationData.requestDataObj();

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(handler,
				"/account/api/getUserSystem", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}
	
	/**
	 * 查询变压器负载功率、三项电压、电流约定阈值
	 * @param handler
	 * @param requestCode
	 * @param object
	 */
	public static void getFAThresholdInfoRequest(Handler handler,int requestCode,JSONObject object){
		try {
			// The caller's object is changed in place by adding phoneNumber, so the caller's
			// reference sees the extra key. If put fails, the stack trace is printed and the
			// request is still sent without it.
			object.put("phoneNumber", OverallSituationData.phoneNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(handler,
				"/dn/api/getFAThresholdInfo", object, requestCode, 30000);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}

	/**
	 * 我的-故障上报权限获取 '/dn/api/getManagers'
	 *
	 * @param handler
	 * @param requestCode
	 */
	public static void getManagersRequest(Handler handler, int requestCode) {

		// 用户基本数据
		JSONObject getJO = OverallSituationData.requestDataObj();

		// The whole request body is logged before sending.
		LogUtils.d(TAG, "getManagersRequest urlStr:/dn/api/getManagers " + getJO.toString());

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(handler,
				"/dn/api/getManagers", getJO, requestCode, 10000);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}
	
	/**
	 * Sends a fault assessment. The reason text gets a fixed Chinese prefix before being stored as
	 * "assessment", and isYes is passed unchanged as "yesorno". A JSONException is swallowed, and
	 * the request is still started with whatever fields were added before the failure.
	 */
	public static void addFaultAssessment( Handler handler,int requestCode,String Reason,String faultID,String isYes){
		JSONObject getJO = OverallSituationData.requestDataObj();
		try {
			getJO.put("faultId", faultID);
			getJO.put("assessment", "故障原因:"+Reason );
			getJO.put("yesorno", isYes);
			getJO.put("phoneNumber", OverallSituationData.phoneNumber);
		}catch (JSONException e){
		}
		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/addFaultAssessment", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}

	/**
	 * 用户登录 '/account/api/login'
	 *
	 * @param handler
	 * @param requestCode
	 */
	public static void getUserLogintDataReq(Handler handler, String userName, String password, String macAddress,
											int requestCode) {

		// Only the MD5 digest of the password from MyMD5 goes into the body, never the plain
		// password.
		MyMD5 myMD5 = new MyMD5();
		String password_new = myMD5.GetMD5Code(password);

		// Login builds from requestDataObjNew() rather than requestDataObj(), so its base fields
		// come from a different builder.
		JSONObject getIssuesObj = OverallSituationData.requestDataObjNew();
		try {
			getIssuesObj.put("systemName", userName);
			getIssuesObj.put("userPassword", password_new);
			getIssuesObj.put("macAddress", macAddress);
		}catch (JSONException e){
		}

		// The log line carries the user name and MAC address but not the password.
		LogUtils.d(TAG, "getUserLogintDataReq systemName:"+userName+" macAddress:"+macAddress);
		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/account/api/login", getIssuesObj, requestCode);
		// Unlike every other request in this class, login is submitted to the shared
		// ThreadPoolManager instead of a fresh Thread.
		ThreadPoolManager.getInstance().execute(dgdRunable);
	}

	/**
	 * 首页 - 获取线路名称、消息数量'/xhdlE/api/project-tree'
	 * @param handler
	 * @param requestCode
	 */
	public static void getSubLineMsgRequest(Handler handler, int requestCode) {
		// Delegates with allLine set to false.
		getSubLineMsgRequest(handler,requestCode,false);
	}

	/**
	 * 首页 - 获取线路名称、消息数量'/xhdlE/api/project-tree'
	 * @param handler
	 * @param requestCode
	 * @param allLine
	 */
	public static void getSubLineMsgRequest(Handler handler, int requestCode,Boolean allLine) {
		JSONObject getJO = OverallSituationData.requestDataObj();
		try {
			// AORIDArray is the same shared array that most list and statistics requests here
			// attach.
			getJO.put("AORIDArray", OverallSituationData.AORIDArray);
		} catch (JSONException e) {}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/project-tree", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}
	/**
	 * 获取mac验证码 '/xhdlE/api/MacVerification'
	 * @param handler
	 * @param requestCode
	 */
	public static void getMacSmsRequest(Handler handler, int requestCode) {
		// Sends only the base object from requestDataObj(); the server is expected to identify the
		// user from the base fields.
		JSONObject getJO = OverallSituationData.requestDataObj();
		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/MacVerification", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}

	/**
	 *  获取最新故障类型统计'/xhdlE/api/getFaultTypeCount'
	 * @param handler
	 * @param requestCode
	 */
	public static void uptodateFaultCountRequest(Handler handler, int requestCode) {
		JSONObject getJO = OverallSituationData.requestDataObj();
		// The shared lgoinTime is logged and then sent as "lastTime", so counts depend on that
		// value being set earlier in the session.
		LogUtils.v("faulttime0", OverallSituationData.lgoinTime);
		try {
			getJO.put("AORIDArray", OverallSituationData.AORIDArray);
			getJO.put("lastTime", OverallSituationData.lgoinTime);

		} catch (JSONException e) {
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/getFaultTypeCount", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}
	/**
	 *  获取统计信息 '/xhdlE/api/getStatisticsInfo'
	 * @param months
	 * @param handler
	 * @param requestCode
	 */
	public static void getFaultWithMonthCount(JSONArray months, Handler handler, int requestCode) {
		JSONObject getJO = OverallSituationData.requestDataObj();
		try {
			getJO.put("AORIDArray", OverallSituationData.AORIDArray);
			// The caller's JSONArray of months is embedded as is under "queryMonths".
			getJO.put("queryMonths", months);
		} catch (JSONException e) {
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/getStatisticsInfo", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}
	/**
	 *  首页 - 获取变压器数量和线路数量'/xhdlE/api/line-and-device/count'
	 * @param handler
	 * @param requestCode
	 */
	public static void getHomeLineDeviceRequest(Handler handler, int requestCode) {
		// Same body shape as the project-tree request (base plus AORIDArray), sent to a different
		// path.
		JSONObject getJO = OverallSituationData.requestDataObj();
		try {
			getJO.put("AORIDArray", OverallSituationData.AORIDArray);
		} catch (JSONException e) {
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/line-and-device/count", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}
	/**
	 *  分页获取故障信息 '/xhdlE/api/getFaultInfo'
	 * @param handler
	 * @param statitionID
	 * @param lineID
	 * @param faultType
	 * @param curPage
	 * @param requestCode
	 */
	public static void getFaultMsgRequest( Handler handler,String statitionID,String lineID,int faultType, int curPage,int requestCode) {
		// Builds from requestDataObjThree(). Each filter is added only when set: an empty or null
		// station or line ID leaves that key out, and faultType 0 leaves "faultType" out, meaning
		// no filter. For example, ("", "12", 0, 1) sends lineId "12", curPage 1 and pageSize 20
		// and no station or type.
		JSONObject getJO = OverallSituationData.requestDataObjThree();
		try {
			getJO.put("AORIDArray", OverallSituationData.AORIDArray);
			if(!TextUtils.isEmpty(statitionID)){
				getJO.put("stationId", statitionID);
			}
			if(!TextUtils.isEmpty(lineID)){
				getJO.put("lineId", lineID);
			}
			if(faultType!=0){
				getJO.put("faultType", faultType);
			}

			getJO.put("curPage", curPage);
			// The page size is fixed at 20 whatever the caller wants.
			getJO.put("pageSize",20);

		} catch (JSONException e) {
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/getFaultInfo", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();
		// This logging runs after the thread has been started.
		LogUtils.v(TAG, "getFaultMsgRequest:" + getJO.toString());
	}
	/**
	 *  向服务器请求查询某个设备定值信息 '/xhdlE/api/getDeviceThreshold'
	 * @param handler
	 * @param requestCode
	 * @param deviceCode
	 * @param context
	 */
	public static void getDeviceAttributeMsgData(Handler handler, int requestCode, String deviceCode, Activity context) {

		// The reference is read back at once while the context parameter still holds the activity,
		// so activity equals the context passed in.
		final WeakReference<Activity> reference = new WeakReference<Activity>(context);
		Activity activity = reference.get();
		// 用户基本数据
		JSONObject getJO = OverallSituationData.requestDataObj();

		// With no network, nothing is sent and a toast asking the user to check the network is
		// shown instead.
		if (NetworkUtil.isNetworkConnected(activity)) {
			try {
				// The runnable is created and started inside the try, so a failure to add
				// deviceCode skips the request entirely and prints the stack trace.
				getJO.put("deviceCode", deviceCode);

				DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
						handler, "/xhdlE/api/getDeviceThreshold", getJO, requestCode);
				Thread thread = new Thread(dgdRunable);
				thread.start();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			OverallSituationData.getToast(activity, "请检查当前网络状态");

		}
	}
	/**
	 * 修改mac地址 '/rest/v1/mac'
	 * @param handler
	 * @param requestCode
	 */
	public static void modifyMacRequest(Handler handler, int requestCode) {
		// PameterNames:修改Mac
		// 用户基本数据
		JSONObject getJO = OverallSituationData.requestDataObj();
		try {
			// Sends the MAC stored in OverallSituationData.macAddressStr, not a parameter, so that
			// field must be updated before calling.
			getJO.put("macAddress", OverallSituationData.macAddressStr);
		} catch (JSONException e) {
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/rest/v1/mac", getJO, requestCode, "2");
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}
	/**
	 * 故障页面 - 故障经纬度位置获取 ’'/xhdlE/api/device-location'
	 * @param handler
	 * @param requestCode
	 * @param deviceID
	 */
	public static void faultLangLatiMsgRequest(Handler handler, int requestCode, String deviceID) {
		// 用户基本数据
		JSONObject getJO = OverallSituationData.requestDataObj();
		try {
			// The device ID is sent as the string given, under "deviceId".
			getJO.put("deviceId", deviceID);
		} catch (JSONException e) {
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/device-location", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}
	/**
	 * 获取故障定值 '/xhdlE/api/getThresholdInfo'
	 * @param handler
	 * @param requestCode
	 * @param faultID
	 */
	public static void faultThresholdMsgRequest(Handler handler, int requestCode, long faultID) {
		// 用户基本数据
		JSONObject getJO = OverallSituationData.requestDataObj();
		try {
			// faultID is a long here, whereas addFaultAssessment sends the fault ID as a String.
			getJO.put("faultId", faultID);
		} catch (JSONException e) {
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/getThresholdInfo", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}
	/**
	 *  信号机管理 - 获取线路树'/xhdlE/api/getLineTree'
	 * @param handler
	 * @param requestCode
	 */
	public static void getLineTreeRequest(Handler handler, int requestCode) {
		//信号机管理中的获取线路树
		getLineTreeRequest(handler, requestCode,false);
	}

	/**
	 *  信号机管理 - 获取联络绕圈线路树，即所有线路'/xhdlE/api/getLineTree'
	 * @param handler
	 * @param requestCode
	 */
	public static void getLineTreeAll(Handler handler, int requestCode) {
		//信号机管理中的获取 联络绕圈 线路树 所有线路
		getLineTreeRequest(handler, requestCode,true);
	}

	/**
	 * Shared body for the line-tree requests: getLineTreeRequest(handler, code) passes false, and
	 * getLineTreeAll passes true. The flag is sent as the JSON boolean "allLine" alongside
	 * AORIDArray.
	 */
	public static void getLineTreeRequest(Handler handler, int requestCode,boolean allLine) {
		JSONObject getJO = OverallSituationData.requestDataObjNew();
		try {
			getJO.put("AORIDArray", OverallSituationData.AORIDArray);
			getJO.put("allLine", allLine);
		} catch (JSONException e) {
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/getLineTree", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}

	/**
	 *  联络绕圈信号机管理 - 获取所有线路树'/xhdlE/api/getLineTree'
	 * @param handler
	 * @param requestCode
	 */
	public static void getLineTreeAllRequest(Handler handler, int requestCode) {
		// Builds the same body as getLineTreeRequest with allLine set to true, so it matches
		// getLineTreeAll.
		JSONObject getJO = OverallSituationData.requestDataObjNew();
		try {
			getJO.put("AORIDArray", OverallSituationData.AORIDArray);
			getJO.put("allLine", true);
		} catch (JSONException e) {
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/getLineTree", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}

	/**
	 * 我的页面 - 获取操作信息 /xhdlE/api/operationLog
	 * @param handler
	 * @param requestCode
	 * @param type
	 * @param detaiDesc
	 * @param deviceCode
	 */
	public static void getOperationRequest(Handler handler, int requestCode, int type, String detaiDesc, String deviceCode) {
		// 用户基本数据
		JSONObject getJO = OverallSituationData.requestDataObj();

		try {
			// The operation type, description and device code are sent unchanged. A JSONException
			// is swallowed and the request is still started.
			getJO.put("operationType", type);
			getJO.put("detailDesc", detaiDesc);
			getJO.put("deviceCode", deviceCode);
		} catch (JSONException e) {
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/operationLog", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}
	
	/**
	 * 获取节日背景 /welcome/api/festival
	 * @param handler
	 * @param requestCode
	 */
	public static void getFestivalRequest(Handler handler, int requestCode) {
		// The only request here with a null body. No base user fields are sent, and it uses the
		// String-argument constructor with "1".
		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/welcome/api/festival", null, requestCode, "1");
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}

	/**
	 * 获取变压器坐标信息请求方法 /dg/api/getDeviceLocationInfo
	 * @param handler
	 * @param requestCode
	 */
	public static void getDGMsgRequest(Handler handler, int requestCode) {
		// 用户基本数据
		JSONObject getJO = OverallSituationData.requestDataObjThree();

		try {
			getJO.put("AORIDArray", OverallSituationData.AORIDArray);
		} catch (JSONException e) {
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/dg/api/getDeviceLocationInfo", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}
	
	/**
	 * 获取故障多的线路信息请求方法 /xhdlE/api/getHighFaultRateLine
	 * @param handler
	 * @param requestCode
	 */
	public static void faultMsgRequest(Handler handler, int requestCode) {
		// 用户基本数据
		JSONObject getJO = OverallSituationData.requestDataObj();
		try {
			getJO.put("AORIDArray", OverallSituationData.AORIDArray);
			// Asks for the last 30 days; faultTypeMsgRequest uses 90 for its statistics.
			getJO.put("dayCount", 30);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/getHighFaultRateLine", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}

	/**
	 * 获取故障类型多少的信息请求方法 /xhdlE/api/getFaultTypeStatistics
	 * @param handler
	 * @param requestCode
	 */
	public static void faultTypeMsgRequest(Handler handler, int requestCode) {
		// 用户基本数据
		JSONObject getJO = OverallSituationData.requestDataObj();
		try {
			getJO.put("AORIDArray", OverallSituationData.AORIDArray);
			// The look-back window for fault-type statistics is 90 days.
			getJO.put("dayCount", 90);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/getFaultTypeStatistics", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}

	/**
	 * Requests switch-change records over the last 30 days for the user's AORIDArray. Its body
	 * matches faultMsgRequest and differs only in the path.
	 */
	public static void SwitchChangeMsgRequest(Handler handler, int requestCode) {
		// 用户基本数据
		JSONObject getJO = OverallSituationData.requestDataObj();

		try {
			getJO.put("AORIDArray", OverallSituationData.AORIDArray);
			getJO.put("dayCount", 30);
		} catch (JSONException e) {
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/getSwitchChange", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}

	/**
	 * 功能：获取设备实时电流、电压和功率数据
	 */
	public static void getLoadMsgData(Handler handler, int message,
			String deviceCode, String timeString, Activity context) {
		// The query time is also stored in the static DeviceUtil.timeStr before the network check,
		// so it changes even when no request is sent.
		DeviceUtil.timeStr = timeString;
		final WeakReference<Activity> reference = new WeakReference<Activity>(
				context);
		Activity activity = reference.get();
		// 用户基本数据
		JSONObject getIssuesObj = OverallSituationData.requestDataObjNew();

		// Without a network connection, a toast is shown and no request or log line is produced.
		if (NetworkUtil.isNetworkConnected(activity)) {
			try {
				getIssuesObj.put("deviceCode", deviceCode);
				getIssuesObj.put("queryDate", timeString);

				LogUtils.d(TAG, "getLoadMsgData getIssuesObj:"+getIssuesObj.toString());
				// The runnable is created inside the try, so a JSONException silently skips the
				// request.
				DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
						handler, "/xhdlE/api/getDeviceLoadCurve", getIssuesObj,
						message);
				Thread thread = new Thread(dgdRunable);
				thread.start();
			} catch (JSONException e) {
			}

		} else {
			OverallSituationData.getToast(activity, "请检查当前网络状态");

		}
	}

	/**
	 * Overload without an Activity. It does no network check and reads the device from
	 * OverallSituationData.deviceNode, which must be non-null, or getID() throws a
	 * NullPointerException. It uses requestDataObj() where the Activity overload uses
	 * requestDataObjNew().
	 */
	public static void getLoadMsgData(Handler handler, int message,
			String timeString) {
		JSONObject getIssuesObj = OverallSituationData.requestDataObj();
		try {
			getIssuesObj.put("deviceCode", OverallSituationData.deviceNode.getID());
			getIssuesObj.put("queryDate", timeString);
			DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
					handler, "/xhdlE/api/getDeviceLoadCurve", getIssuesObj,
					message);
			Thread thread = new Thread(dgdRunable);
			thread.start();
		} catch (JSONException e) {
		}

	}

	/**
	 * 功能：根据站点序号获取SOE信息
	 */
	public static void getSOEData(Handler handler, int message,
			Activity context, String stationID, String lineID, int type,
			long startTime, long endTime, int pageSize, int curPage) {
		// The weak reference is read back right away while context still holds the activity, so
		// the network check and the toast use the activity passed in.
		final WeakReference<Activity> reference = new WeakReference<Activity>(
				context);
		Activity activity = reference.get();
		// 用户基本数据
		JSONObject getIssuesObj = OverallSituationData.requestDataObjNew();

		if (NetworkUtil.isNetworkConnected(activity)) {
			try {
				getIssuesObj.put("AORIDArray", OverallSituationData.AORIDArray);
				// Optional filters follow the same rule as getFaultMsgRequest: empty IDs, type 0
				// and start or end time 0 are left out. For example, startTime 0 with endTime 1700
				// sends only "endTime".
				if (!TextUtils.isEmpty(stationID)) {
					getIssuesObj.put("stationId", stationID);
				}
				if (!TextUtils.isEmpty(lineID)) {
					getIssuesObj.put("lineId", lineID);
				}
				if (type != 0) {
					getIssuesObj.put("soeType", type);
				}
				if (startTime != 0) {
					getIssuesObj.put("startTime", startTime);
				}
				if (endTime != 0) {
					getIssuesObj.put("endTime", endTime);
				}
				// Unlike getFaultMsgRequest, the caller chooses pageSize here.
				getIssuesObj.put("pageSize", pageSize);
				getIssuesObj.put("curPage", curPage);
				DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
						handler, "/xhdlE/api/getSOEInfo", getIssuesObj,
						message, 120000);
				Thread thread = new Thread(dgdRunable);
				thread.start();
			} catch (JSONException e) {
				LogUtils.e(TAG,"getSOEData JSONException:"+e.toString());
			}

		} else {
			OverallSituationData.getToast(activity, "请检查当前网络状态");

		}
	}

	/**
	 * 根据线路信息获取设备列表和状态的请求方法
	 * 
	 */

	public static void getDeviceListMsgRequest(Handler handler, long[] ids,
			int message) {
		// A null array is logged and nothing is sent. An empty array still sends an empty
		// "lineIds" list.
		if (ids==null){
			LogUtils.e(TAG, "getDeviceListMsgRequest lineids == null return");
			return;
		}
		JSONObject getIssuesObj = OverallSituationData.requestDataObj();
		JSONArray idsArr = new JSONArray();
		// Copies the primitive IDs into a JSONArray in order. For example, {3, 7} becomes
		// "lineIds":[3,7].
		for (int i = 0; i < ids.length; i++) {
			idsArr.put(ids[i]);
		}
		try {
			getIssuesObj.put("lineIds", idsArr);
		} catch (JSONException e) {
		}
		LogUtils.d(TAG, "getDeviceListMsgRequest reqData:"+getIssuesObj.toString());

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/device-list", getIssuesObj, message);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}

	/**
	 * 根据线路信息获取线路SVG元数据的请求方法 （/xhdlE/api/svg）
	 * 
	 */
	public static void getLineSvgRequest(Handler handler, long id, int message) {
		JSONObject getIssuesObj = OverallSituationData.requestDataObj();
		try {
			// The line ID is sent as a long, whereas getSubLineDeviceMsgRequest sends it as a
			// String.
			getIssuesObj.put("lineId", id);
		} catch (JSONException e) {
		}
		LogUtils.d(TAG, "getLineSvgRequest reqData:"+getIssuesObj.toString());

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/svg", getIssuesObj, message);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}

	/**
	 * 获取全部线路的设备树 '/xhdlE/api/getDeviceTree'
	 * 
	 */
	public static void getwholeSubLineMsgRequest(Handler handler, int message) {
		JSONObject getIssuesObj = OverallSituationData.requestDataObj();
		try {
			getIssuesObj.put("AORIDArray", OverallSituationData.AORIDArray);
			// allLines true with an empty keyword asks for the device tree of every line in
			// AORIDArray.
			getIssuesObj.put("allLines", true);
			getIssuesObj.put("keyword", "");
		} catch (JSONException e) {
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/getDeviceTree", getIssuesObj, message);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}

	/**
	 * Requests the device info list for one line. The lineId string is sent unchanged, and it is
	 * not checked for null or empty.
	 */
	public static void getSubLineDeviceMsgRequest(Handler handler,
			int message, String lineId) {
		JSONObject getIssuesObj = OverallSituationData.requestDataObj();
		try {
			getIssuesObj.put("lineId", lineId);
		} catch (JSONException e) {
		}
		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/getDeviceInfoList", getIssuesObj, message);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}

	/**
	 * 更新用户订阅的线路信息 '/xhdlE/api/addSubscribeLines'
	 * 
	 */
	public static void setUserSystemMsg(Handler handler, List<String> lineIds,
			int message) {
		// 用户基本数据
		JSONObject getIssuesObj = OverallSituationData.requestDataObj();

		// lineIds must be non-null, because size() is called on it. An empty list sends an empty
		// "lineIdArray".
		JSONArray idsArr = new JSONArray();
		try {
			for (int i = 0; i < lineIds.size(); i++) {
				idsArr.put(lineIds.get(i));
			}
			getIssuesObj
					.put("phoneNumber", OverallSituationData.phoneNumber);
			getIssuesObj.put("lineIdArray", idsArr);

		} catch (JSONException e) {
			// On JSONException, a message with what 2000 and an empty string as obj is posted to
			// the handler.
			Message msg = new Message();
			msg.what = 2000;
			msg.obj = "";
			handler.sendMessage(msg);
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/addSubscribeLines", getIssuesObj, message);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}

	/**
	 * 查询用户线路订阅信息 /xhdlE/api/getSubscribeLines
	 * 
	 */
	public static void getUserSystemMsg(Handler handler, int message) {
		// 用户基本数据
		JSONObject getIssuesObj = OverallSituationData.requestDataObj();
		try {
			getIssuesObj
					.put("phoneNumber", OverallSituationData.phoneNumber);
		} catch (JSONException e) {
			// Same failure signal as setUserSystemMsg: a JSONException posts what 2000 with an
			// empty string obj.
			Message msg = new Message();
			msg.what = 2000;
			msg.obj = "";
			handler.sendMessage(msg);
		}
		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/getSubscribeLines", getIssuesObj, message);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}

	/**
	 * 用户注册请求 '/dn/api/register'
	 * @param handler 用来吧返回的数据传出去
	 * @param requestCode 请求类型
	 */
	public static void userRegisterRequest(Handler handler, int requestCode) {
		// PameterNames:用户注册
		// 用户基本数据
		JSONObject getJO = OverallSituationData.requestDataObj();
		try {
			// The registration body is built entirely from OverallSituationData static fields, so
			// they must be filled in before this call.
			getJO.put("remoteCtrlPW", OverallSituationData.userONOFFPW);
			getJO.put("userName", OverallSituationData.UserName);
			getJO.put("realName", "");
			getJO.put("projectMgrName", OverallSituationData.projectUserName);
			getJO.put("projectMgrPhone", OverallSituationData.projectUserNamePhone);

			getJO.put("deviceMAC", OverallSituationData.macAddressStr);
			// Host and port are split out of MonitoringSrever by getIp and getPort; both give an
			// empty string when the address lacks "//" or a second colon.
			getJO.put("projectIP", getIp(OverallSituationData.MonitoringSrever));
			getJO.put("projectPort",
					getPort(OverallSituationData.MonitoringSrever));
			getJO.put("projectName", OverallSituationData.ProjectDesc);
			getJO.put("FAThreshold", OverallSituationData.FAThreshold);

			getJO.put("teleCtrl", OverallSituationData.teleCtrl);

		} catch (JSONException e) {
		}

		// Only the user name is logged, not the registration body.
		LogUtils.d(TAG, "userRegisterRequest userName:"+OverallSituationData.UserName);
		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(handler, "/dn/api/register", getJO,
				requestCode, 10000);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}

	/**
	 * Sends user feedback with the stored user name and ProjectDesc as "serverName". A
	 * JSONException is swallowed and the request is still started.
	 */
	public static void adduserfeedback(Handler handler, int requestCode,
			String feedback) {
		// 用户基本数据
		JSONObject getJO = OverallSituationData.requestDataObj();
		try {
			getJO.put("userName", OverallSituationData.UserName);
			getJO.put("feedback", feedback);
			getJO.put("serverName", OverallSituationData.ProjectDesc);

		} catch (JSONException e) {
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/xhdlE/api/addUserFeedback", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}

	/**
	 * 用户签到请求 '/account/api/signIn'
	 * @param handler
	 * @param message
	 * @param showFailMsg
	 * @param autoQue
	 */
	public static void userSignIn(Handler handler, int message, int showFailMsg,
			Boolean autoQue) {
		// PameterNames:用户签到
		// 用户基本数据
		JSONObject getIssuesObj = OverallSituationData.requestDataObj();
		try {
			getIssuesObj
					.put("phoneNumber", OverallSituationData.phoneNumber);
			getIssuesObj.put("userName", OverallSituationData.UserName);
			// autoQue is sent as the JSON value of "manualOperation".
			getIssuesObj.put("manualOperation", autoQue);

		} catch (JSONException e) {
			// On JSONException, the caller's showFailMsg code is posted with an empty obj, so the
			// caller picks which code signals the failure.
			Message msg = new Message();
			msg.what = showFailMsg;
			msg.obj = "";
			handler.sendMessage(msg);
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(
				handler, "/account/api/signIn", getIssuesObj, message);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}



	// 从服务器地址中取出主机部分
	private static String getIp(String url) {
		if (url.contains("//") && url.indexOf(":") != url.lastIndexOf(":")) {
			return url.substring(url.indexOf("//") + 2, url.lastIndexOf(":"));
		} else {
			return "";
		}
	}

	// 从服务器地址中取出端口部分
	private static String getPort(String url) {
		if (url.contains("//") && url.indexOf(":") != url.lastIndexOf(":")) {
			int end = url.lastIndexOf("/") > url.lastIndexOf(":") ? url.lastIndexOf("/") : url.length();
			return url.substring(url.lastIndexOf(":") + 1, end);
		} else {
			return "";
		}
	}


	/** 变压器管理 - 变压器双开启方法
	 * @param handler
	 * @param requestCode
	 * @param OPNum
	 * @param OPPassword
	 * @param GDNum
	 * @param GDPassword
	 */
	public static void devDoubleAuthRequest(Handler handler, int requestCode,
			String OPNum, String OPPassword, String GDNum, String GDPassword) {

		// Both passwords are hashed with the same MyMD5 instance, and only the digests go into the
		// body, paired with their phone numbers.
		MyMD5 myMD5 = new MyMD5();
		String OPPassword_new = myMD5.GetMD5Code(OPPassword);
		String GDPassword_new = myMD5.GetMD5Code(GDPassword);
		JSONObject getJO = OverallSituationData.requestDataObj();
		try {
			getJO.put("operatorPH", OPNum);
			getJO.put("operatorPW", OPPassword_new);
			getJO.put("guardianPH", GDNum);
			getJO.put("guardianPW", GDPassword_new);
		} catch (JSONException e) {
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(handler, "/dn/api/devDoubleAuth", getJO,
				requestCode, 20000);
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}
	
	
	/**
	 *  变压器管理 - 获取当前天的电量/电流/电压/功率 '/dg/api/getDeviceDailyData'
	 * @param handler
	 * @param requestCode
	 */
	public static boolean getDGDayRequest(Handler handler, int requestCode) {
		// 用户基本数据
		JSONObject getJO = OverallSituationData.requestDataObj();
		try {
			// The device comes from the shared OverallSituationData.deviceID, not from a
			// parameter.
			getJO.put("deviceCode", OverallSituationData.deviceID);
		} catch (JSONException e) {
			// Returns false without starting anything when the body cannot be built.
			return false;
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(handler,
				"/dg/api/getDeviceDailyData", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();

		// True only means the request thread was started, not that the server answered.
		return true;
	}
	
	/**
	 * 获取某段时间的电量/电流/电压/功率 '/dg/api/getDeviceHistoricalData'
	 * @param handler
	 * @param requestCode
	 */
	public static boolean getDGElectricityRequest(Handler handler, int requestCode,String startDate,String endDate) {
		// 用户基本数据
		JSONObject getJO = OverallSituationData.requestDataObj();
		try {
			getJO.put("deviceCode", OverallSituationData.deviceID);
			getJO.put("startDate", startDate);
			getJO.put("endDate", endDate);
		} catch (JSONException e) {
			// Same contract as getDGDayRequest: false means nothing was sent. The date strings are
			// passed through without format checks.
			return false;
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(handler,
				"/dg/api/getDeviceHistoricalData", getJO, requestCode);
		Thread thread = new Thread(dgdRunable);
		thread.start();

		return true;
	}

	/**
	 * Overload that takes the device and a timeType from the caller and posts to the elemeter-data
	 * path. On JSONException, a toast asking the user to switch and refresh is shown.
	 */
	public static void getDGElectricityRequest(Context context, Handler handler, String deviceCode,String startDate,String endDate,String timeType,int requestCode) {
		// 用户基本数据
		JSONObject getJO = OverallSituationData.requestDataObj();
		try {
			getJO.put("deviceCode", deviceCode);
			getJO.put("startDate", startDate);
			getJO.put("endDate", endDate);
			getJO.put("timeType", timeType);
		} catch (JSONException e) {
			OverallSituationData.getToast(context,"请求设备数据时发生异常，请切换刷新");
		}

		DLNetWorkDataGetRunable dgdRunable = new DLNetWorkDataGetRunable(handler,
				"/dg/api/getDeviceElemeterData", getJO, requestCode);
		// A new thread per call, as in the other non-login requests.
		Thread thread = new Thread(dgdRunable);
		thread.start();
	}

}
