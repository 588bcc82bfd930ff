/*
 * Shows a feedback questionnaire built from OverallSituationData.getFeedbackItems(), lets the user
 * pick options and type remarks, then sends one combined text through NetworkUtil.adduserfeedback.
 * The row click listener writes each item's checked state into the adapter's subject item map, and
 * the submit listener reads that map back in list order. Single-choice questions also use
 * radioButtonSelectedMaps to clear the earlier pick of the same question. findView must run after
 * setContentView, since it looks up the views it wires.
 */
package com.example.xhdlsm.myself;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.SubjectAdapter;
import com.example.adapter.SubjectAdapter.ViewHolder;
import com.example.model.SubjectItem;
import com.example.util.NetworkUtil;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.xhdlsm.MainEntranceActivity;
import com.example.xhdlsm.R;

import java.util.HashMap;
import java.util.List;

public class UserFeedbackActivity extends Activity{

	private ListView lv_subject;
	/**
	 * The same list instance is handed to the adapter; submit walks it in order and looks up each
	 * item's id in the adapter's map.
	 */
	private List<SubjectItem> list;
	private SubjectAdapter subjectAdapter;
	
	/**
	 * Keyed by subjectId, with the itemId currently chosen for that question as value, so an
	 * earlier pick can be set back to false.
	 */
	private HashMap<String,String> radioButtonSelectedMaps; // 存储单选题已选的选项
	private Button returnButton;
	//上面的标题
	private TextView titleView;
	private String titleText = "用户体验反馈";
	
	private EditText userfeedbackEditText;
	
	/**
	 * Names of the chosen items for the three groups, reset at each submit tap; userfeedbackStr
	 * holds the typed text.
	 */
	private String userfeedbackStr1 = "";
	private String userfeedbackStr2 = "";
	private String userfeedbackStr3 = "";
	private String userfeedbackStr = "";
	
