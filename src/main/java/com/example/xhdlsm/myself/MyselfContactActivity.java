/*
 * Shows a help-center screen whose five rows each open a MyDialog confirmation before acting: two
 * place phone calls, one opens a web page, and two copy an account ID to the clipboard and launch
 * the WeChat app. The phone path runs from a row listener to aiphone, then on Android 6.0 and
 * later to checkReadPermission. When CALL_PHONE is missing, the request code carries the hotline
 * choice to onRequestPermissionsResult, which reopens aiphone for that number. The context field
 * set in onCreate is shared by the browser and WeChat handlers, and the return button finishes the
 * activity.
 */
package com.example.xhdlsm.myself;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.views.MyDialog;
import com.example.xhdlsm.R;
import com.example.xhdlsm.inter.DialogListener;

public class MyselfContactActivity extends Activity{
	private Handler appVersionHandler;
	private static final int MUTI_CHOICE_DIALOG=0;
	/**
	 * Holds this activity itself. It is assigned as the last step of onCreate and read by
	 * getWechatApi and the browser handler, which run only after a click.
	 */
	private Context context;
	private LinearLayout linearLayoutCustomerService,linearLayoutBeonDuty,linearLayoutOfficialnetwork,linearLayoutWeChat,linearLayoutWeChatData;
	private String titleText="帮助中心";
	private TextView titleView;
	private Button returnButton;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView, or requestWindowFeature
		// throws; the title layout is installed with setFeatureInt only after the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_myself_contact);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.title);
		// Titletext and returnButton belong to the title layout, so they can be found only once
		// setFeatureInt has installed it.
		titleView=(TextView)findViewById(R.id.Titletext);
		titleView.setText(titleText);
		returnButton=(Button)findViewById(R.id.returnButton);
		linearLayoutCustomerService=(LinearLayout)findViewById(R.id.my_CustomerService);
		linearLayoutBeonDuty=(LinearLayout)findViewById(R.id.my_BeonDuty);
		linearLayoutOfficialnetwork=(LinearLayout)findViewById(R.id.my_browser);
		linearLayoutWeChat=(LinearLayout)findViewById(R.id.my_wechat);
		linearLayoutWeChatData=(LinearLayout)findViewById(R.id.my_wechatdata);
		linearLayoutCustomerService.setOnClickListener(new ClickListenrCustomerServicePhone());
		linearLayoutBeonDuty.setOnClickListener(new ClickListenrBeonDutyPhone());
		linearLayoutOfficialnetwork.setOnClickListener(new ClickListenrBrowser());
		linearLayoutWeChat.setOnClickListener(new ClickListenrWeChat());
		linearLayoutWeChatData.setOnClickListener(new ClickListenrWeChatData());
		Returnlistener returnlistener = new Returnlistener();
		returnButton.setOnClickListener(returnlistener);
		this.context = MyselfContactActivity.this;
	}
	/**
	 * Shows a second confirmation. On confirm, a null or empty number only closes the dialog. For
	 * example, aiphone("4000000001",1) on Android 6.0 with the permission held dials
	 * tel:4000000001 at once. Without the permission, the call is skipped and CALL_PHONE is
	 * requested with request code 1.
	 */
	@SuppressLint("NewApi")
	private void aiphone(final String phone_number,final int which){
		MyDialog.Builder build=new MyDialog.Builder(this);
		build.setTitle("温馨提示");
		build.setMessage("请确认是否开启拨打电话权限");
		build.setPositiveButton("确定", new DialogListener() {
			@Override
			public void onClick(DialogInterface dia, String name) {
				if(phone_number!=null&&!phone_number.equals("")){
					// Before Android 6.0, CALL_PHONE is granted at install time, so the call
					// starts with no runtime check.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { 
						 if(checkReadPermission(Manifest.permission.CALL_PHONE,which)){ 
							 	Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phone_number));
								startActivity(intent);
						 } 
					}else{
						Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phone_number));
						startActivity(intent);
					}
				}
				dia.dismiss();
			}
		});
		build.setNegativeButton("取消", new DialogListener() {
			@Override
			public void onClick(DialogInterface dia, String name) {
				dia.dismiss();
			}
		});
		build.create().show();
	}
	/**
	 * Returns true only when the permission is already held. Otherwise it starts the runtime
	 * request and returns false. The user's answer arrives later in onRequestPermissionsResult
	 * with REQUEST_CODE unchanged, so false means "pending", not "refused".
	 */
	public boolean checkReadPermission(String permission,int REQUEST_CODE){ 
		boolean result = false; 
		int i;
		if((i=ContextCompat.checkSelfPermission(this,permission)) != PackageManager.PERMISSION_GRANTED) { 
			ActivityCompat. requestPermissions(this,new String[]{permission},REQUEST_CODE);
		}else{ 
			result = true; 
		} 
		return result; 
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
	        @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	// The request code is the "which" value aiphone passed on, so 1 maps back to the service
	// hotline and 2 to the market hotline. The dialog is shown again only when the permission was
	// granted, so the user confirms once more before the call is placed.
	if(grantResults.length==0||grantResults[0]!=PackageManager.PERMISSION_GRANTED){
		// An empty result array means the request was interrupted, so nothing is retried.
		return;
	}
	if(requestCode==1){
		aiphone("4000000001",1);
	}else if(requestCode==2){
		aiphone("02000000002",2);
	}
	}
	/**
	 * Copies wechatId to the clipboard so the user can paste it into WeChat's search, then starts
	 * WeChat's launcher activity by explicit component name in a new task. If the app is absent,
	 * startActivity throws ActivityNotFoundException and a toast is shown instead; the ID stays on
	 * the clipboard.
	 */
	private void getWechatApi(String wechatId){
		try{
			ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(wechatId);
			Intent intent = new Intent(Intent.ACTION_MAIN);             
			ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");         
			intent.addCategory(Intent.CATEGORY_LAUNCHER);        
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
			intent.setComponent(cmp);
			startActivity(intent);//打开微信
		}catch(ActivityNotFoundException e){
			showToast("检查到您手机没有安装微信，请安装后使用该功能");   
		}
	}
	/**
	 * Shows msg as a short toast offset 50 pixels vertically, using the application context.
	 */
	public void showToast(String msg){

		  int duration = Toast.LENGTH_SHORT;

		  Toast toast = Toast.makeText(getApplicationContext(), msg, duration);

		  toast.setGravity(8,0,50);

		  toast.show();
		
	}
	/**
	 * Closes this screen and returns to whatever started it.
	 */
	class Returnlistener implements View.OnClickListener{
		
		@Override
		public void onClick(View v) {
			MyselfContactActivity.this.finish();
		}
	
	}
	 /**
	  * First of two confirmations for the service hotline. Confirming passes the number and
	  * request code 1 to aiphone, which asks again before dialing.
	  */
	 private class ClickListenrCustomerServicePhone implements View.OnClickListener{
			@Override
			public void onClick(View v) {
				MyDialog.Builder build=new MyDialog.Builder(MyselfContactActivity.this);
				build.setTitle("温馨提示");
				build.setMessage("您确认要拨打技术服务热线!");
				build.setPositiveButton("确定", new DialogListener() {
					@Override
					public void onClick(DialogInterface dia, String name) {
						aiphone("4000000001",1);
						dia.dismiss();
					}});
				build.setNegativeButton("取消", new DialogListener() {
					@Override
					public void onClick(DialogInterface dia, String name) {
						dia.dismiss();
					}
				}).create2().show();
			}
	}
	/**
	 * Same flow for the market hotline with request code 2, which onRequestPermissionsResult maps
	 * back to this number.
	 */
	private class ClickListenrBeonDutyPhone implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			MyDialog.Builder build=new MyDialog.Builder(MyselfContactActivity.this);
			build.setTitle("温馨提示");
			build.setMessage("你确认要拨打市场热线！");
			build.setPositiveButton("确定", new DialogListener() {
				@Override
				public void onClick(DialogInterface dia, String name) {
					aiphone("02000000002",2);
					dia.dismiss();
				}
			}).setNegativeButton("取消", new DialogListener() {
				@Override
				public void onClick(DialogInterface dia, String name) {
					dia.dismiss();
				}
			}).create2().show();
		}
	}
	/**
	 * Asks before leaving the app, then opens the site with an ACTION_VIEW intent so the system
	 * picks a handler for the URL.
	 */
	private class ClickListenrBrowser implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			MyDialog.Builder build=new MyDialog.Builder(MyselfContactActivity.this);
			build.setTitle("提示");
			build.setMessage("是否继续访问链接:"+"http://www.company.example/");
			build.setPositiveButton("确定", new DialogListener() {
				@Override
				public void onClick(DialogInterface dia, String name) {
					Intent intent = new Intent();        
			         intent.setAction("android.intent.action.VIEW");    
			         Uri content_url = Uri.parse("http://www.company.example/");   
			         intent.setData(content_url);  
			         context.startActivity(intent);
					dia.dismiss();
				}});
			build.setNegativeButton("取消", new DialogListener() {
				@Override
				public void onClick(DialogInterface dia, String name) {
					dia.dismiss();
				}
			});
			build.create().show();
		}
	}
	/**
	 * Confirming copies the account ID and opens WeChat through getWechatApi; cancelling copies
	 * nothing.
	 */
	private class ClickListenrWeChat implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			
			MyDialog.Builder build=new MyDialog.Builder(MyselfContactActivity.this);
			build.setTitle("提示");
			build.setMessage("微信号以成功复制，请前往微信搜索并关注。");
			build.setPositiveButton("确定", new DialogListener() {
				@Override
				public void onClick(DialogInterface dia, String name) {
					getWechatApi("Sample_Account");
					dia.dismiss();
				}});
			build.setNegativeButton("取消", new DialogListener() {
				@Override
				public void onClick(DialogInterface dia, String name) {
					dia.dismiss();
				}
			});
			build.create().show();
		}
	}
	/**
	 * Same flow as the WeChat row, with a different ID copied.
	 */
	private class ClickListenrWeChatData implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			
			MyDialog.Builder build=new MyDialog.Builder(MyselfContactActivity.this);
			build.setTitle("提示");
			build.setMessage("微信号以成功复制，请前往微信搜索并关注。");
			build.setPositiveButton("确定", new DialogListener() {
				@Override
				public void onClick(DialogInterface dia, String name) {
					getWechatApi("示例公众号");
					dia.dismiss();
				}});
			build.setNegativeButton("取消", new DialogListener() {
				@Override
				public void onClick(DialogInterface dia, String name) {
					dia.dismiss();
				}
			});
			build.create().show();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && keyCode == 0 && event.getRepeatCount() == 0) {
			return true;
		}
		// Key events reach the default Activity handling here, so Back finishes the screen just as
		// the return button does.
		return super.onKeyDown(keyCode, event);
	}
}
