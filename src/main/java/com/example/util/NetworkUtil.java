/*
 * Routes the app's network requests to one of two request helpers, NetWorkFunctionUtils or
 * NetWorkFunctionUtilsNew, based on OverallSituationData.isTas5(). True selects the New helper and
 * false the older one. The flag is read again on every call, so changing it affects only later
 * requests. Most methods just forward the caller's Handler and request code, along with their
 * other arguments, to the chosen helper and return nothing; the two boolean methods return the
 * helper's result unchanged. A few methods ignore the flag and always use the New helper.
 * isNetworkConnected is the one method that does its own work, through the Android
 * ConnectivityManager.
 */
package com.example.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.util.List;

import org.json.JSONArray;

/**
 * Only static methods and no fields, so the isTas5 flag is the only state that decides routing;
 * nothing here needs to be created or set up before use.
 */
public class NetworkUtil {
    /**
     * Returns true only when all three checks pass: a non-null context, an active network, and
     * that network reporting itself available. Failing any of them gives false, so callers can
     * treat false as "do not send".
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when the device has no default network, such as in
            // airplane mode, which is why the null check below is needed before calling
            // isAvailable.
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        // Reached for a null context or a null network info, so both cases read as offline.
        return false;
    }
     /*
     * 获取系统信息
     */

    public static void getSystem(Handler h, String systemLevel, int returnCode) {
        // Ignores the isTas5 flag and always uses the New helper, passing systemLevel on as that
        // helper's second argument.
        NetWorkFunctionUtilsNew.getUserProjectDataReq(h, systemLevel, returnCode);
    }

    /**
     * Like getSystem, always goes to the New helper whatever the flag says.
     */
    public static void getAppVersion(Handler h, int returnCode) {
        NetWorkFunctionUtilsNew.getAppVersion(h, returnCode);
    }

