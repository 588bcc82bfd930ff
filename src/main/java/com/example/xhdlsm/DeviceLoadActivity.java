/*
 * Shows the load page for one device picked on the map, hosting DeviceLoadFragment. It also
 * records the device in DeviceUtil.deviceMap and in StationListActivity2's shared path map, which
 * other pages read. When the fragment reports a path click, it returns result code 1 with
 * currentId and type, and finishes.
 */
package com.example.xhdlsm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.util.LogUtils;
import com.example.util.PublicData;
import com.example.xhdlsm.device.DeviceUtil;
import com.example.xhdlsm.fragment.DeviceLoadFragment;
import com.example.xhdlsm.inter.InterfaceLoadFg;
import com.example.xhdlsm.model.DeviceInfo;
import com.example.xhdlsm.setvalue.model.DeviceModel;

/**
 * 地图上选中设备的负荷页面，承载 DeviceLoadFragment；路径导航返回时把 currentId 交回地图页面。
 */
public class DeviceLoadActivity extends FragmentActivity implements View.OnClickListener {
    private static final String TAG = "DeviceLoadActivity";

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_load);

        Intent intent = getIntent();
        // 0 变站 1 区间，原样返回给地图页面
        type = intent.getIntExtra("type", 0);
        DeviceInfo deviceInfo = (DeviceInfo) intent.getSerializableExtra("device");
        LogUtils.d(TAG, "onCreate type:" + type + " device:" + deviceInfo);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        // The device extra is dereferenced straight away, so callers must pass a DeviceInfo under
        // "device".
        tv_title.setText(deviceInfo.getPoleName());
        ImageView returnButton = (ImageView) findViewById(R.id.returnButton);
        returnButton.setOnClickListener(this);

        // 远程召测/分合闸页面 (DeviceMainActivity) 按工厂码取设备
        DeviceUtil.deviceMap.put(deviceInfo.getFactoryNum(), new DeviceModel(deviceInfo.getDeviceId(),
                deviceInfo.getPoleName(), deviceInfo.getLatitude(), deviceInfo.getLongitude(),
                deviceInfo.getProductModel(), deviceInfo.getRatioValue()));
        // Writes into StationListActivity2's static path map, so the device name appears as the
        // last path segment for screens that read it.
        StationListActivity2.putInMap(PublicData.KEY_DEVICE, deviceInfo.getPoleName());

        DeviceLoadFragment deviceLoadFragment = new DeviceLoadFragment();
        deviceLoadFragment.setDeviceInfo(deviceInfo);
        deviceLoadFragment.setInterfaceLoadFg(new InterfaceLoadFg() {
            @Override
            public void pathOnClick(long currentId) {
                Intent it = new Intent();
                it.putExtra("currentId", currentId);
                it.putExtra("type", type);
                // Result code 1 with "currentId" is the pair StationListActivity2.onActivityResult
                // checks for request code 1, and it feeds the id into its pathOnClick.
                setResult(1, it);
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .add(R.id.ly_content_device_load, deviceLoadFragment, "DeviceLoadFragment").commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returnButton:
                finish();
                break;
            default:
                break;
        }
    }
}
