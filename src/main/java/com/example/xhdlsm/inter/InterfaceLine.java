package com.example.xhdlsm.inter;

import com.example.xhdlsm.model.DeviceInfo;

import java.util.List;

/**
 * Hands the devices of the chosen line to the host before it switches to the device list.
 */
public interface InterfaceLine {
    void setDeviceList(List<DeviceInfo> deviceList);
}