    /**
     * 登陆
     *
     * @param h
     * @param username
     * @param password
     * @param verifyCode
     * @param returnCode
     */
    public static void login(Handler h, String username, String password, String verifyCode, int returnCode) {
        // Both branches receive the same five arguments in the same order, so only the isTas5 flag
        // decides which helper handles the login.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.getUserLogintDataReq(h, username, password, verifyCode, returnCode);
        } else {
            NetWorkFunctionUtilsNew.getUserLogintDataReq(h, username, password, verifyCode, returnCode);
        }
    }

    /**
     * 获取订阅线路
     *
     * @param h
     * @param returnCode
     */
    public static void getSubscriptionLine(Handler h, int returnCode) {
        // Pairs with setSubscriptionLine below: reading and writing the subscribed lines go to
        // getUserSystemMsg and setUserSystemMsg of the same helper.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.getUserSystemMsg(h, returnCode);
        } else {
            NetWorkFunctionUtilsNew.getUserSystemMsg(h, returnCode);
        }
    }

    /**
     * 设置订阅线路
     *
     * @param h
     * @param lineIdArrayList
     * @param returnCode
     */
    public static void setSubscriptionLine(Handler h, List<String> lineIdArrayList, int returnCode) {
        // Calls the same helper method as setUserSystemMsg further down, so the two public methods
        // behave alike for the same arguments.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.setUserSystemMsg(h, lineIdArrayList, returnCode);
        } else {
            NetWorkFunctionUtilsNew.setUserSystemMsg(h, lineIdArrayList, returnCode);
        }
    }

    /**
     * 获取三级数
     *
     * @param h
     * @param returnCode
     */
    public static void getLine3Tree(Handler h, int returnCode) {
        // Calls the same helper method as getSubLineMsgRequest below, so the two public methods
        // send the same request.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.getSubLineMsgRequest(h, returnCode);
        } else {
            NetWorkFunctionUtilsNew.getSubLineMsgRequest(h, returnCode);
        }
    }

    /**
     * 获取极光设备码
     *
     * @param h
     * @param alias
     * @param returnCode
     */
    public static void getJPushAlias(Handler h, String alias, int returnCode) {
        // Has no older-helper branch: when isTas5 is false the call does nothing, and no request
        // is made for the handler.
        if (OverallSituationData.isTas5()) {
            NetWorkFunctionUtilsNew.getJpushAliasRequest(h, alias, returnCode);
        }
    }

    /**
     * 获取节假日名称
     *
     * @param h
     * @param returnCode
     */
    public static void getFestival(Handler h, int returnCode) {
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.getFestivalRequest(h, returnCode);
        } else {
            NetWorkFunctionUtilsNew.getFestivalRequest(h, returnCode);
        }
    }

    /**
     * 获取实时故障数量
     *
     * @param h
     * @param returnCode
     */
    public static void uptodateFaultCount(Context context, Handler h, int returnCode) {
        // The context reaches only the New helper; the older branch sends the request with just
        // the handler and code.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.uptodateFaultCountRequest(h, returnCode);
        } else {
            NetWorkFunctionUtilsNew.uptodateFaultCountRequest(context, h, returnCode);
        }
    }

    /**
     * 故障概览-》一年故障数量
     *
     * @param jsonArray
     * @param h
     * @param requestCode
     */
    public static void getFaultWithMonthCount(JSONArray jsonArray, Handler h, int requestCode) {
        // Passes the JSONArray on as is to either helper; this method neither reads nor checks it.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.getFaultWithMonthCount(jsonArray, h, requestCode);
        } else {
            NetWorkFunctionUtilsNew.getFaultWithMonthCount(jsonArray, h, requestCode);
        }
    }
    /*
 * 获取首页线路设备
 */

    public static void getHomeLineDeviceRequest(Handler handler, int returnCode) {
        // The if and else here have no braces, so a second statement added to a branch would fall
        // outside it.
        if (!OverallSituationData.isTas5())
            NetWorkFunctionUtils.getHomeLineDeviceRequest(handler, returnCode);
        else
            NetWorkFunctionUtilsNew.getHomeLineDeviceRequest(handler, returnCode);
    }

    /**
     * 故障事件列表数据
     * <p>
     * buId:线路id
     * requestCode:标识
     * pSize:每一页多少条
     * pIndex:数据导第几页
     * startDate：开始时间
     * endDate：结束时间
     */
    public static void getFaultMsgRequest(long startDate, long endDate, Handler h, String buId, final String startTime, final String endTime, int pSize, int pIndex, int requestCode) {
        // The older helper gets only the handler, the string times, the paging values and the
        // code. startDate, endDate and buId are used only on the New path, so line filtering by
        // buId happens only when isTas5 is true.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.getFaultMsgRequest(h, startTime, endTime, pSize, pIndex, requestCode);
        } else {
            NetWorkFunctionUtilsNew.getFaultMsgRequest(startDate, endDate, h, buId, startTime, endTime, pSize, pIndex, requestCode);
        }
    }

    /*
    * 获取系统树
    * */
    public static void getLineTreeRequest(Handler handler, int requestCode) {
        // Maps to getLineTreeRequest on either helper. This is a different helper method from
        // getLineTreeAll below, even though the two share a comment.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.getLineTreeRequest(handler, requestCode);
        } else {
            NetWorkFunctionUtilsNew.getLineTreeRequest(handler, requestCode);
        }
    }

 /*
     * 获取系统树
     * */

    public static void getLineTreeAll(Handler handler, int requestCode) {
        // Maps to getLineTreeAll on the chosen helper, separate from getLineTreeRequest above.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.getLineTreeAll(handler, requestCode);
        } else {
            NetWorkFunctionUtilsNew.getLineTreeAll(handler, requestCode);
        }
    }

    /**
     * 获取SOE数据
     *
     * @param h
     * @param reCode
     * @param buid
     * @param startTime
     * @param endTime
     * @param pIndex
     * @param mActivity
     */
    public static void getSOEData(Handler h, int reCode, Activity mActivity, String buid, String startTime, String endTime, int pIndex, long startDate, long endData, int maxPIndex, int maxDev) {
        // buid goes only to the New helper; the older call gets the same arguments minus buid.
        // Note that reCode comes before mActivity in this parameter order.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.getSOEData(h, reCode, mActivity, startTime, endTime, pIndex, startDate, endData, maxPIndex, maxDev);
        } else {
            NetWorkFunctionUtilsNew.getSOEData(h, reCode, mActivity, buid, startTime, endTime, pIndex, startDate, endData, maxPIndex, maxDev);
        }
    }
    /*
        * 获取结能电站故障信息
        */

    public static void faultMsgRequest(Handler handler, int returnCode) {
        // Plain routing by isTas5, with the handler and code passed unchanged.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.faultMsgRequest(handler, returnCode);
        } else {
            NetWorkFunctionUtilsNew.faultMsgRequest(handler, returnCode);
        }

    }
