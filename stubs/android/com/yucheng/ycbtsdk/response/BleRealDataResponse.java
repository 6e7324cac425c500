// Stand-in for the YC watch SDK's real-time data listener (com.yucheng.ycbtsdk.response.BleRealDataResponse), as the
// app's appRunModeStart call uses it: the map carries "heartRate".
package com.yucheng.ycbtsdk.response;

import java.util.HashMap;

public interface BleRealDataResponse {
    void onRealDataResponse(int dataType, HashMap dataMap);
}
