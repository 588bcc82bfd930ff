package com.example.xhdlsm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.util.LogUtils;
import com.example.util.OverallSituationData;
import com.example.views.PathTextView;
import com.example.xhdlsm.adapter.FgStationListAdapter;
import com.example.xhdlsm.device.DeviceUtil;
import com.example.xhdlsm.model.Station;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 变电所列表类
 */
public class StationListActivity extends Activity implements View.OnClickListener
{
    private String TAG = "StationListActivity";

    private SwipeRefreshLayout mSwipeLayout;
    
    //标题
    private TextView tv_title;

    private PathTextView pathTextView;

    private EditText lineNameET;

    private List<Station> listStations;    
    
    //返回按钮
    private ImageView returnButton;
    
    ListView device_listView;
    
    private FgStationListAdapter fgStationListAdapter;

    public JSONArray devTreeArray;
    
    ProgressDialog m_pDialog;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fg_project_list);

        // The extra may be absent, so this can be null here; it is replaced by an empty list below
        // before the adapter sees it.
        listStations = (List<Station>) getIntent().getSerializableExtra("station");

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("变电站列表");
        
        pathTextView = (PathTextView) findViewById(R.id.path_view);
        pathTextView.initRoot(OverallSituationData.ProjectDesc);
        
        returnButton = (ImageView)findViewById(R.id.returnButton);
        returnButton.setOnClickListener(this);
        
        device_listView = (ListView)findViewById(R.id.device_list_new);
        
        /** Setup the Swipe Layout */
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_new);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        
        lineNameET = (EditText) findViewById(R.id.lineQueryKey_new);

        // The adapter is built on this list, so it must never be null or getCount would fail on
        // the first layout.
        if (listStations == null)
        {
            listStations = new ArrayList<Station>();
        }
        // The adapter keeps this list, so case 411 in the handler only needs notifyDataSetChanged
        // after the list's contents change.
        fgStationListAdapter = new FgStationListAdapter(listStations, this);
        device_listView.setAdapter(fgStationListAdapter);
        
        lineNameET.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
            }
        });
        
        device_listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
            }
        });
    }

    /**
     * Runs on the main thread, so its cases may touch views directly; 401 and 1000 close the
     * progress dialog if one was opened, and 1000 also shows a timeout toast.
     */
    private Handler devMsgFgHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) 
        {
            switch (msg.what)
            {
                case 401:
                    String subLineMsg = (String)msg.obj;
                    LogUtils.d(TAG,"case 401 subLineMsg:"+subLineMsg);
                    // m_pDialog is only set by progressDialog, so it stays null until that is
                    // called at least once.
                    if(m_pDialog!= null)
                    {
                        m_pDialog.dismiss();
                    }
                    break;
                case 411:
                    // Stops the swipe spinner after the list is redrawn; without this the refresh
                    // indicator would keep spinning.
                    fgStationListAdapter.notifyDataSetChanged();
                    mSwipeLayout.setRefreshing(false);
                    break;                   
                case 1000:
                {
                    if(m_pDialog!= null)
                    {
                        m_pDialog.dismiss();
                    }
                    OverallSituationData.getToast(StationListActivity.this,"请求超时");
                    break;
                } 
                default: 
                    break;
            }
        };
    };

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.returnButton:
                finish();
                break;
            default:
                break;
        }   
    }

    /**
     * Back finishes the activity and then still passes the key to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Converts dp to pixels, rounding to nearest: 45 dp at density 2.0 gives (int)(90 + 0.5) = 90.
     */
    public int dip2px(float dpValue)
    {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    @Override
    public void onStart()
    {
        // Takes the shared DeviceUtil.subLineArray each time the activity becomes visible, so
        // later changes to that field are seen on the next start.
        devTreeArray = DeviceUtil.subLineArray;
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
    }

    protected void hideSoftInput()
    {
        View v = getCurrentFocus();
        // With no focused view or window token there is no keyboard to hide, so it returns early.
        if (v == null || v.getWindowToken() == null)
        {
            return;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive())
        {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }    
    /**
     * Each call replaces m_pDialog with a new dialog, so only the latest one can be closed by the
     * handler.
     */
    public void progressDialog(String msg)
    {
        m_pDialog = new ProgressDialog(this);
        m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
        m_pDialog.setTitle("提示");// 设置标题
        m_pDialog.setMessage(msg);
        m_pDialog.setCancelable(true);// 设置对话框可取消
        m_pDialog.setIndeterminate(false);
        m_pDialog.show();
    }
    
}