	private Button userfeedbackSubmitbutton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView, and setFeatureInt
		// comes after it, or the title layout is not applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_user_feedback);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		titleView = (TextView)findViewById(R.id.Titletext);
		titleView.setText(titleText);
		findView();
	}
	private void findView(){
		returnButton = (Button)findViewById(R.id.returnButton);
		lv_subject = (ListView)findViewById(R.id.lv_userfeedback_subject);
		userfeedbackEditText = (EditText)findViewById(R.id.UserfeedbackEditText);
		userfeedbackSubmitbutton = (Button)findViewById(R.id.UserfeedbackSubmitbutton);
		
		
		list = OverallSituationData.getFeedbackItems();

		subjectAdapter = new SubjectAdapter(list, UserFeedbackActivity.this);
		lv_subject.setAdapter(subjectAdapter);
		radioButtonSelectedMaps = new HashMap<String, String>();
		
		/*底部提示框等监听操作*/
		userfeedbackSubmitbutton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				userfeedbackStr1 = "";
				userfeedbackStr2 = "";
				userfeedbackStr3 = "";
				// Each checked item overwrites its group's slot, so with two checked items in one
				// group the later one in list order wins, e.g. "01" then "03" both checked leaves
				// the name of "03"; ids outside 01–03 and 11–13 all land in the third slot.
				for(int i=0;i<list.size();i++){
					if(UserFeedbackActivity.this.subjectAdapter.getSubjectItemMap().get(list.get(i).getItemId())){
						if(list.get(i).getItemId().equals("01")||list.get(i).getItemId().equals("02")||list.get(i).getItemId().equals("03")){
							userfeedbackStr1 = list.get(i).getItemName();
						}
						else if(list.get(i).getItemId().equals("11")||list.get(i).getItemId().equals("12")||list.get(i).getItemId().equals("13")){
							userfeedbackStr2 = list.get(i).getItemName();
						}
						else {
							userfeedbackStr3 = list.get(i).getItemName();
						}
					}
				}
				
				// The answers are collected afresh on every tap, so a later tap reflects only the
				// options checked at that time.
				if(!NetworkUtil.isNetworkConnected(UserFeedbackActivity.this)){
					DisplayToast("网络连接异常,请检查");
				}
				else {
					userfeedbackStr=userfeedbackEditText.getText().toString();
					// Length counts chars; exactly 150 still passes.
					if(userfeedbackStr.length()>150){
						PublicFunction.getToast(UserFeedbackActivity.this, "内容需少于150字");
						return;
					}
					// Rejects only when no group has a choice and the text is empty; any single
					// answer is enough.
					if(TextUtils.isEmpty(userfeedbackStr1)&&TextUtils.isEmpty(userfeedbackStr2)&&TextUtils.isEmpty(userfeedbackStr3)
							&&TextUtils.isEmpty(userfeedbackStr)){
						PublicFunction.getToast(UserFeedbackActivity.this, "请选择填入您的体验");
						return;
					}
					String userfeedbackContent1 = "实用性:"+userfeedbackStr1;
					String userfeedbackContent2 = ";顺畅性:"+userfeedbackStr2;
					String userfeedbackContent3 = ";不满意:"+userfeedbackStr3;
					String userfeedbackContentinformation = ";个人意见:"+userfeedbackStr;
					// Empty slots keep their labels, e.g. only the text "ok" gives
					// 实用性:;顺畅性:;不满意:;个人意见:ok.
					String userfeedbackContent = userfeedbackContent1+userfeedbackContent2+userfeedbackContent3+userfeedbackContentinformation+".";
					// The send is handed off with MainEntranceActivity's static handler and 551,
					// and the screen finishes at once without waiting for any reply.
					NetworkUtil.adduserfeedback(MainEntranceActivity.mainEntrancehandler, 551, userfeedbackContent);
					UserFeedbackActivity.this.finish();
				}
			}
		});
		
		returnButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UserFeedbackActivity.this.finish();
			}
		});
		
		//监听选项事件
		lv_subject.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// Row views carry a ViewHolder tag; a tvIsMultiChoice text of "true" marks a
				// multi-choice row.
				ViewHolder vHollder = (ViewHolder) view.getTag();
				// 判断是否多选
				if (vHollder.tvIsMultiChoice.getText().equals("true")) {
					// a.改变checkBox选中状态；b.将选中的checkBox选项存入subjectItemMap中。
					vHollder.cbSubjectItem.toggle();
					// Only the tapped row changes here, so no full list refresh is done.
					subjectAdapter.getSubjectItemMap()
							.put(vHollder.tvSubjectItemId.getText().toString(),
									vHollder.cbSubjectItem.isChecked());
				} else {		
					String subjectId = vHollder.tvSubjectId.getText().toString();// 当前点击选项对应的问题subjectId
					String itemId = vHollder.tvSubjectItemId.getText().toString();// 当前点击选项对应的itemId
					if (radioButtonSelectedMaps.containsKey(subjectId)) {
						// 判断此subjectId是否存在于radioButtonSelectedMaps中，若是：则将之前选中的选项在subjectItemMap中设为false
						subjectAdapter.getSubjectItemMap().put(
								radioButtonSelectedMaps.get(subjectId), false);
					}
					// 记录该问题当前选中的itemId
					radioButtonSelectedMaps.put(subjectId, itemId);
					// a.改变radioButton选中状态；b.将选中的radioButton选项存入subjectItemMap中;c.更新SubjectAdapter中的显示。
					vHollder.rbSubjectItem.toggle();
					subjectAdapter.getSubjectItemMap().put(itemId,
							vHollder.rbSubjectItem.isChecked());
					// Refreshes the list after the map change, because the earlier pick of this
					// question may sit in another row whose view was not touched here.
					updateListView();
				}				
			}
		});
		
	}
	/** 更新界面显示*/
	private void updateListView() {
		
		subjectAdapter.notifyDataSetChanged();
	}
	/**
	 * Used only for the no-network case; the other messages go through PublicFunction.getToast.
	 */
	public void DisplayToast(String info){
		Toast toast = Toast.makeText(getApplicationContext(),info, Toast.LENGTH_SHORT);
		getApplicationContext();
		toast.setGravity(8, 0, 50);
		toast.show();
	}
	@Override
    public boolean onTouchEvent(MotionEvent event) {
           if(getCurrentFocus() != null)
           {
                   InputMethodManager manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                   // When a view has focus, a touch reaching the activity hides the soft keyboard
                   // and returns that call's result instead of passing the event to super.
                   return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
           }
           return super.onTouchEvent(event);
	}
}
