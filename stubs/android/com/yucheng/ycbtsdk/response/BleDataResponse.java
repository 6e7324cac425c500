// Stand-in for the YC watch SDK's data answer (com.yucheng.ycbtsdk.response.BleDataResponse), written from the
// app's callers: code 0 = success, with the answer in a map.
package com.yucheng.ycbtsdk.response;

import java.util.HashMap;

public interface BleDataResponse {
    void onDataResponse(int code, float ratio, HashMap resultMap);
}
