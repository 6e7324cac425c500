// Stand-in for the YC watch SDK's connection-state listener (com.yucheng.ycbtsdk.response.BleConnectResponse),
// written from the app's callers: code 0 = connected, 1 = disconnected, 2 = connect failed.
package com.yucheng.ycbtsdk.response;

public interface BleConnectResponse {
    void onConnectResponse(int code);
}
