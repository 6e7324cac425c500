// Stand-in for the YC watch SDK's scan result (com.yucheng.ycbtsdk.bean.ScanDeviceBean), written from the app's
// callers: device (its address), deviceName, deviceMac.
package com.yucheng.ycbtsdk.bean;

import android.bluetooth.BluetoothDevice;

public class ScanDeviceBean {

    private final BluetoothDevice device;
    private final String deviceName;
    private final String deviceMac;

    public ScanDeviceBean(BluetoothDevice device, String deviceName, String deviceMac) {
        this.device = device;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }
}
