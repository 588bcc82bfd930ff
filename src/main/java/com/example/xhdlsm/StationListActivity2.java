/*
 * Drives four levels of navigation, station, line, device list and device load, as a stack of
 * fragments in one container. The index in fragments equals the level. pushFragment hides the top
 * and adds a page; popTo removes everything above a target and shows it. After each change,
 * levelChanged rebuilds the title, search box visibility and path bar from the static mapPath.
 * List clicks, path bar ids, back presses and activity results all end in these stack operations.
 * mapPath is static, so other screens such as DeviceLoadActivity read and write the same path.
 */
package com.example.xhdlsm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.util.LogUtils;
import com.example.util.OverallSituationData;
import com.example.util.PublicData;
import com.example.views.MyDialog;
import com.example.views.PathTextView;
import com.example.xhdlsm.device.DeviceUtil;
import com.example.xhdlsm.fragment.DeviceListFragment;
import com.example.xhdlsm.fragment.DeviceLoadFragment;
import com.example.xhdlsm.fragment.LineFragment;
import com.example.xhdlsm.fragment.StationFragment;
import com.example.xhdlsm.inter.DialogListener;
import com.example.xhdlsm.inter.InterfaceDevice;
import com.example.xhdlsm.inter.InterfaceFA;
import com.example.xhdlsm.inter.InterfaceLine;
import com.example.xhdlsm.inter.InterfaceLoadFg;
import com.example.xhdlsm.model.DeviceCt;
import com.example.xhdlsm.model.DeviceInfo;
import com.example.xhdlsm.model.Line;
import com.example.xhdlsm.model.Station;
import com.example.xhdlsm.setvalue.SubFVSetingActivity;
import com.example.xhdlsm.setvalue.model.DeviceModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 变电站列表类
 * 依次承载 变电站 > 线路 > 设备列表 > 设备负荷 四级页面，返回键和路径导航条回到上一级或指定级。
 */
