// Stand-in for the YC watch SDK's scan listener (com.yucheng.ycbtsdk.response.BleScanResponse), written from the
// app's callers: code 0 with each watch found, a non-zero code (device null) when the scan ends.
package com.yucheng.ycbtsdk.response;

import com.yucheng.ycbtsdk.bean.ScanDeviceBean;

public interface BleScanResponse {
    void onScanResponse(int code, ScanDeviceBean device);
}