/*
 * 获取结能电站故障类型分布
 */

    public static void faultTypeMsgRequest(Handler handler, int returnCode) {
        // Plain routing by isTas5, with the handler and code passed unchanged.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.faultTypeMsgRequest(handler, returnCode);
        } else {
            NetWorkFunctionUtilsNew.faultTypeMsgRequest(handler, returnCode);
        }

    }

    /*
       * 获取结能电站开关变位
       */

    public static void SwitchChangeMsgRequest(Handler handler, int returnCode) {
        // Plain routing by isTas5. The helper methods keep the same capitalised name as this one.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.SwitchChangeMsgRequest(handler, returnCode);
        } else {
            NetWorkFunctionUtilsNew.SwitchChangeMsgRequest(handler, returnCode);
        }

    }


    /**
     * 负荷接口
     *
     * @param handler
     * @param returnCode 返回状态
     */
    public static void getDGMsgRequest(Handler handler, int returnCode) {
        // Plain routing by isTas5, with the handler and code passed unchanged.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.getDGMsgRequest(handler, returnCode);
        } else {
            NetWorkFunctionUtilsNew.getDGMsgRequest(handler, returnCode);
        }

    }

    /*
      * 获取结能电站线路比重
      */

    public static void getSubLineMsgRequest(Handler handler, int returnCode) {
        // Sends the same helper request as getLine3Tree above.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.getSubLineMsgRequest(handler, returnCode);
        } else {
            NetWorkFunctionUtilsNew.getSubLineMsgRequest(handler, returnCode);
        }

    }

    /**
     * @param handler
     * @param returnCode
     * @param buid
     * @param startTime
     * @param endTime
     * @param mActivity  电流曲线
     */
    public static void getLoadMsgData(Handler handler, int returnCode, String buid, String startTime, String endTime, boolean isCont, Activity mActivity) {
        // isCont is forwarded only to the New helper. Both helpers receive buid, endTime and
        // mActivity, in the same positions.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.getLoadMsgData(handler, returnCode, buid, endTime, mActivity);
        } else {
            NetWorkFunctionUtilsNew.getLoadMsgData(handler, returnCode, buid, endTime, isCont, mActivity);
        }
    }

    /**
     * @param handler
     * @param returnCode
     * @param deviceId
     */
    public static void getDeviceAttributeMsgData(Handler handler, int returnCode, String deviceId, Activity mActivity) {
        // Both branches take the same four arguments in the same order.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.getDeviceAttributeMsgData(handler, returnCode, deviceId, mActivity);
        } else {
            NetWorkFunctionUtilsNew.getDeviceAttributeMsgData(handler, returnCode, deviceId, mActivity);
        }
    }