public class StationListActivity2 extends FragmentActivity implements View.OnClickListener, InterfaceDevice,
        InterfaceLine, InterfaceFA, InterfaceLoadFg
{
    private String TAG = "StationListActivity2";

    /**
     * These values double as indexes into fragments and into the titles array in levelChanged.
     */
    private static final int LEVEL_STATION = 0;
    private static final int LEVEL_LINE = 1;
    private static final int LEVEL_DEVICE_LIST = 2;
    private static final int LEVEL_DEVICE = 3;

    /** 定值整定(TAS3)请求码，SubFVSetingActivity 成功时返回 3 */
    private static final int REQUEST_FA = 3;

    /**
     * 当前路径 (PublicData.KEY_ROOT/PROJECT/STATION/LINE/DEVICE)，DeviceMessageActivity2 据此显示路径
     */
    private static Map<String, String> mapPath = new HashMap<String, String>();

    //标题
    private TextView tv_title;

    private PathTextView pathTextView;

    private EditText lineNameET;

    private List<Station> listStations;

    private String projectName;

    //返回按钮
    private ImageView returnButton;

    /** 各级页面，下标即级别 */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Each holds the latest page opened at its level. openLine and openDevice read the page one
     * level up, so the previous open must have happened first.
     */
    private StationFragment stationFragment;
    private LineFragment lineFragment;
    private DeviceListFragment deviceListFragment;

    /**
     * Set by openStation and openLine and kept after popping back, so getStationId and entryFA see
     * the last selection.
     */
    private Station currentStation;
    private Line currentLine;

    /** 弹出菜单所在行 */
    private int indexStation = 0;
    /**
     * Set from outside through setIndexLine; pathOnClick id 21 reopens this line when the line
     * list is on top.
     */
    private int indexLine = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_station_list2);

        // The extra may be absent, so this can be null here; it is replaced by an empty list below
        // before the fragment sees it.
        listStations = (List<Station>) getIntent().getSerializableExtra("station");
        if (listStations == null)
        {
            listStations = new ArrayList<Station>();
        }
        projectName = getIntent().getStringExtra("project");

        // The map is static, so the previous instance's path is discarded before the root and
        // project entries are written.
        mapPath.clear();
        putInMap(PublicData.KEY_ROOT, OverallSituationData.ProjectDesc);
        putInMap(PublicData.KEY_PROJECT, projectName);

        tv_title = (TextView) findViewById(R.id.tv_title);

        pathTextView = (PathTextView) findViewById(R.id.path_view);
        pathTextView.setOnItemClickListener(new PathTextView.OnItemClickListener()
        {
            @Override
            public void onClick(long currentId, int backCount)
            {
                LogUtils.d(TAG, "path onClick currentId:" + currentId + " backCount:" + backCount);
                // backCount is only logged; navigation is decided by currentId alone.
                pathOnClick(currentId);
            }
        });

        returnButton = (ImageView) findViewById(R.id.returnButton);
        returnButton.setOnClickListener(this);

        lineNameET = (EditText) findViewById(R.id.lineQueryKey_new);
        lineNameET.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                edtSearchChange(editable);
            }
        });

        stationFragment = new StationFragment();
        stationFragment.setListStations(listStations);
        stationFragment.setInterfaceDevice(this);
        // The station list becomes level 0; every deeper page is pushed on top of it.
        pushFragment(stationFragment);
    }

    public static Map<String, String> getMapPath()
    {
        return mapPath;
    }

    public static void putInMap(String key, String value)
    {
        mapPath.put(key, value);
    }

    public String getStationId()
    {
        // Returns "" until a station has been opened.
        return currentStation == null ? "" : currentStation.getStationId();
    }

    public void setIndexstation(int indexStation)
    {
        this.indexStation = indexStation;
    }

    public void setIndexLine(int indexLine)
    {
        this.indexLine = indexLine;
    }

    /**
     * 搜索框内容交给当前页面过滤，设备负荷页面没有列表
     */
    private void edtSearchChange(Editable editable)
    {
        // The top of the stack is the visible page. Commits are asynchronous, so a page pushed a
        // moment ago may not be added yet, and then the filter is skipped.
        Fragment current = fragments.get(fragments.size() - 1);
        if (!current.isAdded())
        {
            return;
        }
        if (current instanceof StationFragment)
        {
            ((StationFragment) current).edtSearchChange(editable);
        }
        else if (current instanceof LineFragment)
        {
            ((LineFragment) current).edtSearchChange(editable);
        }
        else if (current instanceof DeviceListFragment)
        {
            ((DeviceListFragment) current).edtSearchChange(editable);
        }
    }

    /**
     * 列表点击，按当前级别进入下一级
     */
    @Override
    public void onItemClick(int position)
    {
        // The level is the stack depth minus one.
        int level = fragments.size() - 1;
        LogUtils.d(TAG, "onItemClick level:" + level + " position:" + position);
        switch (level)
        {
            case LEVEL_STATION:
                openStation(position);
                break;
            case LEVEL_LINE:
                openLine(position, 0);
                break;
            case LEVEL_DEVICE_LIST:
                openDevice(position);
                break;
            // On the device load level a list click does nothing.
            default:
                break;
        }
    }

    /**
     * 此线路下无设备时返回上一页
     */
    @Override
    public void returnFrontPage()
    {
        back();
    }

    @Override
    public void setDeviceList(List<DeviceInfo> list)
    {
        // The list is only logged; it is not stored here.
        LogUtils.d(TAG, "setDeviceList size:" + (list == null ? 0 : list.size()));
    }

    /**
     * 定值整定：TAS5 进入可逐台设置的设备列表；TAS3 先进入设备列表，再打开线路定值计算页面，
     * 计算结果 (DeviceUtil.devFVDataAarray) 返回后显示在设备列表中
     */
    @Override
    public void entryFA(int position)
    {
        if (OverallSituationData.isTas5())
        {
            // Type 1 opens the batch-setting device list.
            openLine(position, 1);
        }
        else
        {
            openLine(position, 0);
            // openLine has just set currentLine, which supplies the id and name sent to the
            // calculation page.
            Intent intent = new Intent(this, SubFVSetingActivity.class);
            intent.putExtra("lineid", currentLine.getLineId());
            intent.putExtra("linename", currentLine.getLineName());
            startActivityForResult(intent, REQUEST_FA);
        }
    }

    /**
     * 路径点击：0 根目录 1 项目 11 变电站 21 线路 31 设备
     */
    @Override
    public void pathOnClick(long currentId)
    {
        int level = fragments.size() - 1;
        LogUtils.d(TAG, "pathOnClick currentId:" + currentId + " level:" + level);
        // Id 1 (project) goes back to the station list.
        if (currentId == 1)
        {
            popTo(LEVEL_STATION);
        }
        else if (currentId == 11)
        {
            // 从变电站弹出菜单(设备分布)返回时还停留在变电站列表
            if (level >= LEVEL_LINE)
            {
                // Id 11 pops back to the line list when at or below it. From the station list
                // itself, it opens the station at indexStation instead.
                popTo(LEVEL_LINE);
            }
            else
            {
                openStation(indexStation);
            }
        }
        else if (currentId == 21)
        {
            // Id 21 pops to the device list when deeper. From the line list it opens the line at
            // indexLine. From the station list it does nothing.
            if (level >= LEVEL_DEVICE_LIST)
            {
                popTo(LEVEL_DEVICE_LIST);
            }
            else if (level == LEVEL_LINE)
            {
                openLine(indexLine, 0);
            }
        }
        else if (currentId == 31)
        {
            // popTo returns when level 3 is already the top or not reached, so id 31 changes
            // nothing in those cases.
            popTo(LEVEL_DEVICE);
        }
        else
        {
            // Id 0 (root) and any unknown id close the activity.
            finish();
        }
    }

    private void openStation(int position)
    {
        // position refers to the list as shown, so the filtered list is used while a search filter
        // is active.
        currentStation = stationFragment.isFilter() ? stationFragment.getListStationsShow().get(position)
                : stationFragment.getListStations().get(position);
        putInMap(PublicData.KEY_STATION, currentStation.getStationName());

        lineFragment = new LineFragment();
        lineFragment.setListLines(currentStation.getListLines());
        lineFragment.setInterfaceDevice(this);
        lineFragment.setInterfaceLine(this);
        lineFragment.setInterfaceFA(this);
        pushFragment(lineFragment);
    }

    /**
     * @param type DeviceListFragment 类型 0 普通  1 设备批量设置
     */
    private void openLine(int position, int type)
    {
        // Needs lineFragment from a prior openStation; position is taken against the filtered list
        // when one is active.
        currentLine = lineFragment.isFilter() ? lineFragment.getListLinesShow().get(position)
                : lineFragment.getListLines().get(position);
        putInMap(PublicData.KEY_LINE, currentLine.getLineName());

        // A line id that does not parse as a long leaves 0, which is passed to the device list as
        // both the single id and the id array.
        long lineId = 0;
        try
        {
            lineId = Long.parseLong(currentLine.getLineId());
        }
        catch (Exception e)
        {
            LogUtils.e(TAG, "openLine lineId:" + currentLine.getLineId() + " Exception:" + e.toString());
        }
        deviceListFragment = new DeviceListFragment();
        deviceListFragment.setLineId(lineId);
        deviceListFragment.setLineIds(new long[] { lineId });
        deviceListFragment.setType(type);
        deviceListFragment.setInterfaceDevice(this);
        pushFragment(deviceListFragment);
    }

    private void openDevice(int position)
    {
        DeviceCt deviceCt = deviceListFragment.isFilter() ? deviceListFragment.getListDeviceNameShow().get(position)
                : deviceListFragment.getListDeviceName().get(position);
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceId(deviceCt.getDeviceCode());
        deviceInfo.setFactoryNum(deviceCt.getFactoryNum());
        deviceInfo.setPoleName(deviceCt.getPoleName());
        deviceInfo.setMainLineName(deviceCt.getMainLineName());
        deviceInfo.setBranchLineName(deviceCt.getBranchLineName());
        deviceInfo.setSwitchStatus(deviceCt.getSwitchStatus());
        deviceInfo.setLatitude(deviceCt.getLatitude());
        deviceInfo.setLongitude(deviceCt.getLongitude());
        deviceInfo.setDeviceTimeStamp(deviceCt.getDeviceTimeStamp());
        deviceInfo.setProductModel(deviceCt.getProductModel());
        deviceInfo.setDgDevice(deviceCt.isDgDevice());
        deviceInfo.setZeroCTValue(deviceCt.getZeroRatioValue());
        deviceInfo.setPtRatioValue(deviceCt.getPtRatioValue());
        try
        {
            // If the ratio does not parse, it is logged and DeviceInfo keeps its default ratio
            // value.
            deviceInfo.setRatioValue(Integer.parseInt(deviceCt.getRatioValue()));
        }
        catch (Exception e)
        {
            LogUtils.e(TAG, "openDevice ratioValue:" + deviceCt.getRatioValue());
        }
        // 联络开关 (TAS5 为接地设备标记) 的计量页面为 ContactswitchActivity (类型 4)
        String poleName = deviceCt.getPoleName();
        // Example: on a non-TAS5 system, "P12(联络开关)" gives type 4 and "P12" gives 0. On TAS5 only
        // the dg flag decides.
        boolean lianLuo = OverallSituationData.isTas5() ? deviceCt.isDgDevice()
                : (poleName != null && poleName.contains("(联络开关)"));
        deviceInfo.setDeviceType(lianLuo ? 4 : 0);

        // 远程召测/分合闸页面 (DeviceMainActivity) 按工厂码取设备
        DeviceUtil.deviceMap.put(deviceInfo.getFactoryNum(), new DeviceModel(deviceInfo.getDeviceId(),
                deviceInfo.getPoleName(), deviceInfo.getLatitude(), deviceInfo.getLongitude(),
                deviceInfo.getProductModel(), deviceInfo.getRatioValue()));
        // Overwrites any previous device so the path shows this one.
        putInMap(PublicData.KEY_DEVICE, poleName);

        DeviceLoadFragment deviceLoadFragment = new DeviceLoadFragment();
        deviceLoadFragment.setDeviceInfo(deviceInfo);
        // The fragment's path clicks come back to this activity's pathOnClick.
        deviceLoadFragment.setInterfaceLoadFg(this);
        pushFragment(deviceLoadFragment);
    }

    /**
     * 隐藏当前页面，显示下一级
     */
    private void pushFragment(Fragment fragment)
    {
        // Clearing first fires afterTextChanged on the page being hidden, so its filter is reset
        // before the new level starts with an empty box.
        clearSearch();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragments.isEmpty())
        {
            transaction.hide(fragments.get(fragments.size() - 1));
        }
        transaction.add(R.id.ly_content_station, fragment);
        transaction.commit();
        // The list is updated after the commit is queued, so levelChanged reads the new depth.
        fragments.add(fragment);
        levelChanged();
    }

    /**
     * 移除 level 之后的各级页面并显示 level 级
     */
    private void popTo(int level)
    {
        // Does nothing if the target is the current level or deeper.
        if (level >= fragments.size() - 1)
        {
            return;
        }
        clearSearch();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        while (fragments.size() - 1 > level)
        {
            // Each page is removed from the list and the transaction together. Example: with 4
            // pages, popTo(1) removes indexes 3 and 2.
            transaction.remove(fragments.remove(fragments.size() - 1));
        }
        // The target was hidden by pushFragment, so it must be shown again.
        transaction.show(fragments.get(level));
        transaction.commit();
        levelChanged();
    }

    private void back()
    {
        if (fragments.size() > 1)
        {
            // Pops exactly one level; on the station list it finishes instead.
            popTo(fragments.size() - 2);
        }
        else
        {
            finish();
        }
    }

    /**
     * 按当前级别刷新标题、路径和搜索框
     */
    private void levelChanged()
    {
        hideSoftInput();
        // With four levels this is 0 to 3, which fits the titles array.
        int level = fragments.size() - 1;
        String[] titles = { "变电站列表", "线路列表", "设备列表", "设备负荷" };
        tv_title.setText(titles[level]);
        // The device load page has no list to filter, so the search box is hidden there.
        lineNameET.setVisibility(level == LEVEL_DEVICE ? View.GONE : View.VISIBLE);

        // 去掉当前级别之后的路径
        String[] keys = { PublicData.KEY_STATION, PublicData.KEY_LINE, PublicData.KEY_DEVICE };
        // Example: at level 1 the line and device entries are removed and the station entry is
        // kept.
        for (int i = level; i < keys.length; i++)
        {
            mapPath.remove(keys[i]);
        }
        // The same ids pathOnClick handles, ordered like keys so ids[i] labels keys[i].
        long[] ids = { 11, 21, 31 };
        pathTextView.initRoot(mapPath.get(PublicData.KEY_ROOT));
        pathTextView.append(1, mapPath.get(PublicData.KEY_PROJECT));
        // Level 2 appends the station (11) and the line (21) after the root and project.
        for (int i = 0; i < level; i++)
        {
            pathTextView.append(ids[i], mapPath.get(keys[i]));
        }
    }

    private void clearSearch()
    {
        // Only clears a non-empty box, so no extra text-change callback fires for an already empty
        // one.
        if (lineNameET.length() > 0)
        {
            lineNameET.setText("");
        }
    }

    /**
     * 检测到设备MAC与注册设备不同时，提示通过短信验证更换
     */
    public void getMacSms()
    {
        // Uses type 0.
        getMacSms(0);
    }

    public void getMacSms(final int type)
    {
        MyDialog.Builder builder = new MyDialog.Builder(StationListActivity2.this);
        builder.setTitle("提示");
        builder.setMessage("检测到您使用的设备与注册设备不同，是否更换?");

        builder.setPositiveButton("确定", new DialogListener()
        {
            @Override
            public void onClick(DialogInterface dialog, String which)
            {
                Intent intent = new Intent(StationListActivity2.this, MacSmsActivity.class);
                // type is passed through to MacSmsActivity unchanged.
                intent.putExtra("type", type);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogListener()
        {
            @Override
            public void onClick(DialogInterface dialog, String which)
            {
                dialog.dismiss();
            }
        });
        builder.create2().show();
    }

    /**
     * 设备分布地图 (请求码1) 经设备详情路径返回 currentId；定值整定 (请求码3) 返回计算结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        // Request code 1 is the device map. Only result code 1 with data carries a currentId,
        // which is replayed as a path click.
        if (requestCode == 1 && resultCode == 1 && data != null)
        {
            pathOnClick(data.getLongExtra("currentId", 0));
        }
        else if (requestCode == REQUEST_FA && resultCode == 3 && deviceListFragment != null)
        {
            // The result is read from the static DeviceUtil array, not from the intent, and only
            // if a device list was opened.
            deviceListFragment.getdevicefvData(DeviceUtil.devFVDataAarray);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.returnButton:
                back();
                break;
            default:
                break;
        }   
    }

    /**
     * Back goes up one level; on the station list it finishes the activity.
     */
    @Override
    public void onBackPressed()
    {
        back();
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
        // The keyboard is hidden only when the input method is active; HIDE_NOT_ALWAYS leaves a
        // keyboard the user opened explicitly.
        if (imm.isActive())
        {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
