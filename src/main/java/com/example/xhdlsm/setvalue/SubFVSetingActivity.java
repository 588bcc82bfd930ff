/*
 * Lets the user edit three overcurrent stages (I, II, III), each with a threshold and a delay,
 * plus two line coefficients, and sends them for a line as one FA threshold request. Fields are
 * prefilled from the shared DeviceUtil.subfvMap. getFAReqData validates the input, rewrites that
 * map with the raw texts and fills reqData. onClick then shows a wait dialog and calls
 * NetWorkFunctionUtils with SubFVSetingHandler and code 0x31. The handler dismisses the dialog and
 * handles the 0x31 reply or the 1000/4096 timeouts; on success it caches the returned array,
 * clears DeviceUtil.devFvList, returns result code 3 and closes.
 */
package com.example.xhdlsm.setvalue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.util.LogUtils;
import com.example.util.NetWorkFunctionUtils;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.views.MyDialog;
import com.example.xhdlsm.ELoginActivity;
import com.example.xhdlsm.R;
import com.example.xhdlsm.device.DeviceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分界点配置信息
 */
public class SubFVSetingActivity extends Activity implements View.OnClickListener {

	private EditText IOverflowValueET;//I 段过流定值
	private EditText IdelayedValueET;//I 段延时定值
	private EditText IIOverflowValueET;//II段过流定值
	private EditText IIdelayedValueET;//II段延时定值
	private EditText IIIOverflowValueET;//III段过流定值
	private EditText IIIdelayedValueET;//III段延时定值
	private EditText RatioTrinkLineET;//支线系数
	private EditText RatioBranchLineET;//干线系数
	private  ImageView backButton;//返回按钮
	private  TextView titleView;//标题栏控件
	private TextView subNameTV;
	private Button LineDevice_FVSet_Button;//整定按钮
	/**
	 * Built once per activity instance, so each submit overwrites the same keys (lineId,
	 * stationThreshold, KG, KZ) in this one object rather than starting a new one.
	 */
	JSONObject reqData = OverallSituationData.requestDataObj();
	boolean Icheck = true;
	boolean IIcheck = true;
	boolean IIIcheck = true;
	boolean kzcheck = true;
	boolean kgcheck = true;
	boolean OverflowValue = false;
	/**
	 * Stays 0 when the "lineid" extra is missing or not numeric, and is then sent as lineId 0.
	 */
	private long lineid;
	private String lineName;
	private  Dialog m_pDialog;
	private LinearLayout relative_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub_fvseting);
		
		// A non-null bundle means the activity is being recreated; it starts the login screen in a
		// cleared task, but setup below still runs for this instance.
		if (savedInstanceState != null) {
			Intent tmpIntent = new Intent(this, ELoginActivity.class);
			tmpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(tmpIntent);
		}
		
		Intent intent = getIntent();	//获得被传递过来的Intent
		String lineIdStr = intent.getStringExtra("lineid");
		try
		{
			// A null extra also throws NumberFormatException here, which the catch absorbs.
			lineid = Long.parseLong(lineIdStr);
		}
		catch(Exception e)
		{
			// 解析失败时保留默认的线路id
		}
		
		lineName = intent.getStringExtra("linename");
		if (android.os.Build.VERSION.SDK_INT > 9) {
			// permitAll lifts the main-thread StrictMode policy, so blocking I/O done from
			// UI-thread callbacks is not flagged by it.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		titleView = (TextView)findViewById(R.id.subName);
		backButton = (ImageView)findViewById(R.id.returnButton);
		initView();
		initLinstener();
	}
	/**
	 * 初始化ui控件
	 */
	private void initView() {
		subNameTV = (TextView) findViewById(R.id.subName);
		subNameTV.setText(lineName);
		IOverflowValueET = (EditText)findViewById(R.id.IOverflowValue);
		IOverflowValueET.setText(DeviceUtil.subfvMap.get("IOverflowValue"));
		IdelayedValueET = (EditText)findViewById(R.id.IdelayedValue);
		IdelayedValueET.setText(DeviceUtil.subfvMap.get("IdelayedValue"));
		IIOverflowValueET = (EditText)findViewById(R.id.IIOverflowValue);
		IIOverflowValueET.setText(DeviceUtil.subfvMap.get("IIOverflowValue"));
		IIdelayedValueET = (EditText)findViewById(R.id.IIdelayedValue);
		IIdelayedValueET.setText(DeviceUtil.subfvMap.get("IIdelayedValue"));
		IIIOverflowValueET = (EditText)findViewById(R.id.IIIOverflowValue);
		IIIOverflowValueET.setText(DeviceUtil.subfvMap.get("IIIOverflowValue"));
		IIIdelayedValueET = (EditText)findViewById(R.id.IIIdelayedValue);
		IIIdelayedValueET.setText(DeviceUtil.subfvMap.get("IIIdelayedValue"));
		RatioTrinkLineET = (EditText)findViewById(R.id.RatiotrinkLine);
		// The coefficient boxes fall back to "1.2" and "1.4" when no earlier submit has cached
		// them, so validation passes on first use without typing.
		String kg = DeviceUtil.subfvMap.get("KG");
		if (kg == null) {
			RatioTrinkLineET.setText("1.2");
		}else {
			RatioTrinkLineET.setText(kg);
		}
		RatioBranchLineET = (EditText)findViewById(R.id.RatioBranchLine);
		String kz = DeviceUtil.subfvMap.get("KZ");
		if (kz == null) {
			RatioBranchLineET.setText("1.4");
		}else {
			RatioBranchLineET.setText(kz);
		}
		LineDevice_FVSet_Button = (Button)findViewById(R.id.LineDevice_FVSet_Button);
		relative_title = (LinearLayout)findViewById(R.id.relative_title);
		// The title bar is padded at the top by PublicFunction.getStateHeight and made that much
		// taller than 50dp (converted by dip2px), so its content sits below that offset.
		relative_title.setPadding(0, PublicFunction.getStateHeight(this), 0, 0);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				PublicFunction.dip2px(this, 50)+PublicFunction.getStateHeight(this));
		relative_title.setLayoutParams(params);

	}
	/**
	 * 监听各组件的监听事件
	 */
	private void initLinstener() {
		LineDevice_FVSet_Button.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.LineDevice_FVSet_Button:
			// The request is sent only when validation succeeds; getFAReqData has already shown
			// its own prompt on failure.
			if (getFAReqData()) {
				progressDialog("正在获取整定结果..");
				NetWorkFunctionUtils.getFAThresholdInfoRequest(SubFVSetingHandler, 0x31, reqData);
			}
			break;
		case R.id.returnButton:
			finish();
			break;
		default:
			break;
		}
	}
	Handler SubFVSetingHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) { // 处理UI
			super.handleMessage(msg);
			switch (msg.what) {
			case 0x31:
				// Both resultCode and the "data" array are read before resultCode is checked, so a
				// reply without "data" lands in the JSONException branch even when the code is
				// nonzero.
				String projectMsg = msg.obj.toString();
				LogUtils.d(TAG,"case 0x31 projectMsg:" + projectMsg);
				if (m_pDialog!=null) {
					m_pDialog.dismiss();
				}
				try {
					JSONObject obj = new JSONObject(projectMsg);
					int resultCode = obj.getInt("resultCode");
					//缓存FA分析整定结果
					JSONArray FF = obj.getJSONArray("data");
					if (resultCode == 0) {
						// On success the returned array replaces the cached FA result and
						// devFvList is emptied. setResult(3) tells the calling activity a new
						// result is available.
						DeviceUtil.devFVDataAarray = FF;
						DeviceUtil.devFvList.clear();
						setResult(3);
						finish();
					}else {
						PublicFunction.getToast(SubFVSetingActivity.this, "线路定值计算出现异常");
					}
				} catch (JSONException e) {
					PublicFunction.getToast(SubFVSetingActivity.this, "数据请求异常 ");
				}
				break;
			// Codes 1000 and 4096 both mean the request timed out; each closes the wait dialog,
			// and neither changes any cached data.
			case 1000:
				if (m_pDialog!=null) {
					m_pDialog.dismiss();
				}
				PublicFunction.getToast(SubFVSetingActivity.this, "请求超时");
				break;
			case 4096:
				if (m_pDialog!=null) {
					m_pDialog.dismiss();
				}
				PublicFunction.getToast(SubFVSetingActivity.this, "请求超时");
				break;
			}
		}
	};
	private String TAG = "SubFVSetingActivity";
	/**
	 * 获取设定值
	 */
	private boolean getFAReqData() {
		int Ivalue = 0;
		int Idelay = 0;
		int IIvalue = 0;
		int IIdelay = 0;
		int IIIvalue = 0;
		int IIIdelay = 0;
		String Kg = RatioTrinkLineET.getText().toString();
		String kz = RatioBranchLineET.getText().toString(); 
		Double KgF = 0.0;
		Double kzF = 0.0;
		
		JSONArray data = new JSONArray();
		JSONObject Setvalue1 = new JSONObject();
		JSONObject Setvalue2 = new JSONObject();
		JSONObject Setvalue3 = new JSONObject();
		// Empty fields count as zero; nonempty text that does not parse as an int is rejected
		// with a prompt.
		try {
		// Each empty box stays 0. For example "1.5" or "abc" throws NumberFormatException, and the
		// whole method stops with the integer prompt.
		if (!IOverflowValueET.getText().toString().equals("")) {
			 Ivalue = Integer.valueOf(IOverflowValueET.getText().toString());
		}
		if (!IdelayedValueET.getText().toString().equals("")) {
			 Idelay = Integer.valueOf(IdelayedValueET.getText().toString());
		}
		if (!IIOverflowValueET.getText().toString().equals("")) {
			 IIvalue = Integer.valueOf(IIOverflowValueET.getText().toString());
		}
		if (!IIdelayedValueET.getText().toString().equals("")) {
			 IIdelay = Integer.valueOf(IIdelayedValueET.getText().toString());
		}
		if (!IIIOverflowValueET.getText().toString().equals("")) {
			 IIIvalue = Integer.valueOf(IIIOverflowValueET.getText().toString());
		}
		if (!IIIdelayedValueET.getText().toString().equals("")) {
			 IIIdelay = Integer.valueOf(IIIdelayedValueET.getText().toString());
		}
		} catch (NumberFormatException e) {
			PublicFunction.promptAlertDialog(this, "定值和延时请输入整数");
			return false;
		}
		// Delay rules apply only to stages whose threshold is above 0, so a disabled stage's delay
		// is never checked.
		if (Ivalue > 0) {
			if (Idelay > 100) {
				PublicFunction.promptAlertDialog(this, "I段延时小于等于100ms");
				return false;
			}
		}
		if (IIvalue > 0) {
			// Only 200, 300 or 400 pass. For example, 100 fails the lower bound, 250 fails the
			// multiple-of-100 test and 500 fails the upper bound.
			if (IIdelay > 400 || IIdelay <= 100 || IIdelay % 100 !=0) {
				PublicFunction.promptAlertDialog(this, "II段延时为大于100ms，小于等于400ms的整百数据");
				return false;
			}
		}
		if (IIIvalue > 0) {
			// Accepts multiples of 100 from 300 to 100000 inclusive. For example, 300 passes, 250
			// fails and 100100 fails.
			if (IIIdelay < 300 || IIIdelay > 100000 || IIIdelay % 100 !=0) {
				PublicFunction.promptAlertDialog(this, "III段延时为大于等于300ms,小于等于100000ms的整百数据");
				return false;
			}
		}
		if (isNumber(Kg)) {
			KgF = Double.valueOf(Kg);
			// The length test on the parsed double limits input to one decimal place. "1.2" gives
			// "1.2" (length 3) and passes; "2" gives "2.0" and passes; "1.25" gives "1.25" (length
			// 4) and fails; "0.5" and "3.1" fail the range test.
			if (KgF < 1 || KgF > 3 || String.valueOf(KgF).length()>3) {
				PublicFunction.promptAlertDialog(this, "支线系数范围为1~3,0.1为一个单位");				
				return false;
			}
		}else {
			PublicFunction.promptAlertDialog(this, "支线系数范围为1~3,0.1为一个单位");				
			return false;
		}
		if (isNumber(kz)) {
			kzF = Double.valueOf(kz);
			if (kzF < 1 || kzF > 3 || String.valueOf(kzF).length()>3) {
				PublicFunction.promptAlertDialog(this, "干线系数范围为1~3,0.1为一个单位");				
				return false;
			}
		}else {
			PublicFunction.promptAlertDialog(this, "干线系数范围为1~3,0.1为一个单位");				
			return false;
		}
		// Rejects the input whenever any two of the three thresholds are 0, so at least two stages
		// must be nonzero. For example, I=0, II=500, III=300 passes, while I=0, II=0, III=300
		// fails.
		if ((Ivalue == 0 && IIvalue == 0) ||(IIvalue == 0 && IIIvalue == 0) ||(Ivalue == 0 && IIIvalue == 0)) {
			PublicFunction.promptAlertDialog(this, "至少填写两项定值信息");
			return false;
		}
		try {
			// The cache is cleared only after every check has passed, so a rejected submit leaves
			// the previous values for the next prefill. It then stores the raw box texts, not the
			// parsed numbers.
			DeviceUtil.subfvMap.clear();
			Setvalue1.put("iConstValue", Ivalue);
			DeviceUtil.subfvMap.put("IOverflowValue", IOverflowValueET.getText().toString());
			Setvalue1.put("iDelay", Idelay);
			DeviceUtil.subfvMap.put("IdelayedValue", IdelayedValueET.getText().toString());
			// Each stage becomes its own object in stationThreshold, in I, II, III order, with
			// stage-specific key names.
			data.put(Setvalue1);
			Setvalue2.put("iiConstValue", IIvalue);
			DeviceUtil.subfvMap.put("IIOverflowValue", IIOverflowValueET.getText().toString());
			Setvalue2.put("iiDelay", IIdelay);
			DeviceUtil.subfvMap.put("IIdelayedValue", IIdelayedValueET.getText().toString());
			data.put(Setvalue2);
			Setvalue3.put("iiiConstValue", IIIvalue);
			DeviceUtil.subfvMap.put("IIIOverflowValue", IIIOverflowValueET.getText().toString());
			Setvalue3.put("iiiDelay", IIIdelay);
			DeviceUtil.subfvMap.put("IIIdelayedValue", IIIdelayedValueET.getText().toString());
			data.put(Setvalue3);
			reqData.put("lineId",lineid);
			reqData.put("stationThreshold", data);	
			reqData.put("KG", KgF);
			reqData.put("KZ", kzF);
			DeviceUtil.subfvMap.put("KG", RatioTrinkLineET.getText().toString());
			DeviceUtil.subfvMap.put("KZ", RatioBranchLineET.getText().toString());
		}catch (JSONException e) {
			LogUtils.d(TAG,"getFAReqData() JSONException:" + e.toString());
			PublicFunction.getToast(SubFVSetingActivity.this,
					"获取整定结束失败");
			return false;
		}
		
		return true;
	}
	
	/**
	 * 进度条提示框
	 * 
	 * @param promptTitle 提示内容
	 */
	public void progressDialog(String promptTitle) {
		MyDialog.Builder builder = new MyDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(promptTitle);
		// Each call replaces m_pDialog. Because the dialog is cancelable by back or an outside
		// touch, the user can dismiss it while the request is still pending.
		m_pDialog = builder.createWait();
		m_pDialog.setCancelable(true);
		m_pDialog.setCanceledOnTouchOutside(true);
		m_pDialog.show();

	}
	
    /**
     * Only unsigned decimals such as "3" or "1.2" match, so "-1", ".5" and "1." all fail.
     */
    public static boolean isNumber(String str) {  
        // The dot is escaped, so only a literal decimal point may sit between two digit runs.
        // Empty input never matches, so an empty coefficient field is rejected instead of parsed.
        String reg = "^[0-9]+(\\.[0-9]+)?$";  
        return str.matches(reg);   
    } 
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		// Back closes the activity without any result code, and the key is still passed on to
    		// the default handling.
    		finish();
    	}
		return super.onKeyDown(keyCode, event);
    }
}
