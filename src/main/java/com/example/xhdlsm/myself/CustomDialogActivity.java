/*
 * Acts as a yes/no prompt: the launching intent supplies the message text under "toast" and an
 * action code under "logo", which onCreate reads once and keeps in fields. Tapping yes dispatches
 * on that code to place a phone call, open a web page, or copy a name to the clipboard and launch
 * a chat app, then finishes; tapping no just finishes.
 */
package com.example.xhdlsm.myself;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xhdlsm.R;

public class CustomDialogActivity extends Activity {
    /**
     * Action code from the intent; it is 0 when the extra is absent, which matches no case, so yes
     * then leaves the dialog open.
     */
    private int logo;
    private Button yesButton; // 确定按钮
    private Button noButton; // 取消按钮
    private String promptinformationStr;
    private TextView promptinformationtv;

    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.myself_customdialog);
        Intent intent = getIntent();
        promptinformationStr = intent.getStringExtra("toast");
        logo=intent.getIntExtra("logo",0);
        
        findView();
	}
    
    /**
     * 绑定事件
     */
    private void findView() {
        promptinformationtv = (TextView) findViewById(R.id.promptinformationtv);
        // A missing "toast" extra gives null here, and the prompt then shows empty text.
        promptinformationtv.setText(promptinformationStr);
        
        yesButton = (Button) findViewById(R.id.dialog_yes);
        yesButton.setOnClickListener(new YesButtonlistener());

        noButton = (Button) findViewById(R.id.dialog_no);
        noButton.setOnClickListener(new NoButtonlistener());
    }
    

  //客服电话联系
  	private void CustomerServicePhone() {
  			String telephone="4000000000";
  			if(!telephone.equals("")){
  				Intent phoneIntent = new Intent( "android.intent.action.CALL" , Uri.parse("tel:" +telephone));
  				// Without CALL_PHONE granted, the method returns without dialing and the caller
  				// still finishes the dialog.
  				if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
  					return;
  				}
  				startActivity(phoneIntent);   //启动电话服务
  			}
		}
  	
  	//值班电话联系
		private void BeonDutyPhone() {
			String telephone="4000000000";
			if(!telephone.equals("")){
				Intent phoneIntent = new Intent( "android.intent.action.CALL" , Uri.parse("tel:" +telephone));
				if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
				startActivity(phoneIntent);   //启动电话服务
			}
			
		}
		//访问官方网站
		private void Visitofficialwebsite() {
			Intent intent = new Intent();
 	        intent.setAction("android.intent.action.VIEW");    
 	        Uri content_url = Uri.parse("http://www.company.example/");
 	        intent.setData(content_url);  
 	        // Started from the application context, so the new-task flag is required.
 	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 	        getApplicationContext().startActivity(intent);
			
		}
		  
			// 微信公众号
				private void xhWeChat() {
					this.getWechatApi("Sample_Official");
				}
		  
				// 微信服务号
				private void TCloudWeChat() {
					this.getWechatApi("示例数据服务中心");
		
				}
		/**
		 * The given wechatId name is copied to the clipboard.
		 */
		private void getWechatApi(String wechatId) {
					// The name goes on the clipboard before the launch, so it is there to paste
					// even when the launch fails.
					try{
						// 获取系统剪贴板
						ClipboardManager clipboard = (ClipboardManager) this
								.getApplicationContext().getSystemService(
										Context.CLIPBOARD_SERVICE);
						// 将名称复制到剪贴板中
						clipboard.setText(wechatId);
		
					
						// An explicit component targets the chat app's launcher activity by its
						// package and class name.
						Intent mIntent = new Intent(Intent.ACTION_MAIN);
						ComponentName comp = new ComponentName(
								"com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
						// 设置跳转的应用程序名
						mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						// NEW_TASK starts the external app in its own task rather than on top of
						// this dialog's task.
						mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mIntent.setComponent(comp);
						startActivity(mIntent);
					}catch (ActivityNotFoundException e) {
						// Only reached when no activity matches the explicit component, meaning
						// the app is not installed; the clipboard copy has already happened.
						this.showToast("检查到您手机没有安装微信，请安装后使用该功能");
					}
				}

				/**
				 * toast提示框（Toast.LENGTH_SHORT）
				 * @param mes 提示语
				 */
				public void showToast(String mes) {
					// Built on the application context, so the toast does not depend on this
					// activity, which may be finishing.
					Toast toast = Toast.makeText(this.getApplicationContext(), mes,
							Toast.LENGTH_SHORT);
					getApplicationContext();
					toast.setGravity(8,
							0, 50);
					toast.show();
				}
    /**
     * 点击确定按钮
     */
    class YesButtonlistener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {		
        	// Codes 1 and 2 dial, 3 opens the site, 4 and 5 copy a name and open the chat app;
        	// each matched case finishes after its action, and any other code does nothing.
        	switch (logo) {
    			case 1:
    				CustomerServicePhone();
    				CustomDialogActivity.this.finish();
    				break;
    			case 2:
    				BeonDutyPhone();
    				CustomDialogActivity.this.finish();
    				break;
    			case 3:
    				Visitofficialwebsite();
    				CustomDialogActivity.this.finish();
    				break;
    			case 4:
    				xhWeChat();
    				CustomDialogActivity.this.finish();
    				break;
    			case 5:
    				TCloudWeChat();
    				CustomDialogActivity.this.finish();
    			default:
    				break;
        	  }
            }

    }
    
    /**
     * 点击取消按钮
     */
    class NoButtonlistener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
        	// Cancelling takes no action beyond closing the dialog.
        	CustomDialogActivity.this.finish();
        }

    }
   
}
