/*
 * Lets the user judge a fault and submit that judgement. Options come from a shared list and are
 * shown in a list view. Tapping a row toggles its check state in the adapter's selection map. The
 * submit button turns the checked items into two strings and sends them, with the fault id taken
 * from the intent. The reply comes back through a Handler as message 221, is parsed, shown as a
 * toast, and then the screen closes.
 */
package com.example.xhdlsm.fault;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.adapter.SubjectAdapter;
import com.example.model.SubjectItem;
import com.example.util.LogUtils;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.xhdlsm.ELoginActivity;
import com.example.xhdlsm.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FaultAssessmentActivity extends Activity {
	private ImageView returnButton;//返回按钮
	private ListView lvSubject;// 显示子项目的组件
	private EditText assessmentEditText; //评估editText
	private Button btnAdd;//提交
	private List<SubjectItem> list;// 存储选项目的List
	private SubjectAdapter subjectAdapter;// 子项目的适配器
	/**
	 * Holds, for each single-choice subject id, the item id currently selected, so that picking
	 * another option in the same group can clear the old one.
	 */
	private HashMap<String, String> radioButtonSelectedMaps; //存放各组的rb的checked的id
	private String titleText ="故障判断反馈";
	private String faultID = "";//故障id
	private String assessmentStr="";//评估的字符串
	private String yesornoStr="";//评估yes or No的字符串
	private String phoneNumberStr="";//手机号码
	private LinearLayout relative_title;
	
	/**
	 * Only message 221 is handled. An empty reply string is ignored, so no toast appears and the
	 * screen stays open.
	 */
	private Handler FaultAssessmentHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==221){
				String msgStr = (String) msg.obj;
				if(!msgStr.equals("")){
					analysisFaultAssessmentMsgMsg(msgStr);
				}
			}
			
		};
	};
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fault_assessment); 
		
		// On restore from saved state this starts the login screen in a cleared task, but setup
		// below still runs.
		if (savedInstanceState != null) {
			Intent mainintent=new Intent(this,ELoginActivity.class);
			mainintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(mainintent);
		}		
		returnButton=(ImageView)this.findViewById(R.id.returnButton);
		returnButton.setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) { 
							FaultAssessmentActivity.this.finish();
					
					}
				}
		);
		
		lvSubject = (ListView) findViewById(R.id.lv_assessment_subject);
		assessmentEditText = (EditText) findViewById(R.id.assessmentradioEditText);
		btnAdd = (Button) findViewById(R.id.assessment_btn_add); 
		
		//子项目option选项的数据
		list = OverallSituationData.getAssessmentItems(); 
		subjectAdapter = new SubjectAdapter(list, FaultAssessmentActivity.this);
		lvSubject.setAdapter(subjectAdapter); 
		radioButtonSelectedMaps = new HashMap<String, String>(); 
	
		
		btnAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				// Both strings are reset on each tap so repeated submissions don't pile up earlier
				// selections.
				assessmentStr="";
				yesornoStr="";
				for (int i = 0; i < list.size(); i++) {
					if (subjectAdapter.getSubjectItemMap().get(
							list.get(i).getItemId()) == true) {
						// Items "01" to "03" are the yes/no choices; when several are checked, the
						// last one in list order wins. Every other checked item is appended with a
						// leading space. For example, checked items named A and B plus the text
						// "ok" give " A B 个人意见:ok".
						if(list.get(i).getItemId().equals("01")||list.get(i).getItemId().equals("02")||list.get(i).getItemId().equals("03")){
							yesornoStr = list.get(i).getItemName();
						}
						else{
							assessmentStr = assessmentStr + " "+list.get(i).getItemName();//子项目
						}
					}
				}
				assessmentStr=assessmentStr+" 个人意见:"+assessmentEditText.getText().toString();
				// The 150-character limit applies to the typed text only, not to the built string.
				if(assessmentEditText.getText().toString().length()>150){
					PublicFunction.getToast(FaultAssessmentActivity.this, "内容需少于150字");
				}
				else if(TextUtils.isEmpty(yesornoStr)&&TextUtils.isEmpty(assessmentEditText.getText().toString())){
					PublicFunction.getToast(FaultAssessmentActivity.this, "请选择填入您的体验");
				}
				else{
					NetworkUtil.addFaultAssessment(FaultAssessmentHandler, 221, assessmentStr, faultID, yesornoStr);
				}
				
			}
		});
		
		// This replaces the listener set earlier; both simply finish the activity.
		returnButton.setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) { 
						FaultAssessmentActivity.this.finish();
						
					}
				}
		);
		
		lvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				SubjectAdapter.ViewHolder holder = (SubjectAdapter.ViewHolder) view
						.getTag();
				// The row's hidden text "true" marks a multi-choice item. Its checkbox toggles on
				// its own and the list isn't redrawn.
				if (holder.tvIsMultiChoice.getText().equals("true")) {
					holder.cbSubjectItem.toggle(); 
					subjectAdapter.getSubjectItemMap().put(
							holder.tvSubjectItemId.getText().toString(),
							holder.cbSubjectItem.isChecked());
				} else {
					String subjectId = holder.tvSubjectId.getText().toString();
					String subjectItemId = holder.tvSubjectItemId.getText()
							.toString();

					// For example, if subject "S" held "01" and "02" is tapped, "01" is set false,
					// "S" maps to "02", and "02" takes the toggled radio state.
					if (radioButtonSelectedMaps.containsKey(subjectId)) {
						String preSubjectItemId = radioButtonSelectedMaps
								.get(subjectId);
						subjectAdapter.getSubjectItemMap().put(
								preSubjectItemId, false);
					}

					radioButtonSelectedMaps.put(subjectId, subjectItemId);
					holder.rbSubjectItem.toggle();
					subjectAdapter.getSubjectItemMap().put(subjectItemId,
							holder.rbSubjectItem.isChecked());
					// The refresh is needed so that the radio cleared through the map is redrawn
					// unchecked.
					updateListView();// 更新
				}
			}
		});
		// getStringExtra returns null when the intent carries no "faultID" extra.
		faultID = getIntent().getStringExtra("faultID");
		
		relative_title = (LinearLayout) findViewById(R.id.relative_title);
		relative_title.setPadding(0, PublicFunction.getStateHeight(this), 0, 0);
		//标题栏高度 = 50dp + 状态栏高度
		RelativeLayout.LayoutParams layoutParam=new RelativeLayout.LayoutParams(-1, PublicFunction.dip2px(this, 50)+PublicFunction.getStateHeight(this));
		relative_title.setLayoutParams(layoutParam); 
	}
	
	private void updateListView() {
		subjectAdapter.notifyDataSetChanged();
	}
	private String TAG=FaultAssessmentActivity.class.getSimpleName();
	/**
	 * In the isTas5 case, success means resultMsg is "Success"; otherwise it means resultCode is
	 * 0. Only on success is data.result read and used as the outcome.
	 */
	private void analysisFaultAssessmentMsgMsg(String Msg){ 
		LogUtils.d(TAG, "analysisFaultAssessmentMsgMsg Msg:"+Msg);
		
		JSONObject jsonObject;
		Boolean result=true; 
		int resultCode=0; //1 表示请求成功
		
		try {
			jsonObject = new JSONObject(Msg); 
			if(OverallSituationData.isTas5()){
				String resultMsg=jsonObject.getString("resultMsg");
				if("Success".equals(resultMsg)){
					resultCode=1;
				}
			}
			else{
				if(jsonObject.getInt("resultCode")==0){
					resultCode=1;
				}
			}
			if(resultCode==0){
				result=false;
			} 
			else{
				result=jsonObject.getJSONObject("data").getBoolean("result");
				
			}
			
			
		} catch (JSONException e) { 
			LogUtils.d(TAG, "analysisFaultAssessmentMsgMsg JSONException:"+e.toString());
			result=false;
		}
		// A JSONException sets result false, so malformed replies show the failure toast; a reply
		// whose result code signals failure sets result false and shows the failure toast.
		if(result==true){
			OverallSituationData.getToast(FaultAssessmentActivity.this, "您好,您的故障评判信息已成功提交 感谢您的使用");
		}
		else{
			OverallSituationData.getToast(FaultAssessmentActivity.this, "您好,您的故障评判信息提交失败");
		}
		// The screen closes after either toast, so a failed submission can't be retried from here.
		this.finish();
	}
}