/*
*
设置订阅线路
 */

    public static void setUserSystemMsg(Handler handler, List<String> msg, int returnCode) {
        // Same target as setSubscriptionLine; the list is passed by reference to the helper, not
        // copied here.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.setUserSystemMsg(handler, msg, returnCode);
        } else {
            NetWorkFunctionUtilsNew.setUserSystemMsg(handler, msg, returnCode);
        }
    }

    /**
     * Plain routing by isTas5, with the handler and code passed unchanged.
     */
    public static void getManagersRequest(Handler handler, int returnCode) {
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.getManagersRequest(handler, returnCode);
        } else {
            NetWorkFunctionUtilsNew.getManagersRequest(handler, returnCode);
        }
    }

    /**
     * Takes only a handler and code; any registration details are not passed through this method.
     */
    public static void userRegisterRequest(Handler handler, int returnCode) {
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.userRegisterRequest(handler, returnCode);
        } else {
            NetWorkFunctionUtilsNew.userRegisterRequest(handler, returnCode);
        }
    }


    /*
*
用户提交故障事件信息评价数据提交接口
*
* @param faultWave 事件编号，即报表中的事件编号或者列表中的ID
*
* @param mark 评价内容,由用户输入(选填)
*
* @param type 评价等级,分为好评、中评、差评
 */

    public static void addFaultAssessment(Handler handler, int faultWave, String mark, String type, String appScores) {
        // Unlike most methods here, takes no request code. The helpers receive only the handler
        // and the assessment fields, with faultWave as an int.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.addFaultAssessment(handler, faultWave, mark, type, appScores);
        } else {
            NetWorkFunctionUtilsNew.addFaultAssessment(handler, faultWave, mark, type, appScores);
        }


    }

    /*
     *提交用户反馈接口
     */

    public static void adduserfeedback(Handler handler, int returnCode, String feedback) {
        // Plain routing by isTas5. The feedback text is forwarded unchanged.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.adduserfeedback(handler, returnCode, feedback);
        } else {
            NetWorkFunctionUtilsNew.adduserfeedback(handler, returnCode, feedback);
        }
    }


    /*
*
签到/签退功能接口
*
* @param 0 签到
*
* @param 1 签退
* */

    public static void userSignIn(Handler handler, int returnCode, int type, Boolean isAm) {
        // isAm is a boxed Boolean and is forwarded as is, so a null value reaches the helper
        // unchanged.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.userSignIn(handler, returnCode, type, isAm);
        } else {
            NetWorkFunctionUtilsNew.userSignIn(handler, returnCode, type, isAm);
        }
    }


    /*
*
获取签到、签退信息
* */

    public static void getMacSmsRequest(Handler handler, int returnCode) {
        // Plain routing by isTas5, with the handler and code passed unchanged.
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.getMacSmsRequest(handler, returnCode);
        } else {
            NetWorkFunctionUtilsNew.getMacSmsRequest(handler, returnCode);
        }

    }



    /*
* 获取手机验证码
*/

    public static void getVerificationCodeRequest(Handler handler, String phoneNumber, int returnCode) {
        // Always uses the New helper, whatever the isTas5 flag says.
        NetWorkFunctionUtilsNew.getVerificationCodeRequest(handler, phoneNumber, returnCode);
    }


    /*
    *
    修改密码
     */

    public static void putChangePwRequest(Handler handler, String userAccount, String oldPassword, String newPassword, String consentCode, int returnCode) {
        // Always uses the New helper. All credential strings are forwarded without any checks
        // here.
        NetWorkFunctionUtilsNew.putChangePwRequest(handler, userAccount, oldPassword, newPassword, consentCode, returnCode);
    }

    /**
     * Both branches take the same six arguments in the same order.
     */
    public static void devDoubleAuthRequest(Handler handler, int returnCode, String uuid, String phone, String authCode, String devCode) {
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.devDoubleAuthRequest(handler, returnCode, uuid, phone, authCode, devCode);
        } else {
            NetWorkFunctionUtilsNew.devDoubleAuthRequest(handler, returnCode, uuid, phone, authCode, devCode);
        }
    }

    /**
     * The else branch has no braces; userid is passed as a long to either helper.
     */
    public static void getLineSvgRequest(Handler handler, long userid, int returnCode) {
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.getLineSvgRequest(handler, userid, returnCode);
        } else
            NetWorkFunctionUtilsNew.getLineSvgRequest(handler, userid, returnCode);
    }

    /**
     * Takes no request code, and both branches are braceless single statements.
     */
    public static void getOperationRequest(Handler handler, int deviceID, int relationID, String startTime, String endTime) {
        if (!OverallSituationData.isTas5())
            NetWorkFunctionUtils.getOperationRequest(handler, deviceID, relationID, startTime, endTime);
        else
            NetWorkFunctionUtilsNew.getOperationRequest(handler, deviceID, relationID, startTime, endTime);

    }
    /*
      * 获取结能电站日用电量
      */

    /**
     * @param handler
     * @param returnCode
     * @return 日电量   大用户用电量
     */
    public static boolean getDGDayRequest(Handler handler, int returnCode) {
        // Returns the chosen helper's boolean directly; what true or false means is decided by
        // that helper.
        if (!OverallSituationData.isTas5()) {
            return NetWorkFunctionUtils.getDGDayRequest(handler, returnCode);
        } else {
            return NetWorkFunctionUtilsNew.getDGDayRequest(handler, returnCode);
        }
    }


    /**
     * @param handler
     * @param returnCode
     * @param startTime     开始日期
     * @param endTime       结束日期   大用户线路用电量
     */
    public static boolean getDGElectricityRequest(Handler handler, int returnCode, String startTime, String endTime) {
        // Returns the helper's boolean unchanged. This four-argument request is separate from the
        // overloads called by getDGElectricity below.
        if (!OverallSituationData.isTas5()) {
            return NetWorkFunctionUtils.getDGElectricityRequest(handler, returnCode, startTime, endTime);
        } else {
            return NetWorkFunctionUtilsNew.getDGElectricityRequest(handler, returnCode, startTime, endTime);
        }
    }

    public static void getDeviceValueRequest(Handler handler, String id, int returnCode) {
        // Always uses the New helper, passing the id string as is.
        NetWorkFunctionUtilsNew.getDeviceValueRequest(handler, id, returnCode);
    }


    /**
     * Calls different overloads of getDGElectricityRequest: the older helper takes the context
     * first, while the New helper gets no context and only the remaining six arguments.
     */
    public static void getDGElectricity(Context mContext, Handler h, String userId, final String startTime, final String endTime, String typeStr, int returnCode) {
        if (!OverallSituationData.isTas5()) {
            NetWorkFunctionUtils.getDGElectricityRequest(mContext, h, userId, startTime, endTime, typeStr, returnCode);
        } else {
            NetWorkFunctionUtilsNew.getDGElectricityRequest(h, userId, startTime, endTime, typeStr, returnCode);
        }
    }
}
