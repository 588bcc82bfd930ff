/*
 * Builds and sends the app's backend requests: each static method turns its arguments, and some
 * values held in OverallSituationData, into either a query-parameter map or a JSON body for a path
 * under "/xhdl-e/api" (one uses "/dn/api"). Most methods hand the request to the HttpClientUtil
 * singleton through get, post or put. getFAThresholdInfoRequest, getUserLogintDataReq and
 * getJpushAliasRequest instead start a new Thread running a DLNetWorkDataGetRunable. Every method
 * passes the caller's Handler and requestCode along with the request. Several methods read shared
 * session values that earlier calls must have set, such as phoneNumber, macAddressStr and
 * deviceID.
 */
package com.example.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.example.xhdlsm.device.DeviceUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static request builders and no instance state; TAG is the label for this class's log
 * lines.
 */
public class NetWorkFunctionUtilsNew {
	private static final String TAG = "NetWorkFunctionUtils";

	// ===========================================网络请求工具类===========================================

	/**
	 * 用户登陆之前 初始化用户数据
	 */
	public static void getUserProjectDataReq(Handler handler,
			String phoneNumber, int requestCode) {
		// The number is stored globally before the request is sent, so later calls that read
		// OverallSituationData.phoneNumber send this same value; getUserLogintDataReq and
		// getFAThresholdInfoRequest are two of them.
		OverallSituationData.phoneNumber = phoneNumber;
		Map<String, String> params = new HashMap<>();
		params.put("phoneNumber", OverallSituationData.phoneNumber);
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/user/system", params,
				handler, requestCode);
	}
	/**
	 * 获取App版本号信息
	 */
	public static void getAppVersion(Handler handler, int requestCode) {
		// An empty map is passed here, while getManagersRequest and several others pass null when
		// they have no parameters.
		HashMap<String, String> params = new HashMap<>();
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/version", params,
				handler, requestCode);
	}

	/**
	 * 获取XML阈值
	 */
	public static void getFAThresholdInfoRequest(Handler handler,
			int requestCode, JSONObject requestDataObj) {
		// The caller's JSONObject is changed in place by this put. A null requestDataObj throws
		// NullPointerException before any thread starts. A JSONException is only printed, and the
		// request still goes out.
		try {
			requestDataObj.put("phoneNumber", OverallSituationData.phoneNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs on its own new thread rather than through HttpClientUtil, and passes 30 * 1000,
		// which is 30000, as the last constructor argument.
		Runnable netWorkData = new DLNetWorkDataGetRunable(handler,
				"/dn/api/getFAThresholdInfo", requestDataObj, requestCode, 30 * 1000);
		new Thread(netWorkData).start();
	}

	public static void getManagersRequest(Handler handler, int requestCode) {
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/managers", null, handler,
				requestCode);
	}

	/**
	 * 1 用户登录，发送手机号，应用密码，系统账号 2 请求器发送
	 */
	public static void getUserLogintDataReq(Handler handler, String phone,
			String pw, String systemAccount, int requestCode) {
		// The body takes phoneNumber and userAccount from OverallSituationData, not from the phone
		// and systemAccount arguments. The shared values must therefore be set before this call,
		// for example by getUserProjectDataReq.
		MyMD5 myMD5 = new MyMD5();
		// The password goes into the body only as the MD5 code returned by MyMD5.
		String md5Str = myMD5.GetMD5Code(pw);

		JSONObject getIssuesObj = new JSONObject();
		try {
			getIssuesObj.put("phoneNumber", OverallSituationData.phoneNumber);
			getIssuesObj.put("userPassword", md5Str);
			getIssuesObj.put("userAccount",
					OverallSituationData.getSystemAccount());
			getIssuesObj.put("tas5db", OverallSituationData.getTasDBStr());
		} catch (JSONException e) {
			// On JSONException the error is logged, and the login still starts with whatever
			// fields had already been added.
			LogUtils.e(TAG, "requestDataObj JSONException:" + e.toString());
		}
		LogUtils.d(TAG,
				"getUserLogintDataReq userAccount:" + OverallSituationData.getSystemAccount());
		// 将信息体传出
		Runnable netWorkData = new DLNetWorkDataGetRunable(handler,
				"/xhdl-e/api/v1/user/login", getIssuesObj, requestCode, true);
		// The thread starts and the method returns at once, so the caller learns nothing here
		// about success or failure.
		new Thread(netWorkData).start();

	}

	/**
	 * 2 向云后台发送别名
	 * 
	 * @param handler
	 * @param requestCode
	 */
	public static void getJpushAliasRequest(Handler handler,  String alias, int requestCode) {
		// The body holds only the alias, and it is sent on its own thread in the same way as the
		// login request.
		JSONObject getIssuesObj = new JSONObject();
		try {
			getIssuesObj.put("alias", alias);
		} catch (JSONException e) {
			LogUtils.e(TAG, "getJpushAliasRequest JSONException:" + e.toString());
		}

		Runnable netWorkData = new DLNetWorkDataGetRunable(handler,
				"/xhdl-e/api/v1/alias", getIssuesObj, requestCode, true);
		new Thread(netWorkData).start();
	}

	/**
	 * 1 根据故障请求svg
	 * 
	 * @param handler
	 * @param requestCode
	 * @param faultId
	 *            故障ID
	 * @param deviceCode
	 *            设备ID
	 */
	public static void faultSvgRequest(Handler handler, int requestCode,
			String faultId, String deviceCode) {
		// Both identifiers travel as query parameters of a GET. A null value is put into the map
		// as given.
		Map<String, String> params = new HashMap<>();
		params.put("faultId", faultId);
		params.put("deviceCode", deviceCode);
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/fault/svg", params,
				handler, requestCode);
	}

	public static void getSubLineMsgRequest(Handler handler, int requestCode) {
		// Delegates with false. The three-argument overload never reads its Boolean, so both
		// overloads send the same parameterless GET.
		getSubLineMsgRequest(handler, requestCode, false);
	}

	/**
	 * 2 根据出现的故障id和设备id请求故障阈值
	 * 
	 * @param handler
	 * @param requestCode
	 * @param faultId
	 *            故障id
	 * @param deviceCode
	 *            设备id
	 */
	public static void faultThresholdMsgRequest(Handler handler,
			int requestCode, long faultId, String deviceCode) {

		Map<String, String> params = new HashMap<>();
		// The long faultId is converted to decimal text, so 42 becomes "42".
		params.put("faultId", String.valueOf(faultId));
		params.put("deviceCode", deviceCode);
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/fault/threshold", params,
				handler, requestCode);

	}

	public static void getSubLineMsgRequest(Handler handler, int requestCode,
			Boolean isContainStation) {
		// Null params means the reg-tree GET carries no query parameters, whatever
		// isContainStation holds.
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/line/reg-tree", null,
				handler, requestCode);
	}

	/**
	 * 3 请求MAC地址验证
	 */
	public static void getMacSmsRequest(Handler handler, int requestCode) {
		// The POST body is an empty JSON object. The server receives no fields from this method.
		JSONObject getIssuesObj = new JSONObject();
		HttpClientUtil.getInstance().post("/xhdl-e/api/v1/mac-verification", getIssuesObj,
				handler, requestCode);
	}

	/**
	 * 4 请求服务器端发送短信验证码
	 * 
	 * @param handler
	 * @param requestCode
	 * @param phone
	 */
	public static void getVerificationCodeRequest(Handler handler,
			String phone, int requestCode) {
		JSONObject getIssuesObj = new JSONObject();
		try {
			// A JSONException is logged and the POST is still sent, possibly with an empty body.
			getIssuesObj.put("phoneNumber", phone);
		} catch (JSONException e) {
			LogUtils.e(TAG,
					"getVerificationCodeRequest JSONException:" + e.toString());
		}

		HttpClientUtil.getInstance().post("/xhdl-e/api/v1/short-messgae/verification",
				getIssuesObj, handler, requestCode);
	}

	// 修改密码
	public static void putChangePwRequest(Handler handler, String phone,
			String tas5db, String systemAccount, String newPw, int requestCode) {
		// Only the new password is hashed. The phone, tas5db and account values are sent exactly
		// as passed in.
		MyMD5 myMD5 = new MyMD5();
		String md5Str = myMD5.GetMD5Code(newPw);

		JSONObject getIssuesObj = new JSONObject();
		try {
			getIssuesObj.put("phoneNumber", phone);
			getIssuesObj.put("tas5db", tas5db);
			getIssuesObj.put("userAccount", systemAccount);
			getIssuesObj.put("userPassword", md5Str);
		} catch (JSONException e) {
			LogUtils.e(TAG,
					"putChangePwRequest() JSONException : " + e.toString());
		}
		// The password change is sent with PUT rather than POST.
		HttpClientUtil.getInstance().put("/xhdl-e/api/v1/user/pwd", getIssuesObj,
				handler, requestCode);

	}

	/**
	 * 7 请求上次记录时间之后新增故障的类型统计
	 */
	public static void uptodateFaultCountRequest(Context mContext,
			Handler handler, int requestCode) {
		Map<String, String> params = new HashMap<>();

		// lastTime comes from SharedHelper under a key built as tas5db, a colon, then the system
		// account; "db1" and "u1" give "db1:u1". System.currentTimeMillis() is passed as the
		// second argument of readLongPS. The long result is sent as decimal text.
		params.put(
				"lastTime",
				String.valueOf(SharedHelper.getInstance(mContext)
						.readLongPS(
								OverallSituationData.getTasDBStr() + ":"
										+ OverallSituationData
												.getSystemAccount(),
								System.currentTimeMillis())));

		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/fault/statistics/type/new",
				params, handler, requestCode);
	}

	/**
	 * 8 选择查询时间后请求动态变化的故障统计信息
	 */
	public static void getFaultWithMonthCount(JSONArray monthAry,
			Handler handler, int requestCode) {
		Map<String, String> params = new HashMap<>();
		try {
			// The first and last array entries become startMonth and endMonth. For ["A","B","C"]
			// the request sends startMonth "A" and endMonth "C", and a one-entry array sends the
			// same value twice. An entry that is not a String throws ClassCastException. An empty
			// array makes get(0) throw JSONException, which is printed, and the GET then goes out
			// with an empty map.
			params.put("startMonth", (String) monthAry.get(0));
			params.put("endMonth", (String) monthAry.get(monthAry.length() - 1));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpClientUtil.getInstance().get(
				"/xhdl-e/api/v1/fault/statistics/month", params, handler,
				requestCode);

	}

	/**
	 * 9 首页获取线路信息（线路数 设备数）
	 */
	public static void getHomeLineDeviceRequest(Handler handler,
			int requestCode) {
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/line-and-device/count",
				null, handler, requestCode);
	}

	/**
	 * 11请求故障列表信息
	 * 
	 * @param initStartTime
	 *            开始时间
	 * @param initEndTime
	 *            结束时间
	 * @param handler
	 * @param regionId
	 * @param stationId
	 * @param lineId
	 * @param category
	 *            故障类型 0 全部
	 * @param ackMark
	 * @param requestCode
	 */
	public static void getFaultMsgRequest(long initStartTime, long initEndTime,
			Handler handler, String regionId, String stationId, String lineId,
			int category, int ackMark, int requestCode) {
		// Each filter is added only when it is set. Null or empty strings are skipped, category 0
		// means all fault types, and a zero timestamp leaves that end of the range open.
		Map<String, String> params = new HashMap<>();
		if (!TextUtils.isEmpty(regionId)) {
			params.put("regId", regionId);
		}
		if (!TextUtils.isEmpty(stationId)) {
			params.put("stationId", stationId);
		}
		if (!TextUtils.isEmpty(lineId)) {
			params.put("lineId", lineId);
		}
		if (category != 0) {
			params.put("faultType", String.valueOf(category));
		}
		if (initStartTime != 0)
			params.put("startTimestamp", String.valueOf(initStartTime));
		if (initEndTime != 0)
			params.put("endTimestamp", String.valueOf(initEndTime));

		// The path ends with a fixed segment 20 followed by ackMark, so ackMark 1 gives
		// "/xhdl-e/api/v1/fault/20/1".
		String subAPIStr = "/xhdl-e/api/v1/fault" + "/" + 20;
		subAPIStr += "/" + ackMark;

		HttpClientUtil.getInstance().get(subAPIStr, params, handler,
				requestCode);

	}

	/**
	 * 14请求设备属性值信息
	 * 
	 * @param handler
	 * @param requestCode
	 * @param deviceId
	 * @param activity
	 *            当前对象的Activity
	 */
	public static void getDeviceAttributeMsgData(Handler handler,
			int requestCode, String deviceId, Activity activity) {
		// The WeakReference is dereferenced right away, so activityWeak is the same Activity that
		// was passed in for this call.
		WeakReference<Activity> mActivity = new WeakReference<>(activity);

		Activity activityWeak = mActivity.get();
		// With no connection, a toast is shown and the method returns. No request is made and
		// nothing is sent to the Handler.
		if (!NetworkUtil.isNetworkConnected(activityWeak)) {
			OverallSituationData.getToast(activityWeak, "请检查当前网络状态");
			return;
		}

		Map<String, String> params = new HashMap<>();
		params.put("deviceId", deviceId);

		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/device/threshold",
				params, handler, requestCode);
	}

	/**
	 * 16 请求修改MAC地址
	 */
	public static void modifyMacRequest(Handler handler, int requestCode,
			 int type) {
		// The MAC comes from shared state. A JSONException is swallowed silently, and the PUT is
		// sent anyway.
		JSONObject getIssuesObj = new JSONObject();
		try {
			getIssuesObj.put("macAddress", OverallSituationData.macAddressStr);
			getIssuesObj.put("type", type);
		} catch (JSONException e) {
		}

		HttpClientUtil.getInstance().put("/xhdl-e/api/v1/mac", getIssuesObj,
				handler, requestCode);
	}

	public static void getLineTreeRequest(Handler handler, int requestCode,
			boolean isAllLine) {
		Map<String, String> params = new HashMap<>();
		// allLine is sent as the text "true" or "false". The overloads below fix it to false
		// (getLineTreeRequest) or true (getLineTreeAll).
		params.put("allLine", String.valueOf(isAllLine));
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/line/station-tree", params,
				handler, requestCode);
	}

	public static void getLineTreeRequest(Handler handler, int requestCode) {
		getLineTreeRequest(handler, requestCode, false);
	}

	/**
	 * 获取包含全部线路的树
	 */
	public static void getLineTreeAll(Handler handler, int requestCode) {
		getLineTreeRequest(handler, requestCode, true);
	}

	public static void getAuthorithRequest(Handler handler, int requestCode) {
		Map<String, String> params = new HashMap<>();
		// The device MAC from shared state is sent as a query parameter. userRegisterRequest POSTs
		// to this same path.
		params.put("macAddress", OverallSituationData.macAddressStr);
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/user/authority", params,
				handler, requestCode);

	}

	/**
	 * 18遥控操作反馈给服务器
	 */
	public static void getOperationRequest(Handler handler, int requestCode,
			int operationType, String detailDesc, String deviceCode) {
		// The three operation fields are added on top of whatever
		// OverallSituationData.requestDataObj() returns. Put errors are ignored.
		JSONObject getIssuesObj = OverallSituationData.requestDataObj();
		try {
			getIssuesObj.put("operationType", operationType);
			getIssuesObj.put("detailDesc", detailDesc);
			getIssuesObj.put("deviceCode", deviceCode);
		} catch (JSONException e) {
		}

		HttpClientUtil.getInstance().post("/xhdl-e/api/v1/device/operation-log",
				getIssuesObj, handler, requestCode);

	}

	/**
	 * 19首页获取节假日信息
	 */
	public static void getFestivalRequest(Handler handler, int requestCode) {
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/festival", null, handler,
				requestCode);
	}

	/**
	 * 首页故障统计
	 */
	public static void faultMsgRequest(Handler handler, int requestCode) {
		Map<String, String> params = new HashMap<>();
		// dayCount is fixed at 30 and sent as the text "30".
		params.put("dayCount", String.valueOf(30));
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/fault/statistics/line", params,
				handler, requestCode);
	}

	/**
	 * 22请求故障类型统计
	 */
	public static void faultTypeMsgRequest(Handler handler, int requestCode) {
		Map<String, String> params = new HashMap<>();
		// This statistic uses a fixed dayCount of 90, unlike the 30 used by the line and
		// switch-change statistics.
		params.put("dayCount", String.valueOf(90));
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/fault/statistics/type", params,
				handler, requestCode);
	}

	/**
	 * 24 请求开关变位统计
	 */
	public static void SwitchChangeMsgRequest(Handler handler, int requestCode) {
		Map<String, String> params = new HashMap<>();
		// dayCount is fixed at 30, the same as faultMsgRequest.
		params.put("dayCount", String.valueOf(30));
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/line/statistics/switch-changes", params,
				handler, requestCode);
	}

	/**
	 * 查询应急发电车主机数据 26
	 * 
	 * @param handler
	 * @param requestCode
	 */
	public static void getDGMsgRequest(Handler handler, int requestCode) {
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/device/dg", null, handler,
				requestCode);
	}

	/**
	 * 28 查询负荷曲线的数据接口
	 */
	public static void getLoadMsgData(Handler handler, int requestCode,
			String deviceId, String queryDate, boolean isAllData,
			Activity activity) {
		// queryDate is stored in DeviceUtil.timeStr before the network check, so it is updated
		// even when no request is sent.
		DeviceUtil.timeStr = queryDate;

		WeakReference<Activity> mActivity = new WeakReference<>(activity);

		Activity activityWeak = mActivity.get();
		// Same offline handling as getDeviceAttributeMsgData: a toast is shown, then the method
		// returns without a request.
		if (!NetworkUtil.isNetworkConnected(activityWeak)) {
			OverallSituationData.getToast(activityWeak, "请检查当前网络状态");
			return;
		}

		Map<String, String> params = new HashMap<>();
		params.put("deviceId", deviceId);
		params.put("queryDate", queryDate);
		params.put("allData", String.valueOf(isAllData));
		// This request uses the v2 API path, while the other requests here use v1. allData is sent
		// as "true" or "false".
		HttpClientUtil.getInstance().get("/xhdl-e/api/v2/device/load-curve",
				params, handler, requestCode);
	}

	/**
	 * 30 根据不同的参数获取SOE数据的统一请求
	 * 
	 * @param handler
	 * @param requestCode
	 * @param activity
	 *            SOE对应的activity
	 * @param regionId
	 *            区域ID
	 * @param stationId
	 *            站点ID
	 * @param lineId
	 *            线路ID
	 * @param soeType
	 *            SOE类型 0全部
	 * @param startTime
	 *            开始时间毫秒数
	 * @param endTime
	 *            结束时间毫秒数
	 * @param requestType
	 *            请求类型
	 * @param curPageNo
	 *            跳转的页
	 * 
	 */
	public static void getSOEData(Handler handler, int requestCode,
			Activity activity, String regionId, String stationId, String lineId,
			int soeType, long startTime, long endTime, int requestType,
			int curPageNo) {

		WeakReference<Activity> mActivity = new WeakReference<>(activity);

		Activity activityWeak = mActivity.get();
		// Same offline handling as the other Activity-taking requests: a toast is shown and no
		// request is sent.
		if (!NetworkUtil.isNetworkConnected(activityWeak)) {
			OverallSituationData.getToast(activityWeak, "请检查当前网络状态");
			return;
		}

		// The filters follow the same rule as getFaultMsgRequest. Empty strings, soeType 0 (all
		// types) and zero times are left out.
		Map<String, String> params = new HashMap<>();
		if (!TextUtils.isEmpty(regionId)) {
			params.put("regId", regionId);
		}
		if (!TextUtils.isEmpty(stationId)) {
			params.put("stationId", stationId);
		}
		if (!TextUtils.isEmpty(lineId)) {
			params.put("lineId", lineId);
		}
		if (soeType != 0) {
			params.put("soeType", String.valueOf(soeType));
		}
		if (startTime != 0)
			params.put("startTime", String.valueOf(startTime));
		if (endTime != 0)
			params.put("endTime", String.valueOf(endTime));

		// requestType and curPageNo become path segments, so 2 and 3 give
		// "/xhdl-e/api/v1/soe/2/3".
		String subAPIStr = "/xhdl-e/api/v1/soe" + "/" + requestType;
		subAPIStr += "/" + curPageNo;

		HttpClientUtil.getInstance().get(subAPIStr, params, handler,
				requestCode);
	}

	/**
	 * 38 请求某一站点或者线路下的所有设备列表信息
	 */
	public static void getDeviceListMsgRequest(Handler handler, long id,
			int requestCode, int flag) {
		// The long id is converted to decimal text and handed to the String overload.
		getDeviceListMsgRequest(handler, String.valueOf(id), requestCode, flag);
	}

	public static void getDeviceListMsgRequest(Handler handler, String id,
			int requestCode, int flag) {
		// Only a null id is rejected. An empty string still passes this check and is sent as
		// given.
		if (id == null) {
			LogUtils.e(TAG, "getDeviceListMsgRequest stationid == null return");
			return;
		}

		Map<String, String> params = new HashMap<>();
		// flag 0 filters by stationId and flag 1 filters by lineId. Any other flag sends the
		// devices GET with no filter at all.
		if (flag == 0) {
			params.put("stationId", id);
		} else if (flag == 1) {
			params.put("lineId", id);
		}
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/devices", params,
				handler, requestCode);

	}

	/**
	 * 18请求整个线路的svg
	 */
	public static void getLineSvgRequest(Handler handler, long lineId,
			int requestCode) {
		Map<String, String> params = new HashMap<>();
		params.put("lineId", String.valueOf(lineId));
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/line/svg", params,
				handler, requestCode);
	}

	/**
	 * 40 提交用户订阅的线路
	 */
	public static void setUserSystemMsg(Handler handler, List<String> ids,
			int requestCode) {

		// The line ids are added to the object returned by requestDataObj() under "lineIdArray".
		JSONObject getIssuesObj = OverallSituationData.requestDataObj();

		JSONArray issuesAry = new JSONArray();
		try {

			// The ids keep their list order in the array. A null list throws NullPointerException
			// here, before anything is sent.
			for (int i = 0; i < ids.size(); i++) {
				issuesAry.put(ids.get(i));
			}

			getIssuesObj.put("lineIdArray", issuesAry);
		} catch (JSONException e) {
			// On JSONException, message 2000 with an empty string is sent to the Handler, and the
			// POST below still runs.
			Message message = new Message();
			message.what = 2000;
			message.obj = "";
			handler.sendMessage(message);
		}

		HttpClientUtil.getInstance().post("/xhdl-e/api/v1/line/subscription",
				getIssuesObj, handler, requestCode);
	}

	public static void getUserSystemMsg(Handler handler, int requestCode) {
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/line/subscription", null,
				handler, requestCode);
	}

	/**
	 * 42用户权限申请 以json格式提交
	 * 
	 * @param handler
	 * @param requestCode
	 */
	public static void userRegisterRequest(Handler handler, int requestCode) {
		// When neither change flag is set, the method returns without sending anything.
		if (!OverallSituationData.remoteIsChange
				&& !OverallSituationData.setvalueIsChange) {
			return;
		}
		JSONArray issuesAry = new JSONArray();

		// The remote-control change adds one entry with applyType 1. The field applyStatus is
		// included, as -1, only when applyStatusRemote is -1; otherwise it is omitted.
		if (OverallSituationData.remoteIsChange) {
			JSONObject getIssuesObj = new JSONObject();
			try {
				if (OverallSituationData.applyStatusRemote == -1)
					getIssuesObj.put("applyStatus", -1);
				getIssuesObj.put("applyType", 1);
				getIssuesObj.put("macAddress",
						OverallSituationData.macAddressStr);
				getIssuesObj.put("managerDept", "");
				getIssuesObj.put("managerName",
						OverallSituationData.projectUserName);
				getIssuesObj.put("managerPhone",
						OverallSituationData.projectUserNamePhone);
				getIssuesObj.put("realName", OverallSituationData.realNameStr);
				issuesAry.put(getIssuesObj);
			} catch (JSONException e) {
			}

		}

		// The set-value change adds a second entry with applyType 2, and its applyStatus comes
		// from applyStatusSetVa. If both flags are set and only applyStatusSetVa is -1, the array
		// holds two entries, and only the second has applyStatus -1.
		if (OverallSituationData.setvalueIsChange) {
			JSONObject getIssuesObj = new JSONObject();
			try {
				if (OverallSituationData.applyStatusSetVa == -1)
					getIssuesObj.put("applyStatus", -1);
				getIssuesObj.put("applyType", 2);
				getIssuesObj.put("macAddress",
						OverallSituationData.macAddressStr);
				getIssuesObj.put("managerDept", "");
				getIssuesObj.put("managerName",
						OverallSituationData.projectUserName);
				getIssuesObj.put("managerPhone",
						OverallSituationData.projectUserNamePhone);
				getIssuesObj.put("realName", OverallSituationData.realNameStr);
				issuesAry.put(getIssuesObj);
			} catch (JSONException e) {
			}
		}
		// The whole array is POSTed to the same path that getAuthorithRequest reads with GET.
		// managerDept is always sent as an empty string.
		HttpClientUtil.getInstance().post("/xhdl-e/api/v1/user/authority", issuesAry,
				handler, requestCode);
	}

	/**
	 * 提交故障评价
	 * 
	 * @param handler
	 * @param requestCode
	 * @param comment
	 *            评论内容
	 * @param handId
	 *            故障ID
	 * @param isDetail
	 * 
	 */
	public static void addFaultAssessment(Handler handler, int requestCode,
			String comment, String handId, String isDetail) {
		JSONArray issuesAry = new JSONArray();

		JSONObject getIssuesObj = new JSONObject();
		try {
			getIssuesObj.put("faultId", handId);
			// The comment gets a fixed prefix, so "X" becomes "故障原因:X". isDetail is stored as the
			// string passed in.
			getIssuesObj.put("assessment", "故障原因:" + comment);
			getIssuesObj.put("yesOrNo", isDetail);

		} catch (JSONException e) {
		}
		// The single assessment object is wrapped in a one-element array before it is POSTed.
		issuesAry.put(getIssuesObj);
		HttpClientUtil.getInstance().post("/xhdl-e/api/v1/fault/assessments",
				issuesAry, handler, requestCode);
	}

	/**
	 * 59用户反馈意见的提交
	 */
	public static void adduserfeedback(Handler handler, int requestCode,
			String detailDesc) {

		JSONObject getIssuesObj = OverallSituationData.requestDataObj();

		try {
			// The user name and project description come from shared state, and they are added on
			// top of the object returned by requestDataObj().
			getIssuesObj.put("userName", OverallSituationData.UserName);
			getIssuesObj.put("feedback", detailDesc);
			getIssuesObj.put("serverName", OverallSituationData.ProjectDesc);
		} catch (JSONException e) {
		}

		HttpClientUtil.getInstance().post("/xhdl-e/api/v1/user/feedback",
				getIssuesObj, handler, requestCode);
	}

	/**
	 * 65用户签到
	 * 
	 * @param handler
	 * @param requestCode
	 * @param errorCode
	 *            组装请求失败时发送的消息
	 * @param manualOperation
	 *            是不是手动操作
	 */
	public static void userSignIn(Handler handler, int requestCode,
			int errorCode, Boolean manualOperation) {

		JSONObject getIssuesObj = new JSONObject();
		try {

			getIssuesObj.put("manualOperation", manualOperation);
		} catch (JSONException e) {
			// If building the body fails, errorCode is sent to the Handler with an empty string,
			// and the sign-in POST still goes out.
			Message message = new Message();
			message.what = errorCode;
			message.obj = "";
			handler.sendMessage(message);
		}

		HttpClientUtil.getInstance().post("/xhdl-e/api/v1/user/signin",
				getIssuesObj, handler, requestCode);

	}

	/**
	 * 67遥控双重认证，提交操作人和监护人的手机号及密码
	 */
	public static void devDoubleAuthRequest(Handler handler, int requestCode,
			String cellPhoneNumber, String PW, String userPhoneNumber,
			String userPwd) {
		MyMD5 myMD5 = new MyMD5();
		// The operator password PW and the guard password userPwd are hashed separately with one
		// MyMD5 instance.
		String userPwdMd5 = myMD5.GetMD5Code(PW);
		String userPwdTwo = myMD5.GetMD5Code(userPwd);
		JSONObject getIssuesObj = new JSONObject();
		try {
			getIssuesObj.put("operaterPhone", cellPhoneNumber);
			getIssuesObj.put("operaterPwd", userPwdMd5);

			getIssuesObj.put("guardPhone", userPhoneNumber);
			getIssuesObj.put("guardPwd", userPwdTwo);

		} catch (JSONException e) {
		}
		HttpClientUtil.getInstance().post(
				"/xhdl-e/api/v1/telecontrol/double-authentication",
				getIssuesObj, handler, requestCode);
	}

	/**
	 * 69根据设备编号获取应急电源车日数据
	 * 
	 * @param mHandler
	 * @param requestCode
	 * @return
	 */
	public static boolean getDGDayRequest(Handler mHandler, int requestCode) {
		Map<String, String> params = new HashMap<>();
		// The device id is read from OverallSituationData.deviceID rather than passed in, so it
		// must already be set.
		params.put("deviceId", OverallSituationData.deviceID);

		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/device/dg/daily-data", params,
				mHandler, requestCode);
		// Returns true unconditionally after queuing the GET, so the result never reflects the
		// outcome of the request.
		return true;

	}

	/**
	 * 71根据设备ID获取应急电源车的历史数据
	 * 
	 * @param handler
	 * @param requestCode
	 * @return
	 */
	public static boolean getDGElectricityRequest(Handler handler,
			int requestCode, String startTime, String endTime) {
		Map<String, String> params = new HashMap<>();
		// Uses the shared deviceID like getDGDayRequest. The start and end strings are sent as
		// startDate and endDate without any checks.
		params.put("deviceId", OverallSituationData.deviceID);
		params.put("startDate", startTime);
		params.put("endDate", endTime);

		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/device/dg/history", params,
				handler, requestCode);
		return true;

	}

	/**
	 * requestType is passed to HttpClientUtil in the requestCode position. The id is logged at
	 * error level under the tag "deviceId".
	 */
	public static void getDeviceValueRequest(Handler mHandler,String deviceID, int requestType) {
		Map<String, String> params = new HashMap<>();
		params.put("deviceId", deviceID);

		LogUtils.e("deviceId",deviceID);
		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/device/threshold-field", params,
				mHandler, requestType);
	}

	/**
	 * 75 获取应急电源车的各项数据
	 * 
	 * @param deviceID
	 *            设备id
	 * @param startTime
	 *            起始时间
	 * @param endTime
	 * @param timeType
	 * @param requestCode
	 */
	public static void getDGElectricityRequest(Handler handler, String deviceID,
			String startTime, String endTime, String timeType, int requestCode) {
		// Unlike the four-argument overload, this one takes deviceID explicitly, adds timeType,
		// and calls the element-data path instead of the history path.
		Map<String, String> params = new HashMap<>();
		params.put("deviceId", deviceID);
		params.put("startDate", startTime);
		params.put("endDate", endTime);
		params.put("timeType", timeType);

		HttpClientUtil.getInstance().get("/xhdl-e/api/v1/device/dg/element-data",
				params, handler, requestCode);

	}

}
