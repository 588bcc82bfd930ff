/*
 * Hosts two tab fragments, a day view and an electricity count view, for the device picked on the
 * map screen, titled from OverallSituationData.dgDevicePlce. A tab click hides every fragment
 * already created, then adds the chosen one on first use or shows it later. Each fragment is
 * therefore created once and kept while the user switches tabs. onCreate selects the first tab by
 * simulating a click on it.
 */
package com.example.xhdlsm.plus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.model.DeviceLoad;
import com.example.util.LogUtils;
import com.example.util.OverallSituationData;
import com.example.views.MyDialog;
import com.example.xhdlsm.ELoginActivity;
import com.example.xhdlsm.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DeviceDGTabActivity extends FragmentActivity implements View.OnClickListener {

  private Context context;
  private String TAG = "DeviceDGTabActivity";
  private DeviceDGDayFragment fg2;
  private DeviceDGElectricityCountFragment fg3;
  private FragmentManager fManager;
  private DeviceLoad deviceNode = null;
  private String timeStr = "";
  /**
   * 底部布局
   */
  private LinearLayout ly_tab_menu_devicerealtime, ly_tab_menu_deviceloadlist;
  private LinearLayout relative_title;

  /**
   * 标签文字
   */
  private TextView tab_menu_devicerealtime_num, tab_menu_deviceloadlist_num,
          tab_menu_devicerealtime, tab_menu_deviceloadlist;
  private TextView txt_devdatadate, txt_devploeName, txt_topbar;
  private ImageView returndeviceMainButton;
  Dialog m_pDialog;

  /**
   * strData holds the current date formatted as year-month-day once, when the activity object is
   * constructed.
   */
  SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
  Date curDate = new Date(System.currentTimeMillis());
  String strData = formatter.format(curDate);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dg_devicetab);
    context = this;
    // A non-null bundle means the system is recreating this screen, so login is started in a new
    // task that clears the current one.
    if (savedInstanceState != null) {
      Intent intent = new Intent(this, ELoginActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    }
    bindViews();
    // Must be assigned before performClick, because onClick begins a transaction on fManager.
    fManager = getSupportFragmentManager();
    // 默认选中首页
    ly_tab_menu_devicerealtime.performClick();

  }


  /**
   * 绑定页面控件和点击事件监听器
   */

  private void bindViews() {
    txt_topbar = (TextView) findViewById(R.id.txt_device_topbar);
    // The title comes from the global field set by the map screen just before it starts this
    // activity.
    txt_topbar.setText(OverallSituationData.dgDevicePlce);
    LogUtils.d(TAG, "bindViews txt_topbar:" + OverallSituationData.dgDevicePlce);
    returndeviceMainButton = (ImageView) findViewById(R.id.returndeviceMainbutton);
    txt_devploeName = (TextView) findViewById(R.id.devPloeName);

    ly_tab_menu_devicerealtime = (LinearLayout) findViewById(R.id.ly_tab_dg_realtime);
    tab_menu_devicerealtime = (TextView) findViewById(R.id.tab_dg_realtime);
    tab_menu_devicerealtime_num = (TextView) findViewById(R.id.tab_dg_unm_realtime);

    ly_tab_menu_deviceloadlist = (LinearLayout) findViewById(R.id.ly_tab_dg_electricitycount);
    tab_menu_deviceloadlist = (TextView) findViewById(R.id.tab_dg_electricitycount);
    tab_menu_deviceloadlist_num = (TextView) findViewById(R.id.tab_dg_num_electricitycount);

    ly_tab_menu_devicerealtime.setOnClickListener(this);
    ly_tab_menu_deviceloadlist.setOnClickListener(this);


    returndeviceMainButton.setOnClickListener(this);

  }

  @Override
  public void onClick(View v) {
    // Every tab switch first hides all created fragments in the same transaction, so only the
    // chosen one stays visible.
    FragmentTransaction transaction = fManager.beginTransaction();
    hideAllFragment(transaction);
    switch (v.getId()) {
      case R.id.ly_tab_dg_realtime:
        if (fg2 == null) {
          fg2 = new DeviceDGDayFragment();
          transaction.add(R.id.ly_content_device_dg, fg2, "DeviceDGDayFragment");
        } else {
          transaction.show(fg2);
        }
        transaction.commit();
        setSelected();
        tab_menu_devicerealtime.setSelected(true);
        // Selecting a tab hides its count badge.
        tab_menu_devicerealtime_num.setVisibility(View.INVISIBLE);
        break;
      case R.id.ly_tab_dg_electricitycount:
        if (fg3 == null) {
          fg3 = new DeviceDGElectricityCountFragment();
          transaction.add(R.id.ly_content_device_dg, fg3, "DeviceDGElectricityCountFragment");
        } else {
          transaction.show(fg3);
        }
        transaction.commit();
        setSelected();
        tab_menu_deviceloadlist.setSelected(true);
        tab_menu_deviceloadlist_num.setVisibility(View.INVISIBLE);
        break;
      //返回
      case R.id.returndeviceMainbutton:
        finish();
        break;
    }


  }


  /**
   * 隐藏所有的Fragment
   *
   * @param transaction
   */
  private void hideAllFragment(FragmentTransaction transaction) {
    // Only fragments already created are hidden; a null one has not yet been added.
    if (fg2 != null) {
      transaction.hide(fg2);
    }
    if (fg3 != null) {
      transaction.hide(fg3);
    }
  }

  /**
   * 重置所有标签的选中状态
   */
  private void setSelected() {
    tab_menu_devicerealtime.setSelected(false);
    tab_menu_deviceloadlist.setSelected(false);
  }

  /**
   * Unlike the map screen's version, this wait dialog also closes on a touch outside it.
   */
  public void progressDialog(String msg) {
    MyDialog.Builder builder = new MyDialog.Builder(this);

    builder.setTitle("提示");
    builder.setMessage(msg);

    m_pDialog = builder.createWait();
    m_pDialog.setCancelable(true);
    m_pDialog.setCanceledOnTouchOutside(true);
    m_pDialog.show();

  }
}
