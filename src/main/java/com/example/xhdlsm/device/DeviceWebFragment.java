/*
 * Shows a web page in a WebView inside a fragment, with JavaScript, DOM storage and zoom enabled.
 * The URL is carried in the fragment arguments and loaded in onCreateView; a key listener turns a
 * back press into a Handler message that steps the WebView back through its history.
 */
package com.example.xhdlsm.device;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.util.LogUtils;
import com.example.xhdlsm.R;

public class DeviceWebFragment extends Fragment{
	private View mContentView;
	/**
	 * Static, so it is shared by all instances; the handler and key listener act on whichever
	 * WebView was created last.
	 */
	static WebView mWeb;
	private String url;
	private static final String APP_CACAHE_DIRNAME = "/webcache";
    // The system re-creates a fragment through this constructor; the url comes back from the arguments.
    public DeviceWebFragment(){
    }
    public DeviceWebFragment(String url){
    	this.url=url;
    	Bundle args=new Bundle();
    	args.putString("url",url);
    	setArguments(args);
    }
    /////webView后退操作
    private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// 后退
				mWeb.goBack();
			}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContentView = inflater.inflate(R.layout.fragment_device_web, null);
		mWeb=(WebView)mContentView.findViewById(R.id.webView);	
		WebSettings webSettings = mWeb.getSettings();
		//打开 H5 数据本地存储功能
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		mWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
		mWeb.getSettings().setSupportZoom(true);//设置支持页面可以缩放
		mWeb.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件,出现缩放的图标
		url=getArguments().getString("url");
		mWeb.loadUrl(url);
		LogUtils.v("url", url);
		webSettings.setUseWideViewPort(true);
	    webSettings.setLoadWithOverviewMode(true);
		// A plain WebViewClient keeps followed links loading in this WebView instead of passing
		// them to another app.
		mWeb.setWebViewClient(new WebViewClient());
		
		mWeb.setOnKeyListener(new View.OnKeyListener(){
			@Override
			public boolean onKey(View v,int keyCode,KeyEvent event){
			// With history, both press and release are consumed but only the press posts a
			// message, so one back press goes back one page; otherwise false lets the activity
			// handle back.
			if((keyCode== KeyEvent.KEYCODE_BACK)&&mWeb.canGoBack()){
			    		if(event.getAction()==KeyEvent.ACTION_DOWN){
					
					handler.sendEmptyMessage(1);
				   }
				return true;
			}
		    return false;
		        }
         });
		return mContentView;
	}
	
}
